/*
 * Opens the add-schedule screen preset for the day selected in the activity's calendar. The start
 * is 9:00 on that day and the end is one hour later, with empty id, title and remark and zero
 * premins. The year and month come from the calendar adapter and the day from dayText, each parsed
 * from a string.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

import java.util.Calendar;

/**
 * 添加日程 .
 *
 */
final class AddCalendarClickListener implements View.OnClickListener {
    final ArrangeActivity arrangeActivity;

    AddCalendarClickListener(ArrangeActivity arrangeActivity) {
        this.arrangeActivity = arrangeActivity;
    }

    @Override
    public void onClick(View arg0) {

        // 默认启动时间为当前选中的日期的上午9点
        Calendar calendar = Calendar.getInstance();
        // The adapter's month is 1-based and Calendar months are 0-based, so "3" becomes 2. The
        // seconds and milliseconds keep their current values because set does not clear them.
        calendar.set(Integer.parseInt(arrangeActivity.calendarAdapter.getQueryYear()),
                Integer.parseInt(arrangeActivity.calendarAdapter.getQueryMonth()) - 1,
                Integer.parseInt(arrangeActivity.dayText), 9, 0);

        // 跳转到添加编辑日程页面
        Intent addIntent = new Intent();
        addIntent.setClass(arrangeActivity, CalendarAddActivity.class);

        addIntent.putExtra("resource_id", "");
        addIntent.putExtra("remind_title", "");
        addIntent.putExtra("remind_remark", "");
        addIntent.putExtra("long_begin_time", calendar.getTimeInMillis());
        // 3600000 ms is one hour after the start.
        addIntent.putExtra("long_end_time", calendar.getTimeInMillis() + 3600000L);
        addIntent.putExtra("premins", 0);

        // The result returns to arrangeActivity with request code 100008.
        arrangeActivity.startActivityForResult(addIntent, 100008);
    }
}
