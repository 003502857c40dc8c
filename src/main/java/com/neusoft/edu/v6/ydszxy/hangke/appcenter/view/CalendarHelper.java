/*
 * Calendar arithmetic for a month view: the weekday offset of a month's first day, and the number
 * of days in a month.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import java.util.Calendar;

public final class CalendarHelper{
	
	public CalendarHelper(){

		daysInMonth = 0;
		firstWeekday = 0;
	}
	
	// 每月的第一天是星期几
	private int firstWeekday;
	
	// 每月有几天
	private int daysInMonth;
	
	/**
	* 根据年月求出该月的第一天是星期几
	*/
	public final int getFirstWeekday(int year, int month) {
		// 初始化
		Calendar cal = Calendar.getInstance();
		// 首先将日期转到所传的月份参数的当月1号
		cal.set(year, month - 1, 1);
		// 获取第一天是星期几
		firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;

		// Month is 1-based, hence month - 1 above. DAY_OF_WEEK counts Sunday as 1, so the result
		// is 0 for Sunday through 6 for Saturday.
		return firstWeekday;
	}
	
    /**
     * 获取当月天数
     */
    public final int getDaysInMonth(boolean isLeapyear, int month) {
        // Months run from 1 to 12, and February uses the caller's leap flag: (true, 2) gives 29
        // and (false, 2) gives 28. Any other month matches no case and returns the value left by
        // the previous call, or 0 on a new instance.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
            case 2:
                if (isLeapyear) {
                	daysInMonth = 29;
                } else {
                    daysInMonth = 28;
                }
        }
        return daysInMonth;
    }
	
}
