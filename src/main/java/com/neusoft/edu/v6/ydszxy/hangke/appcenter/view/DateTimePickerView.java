/*
 * Wheel picker for a day of the base month, an hour and a five-minute step, used by
 * CalendarAddActivity for a start or end time. initView builds the day labels and wires the
 * wheels, the three scroll listeners and the confirm button. While a wheel scrolls, its listener
 * holds a flag true. confirmSelection ignores the tap while any flag is set; otherwise it writes
 * the wheel values into selectedCalendar and reports to the activity based on isStartMode.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.CalendarAddActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget.WheelArrayAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget.WheelNumericAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DateTimePickerView extends RelativeLayout {
	
	/**
	 * Refers to the caller's Calendar object, which initView changes.
	 */
	private Calendar baseCalendar;
	public Calendar selectedCalendar = null;
	
	private WheelView dayWheel, hourWheel, minuteWheel;

	private int dayIndex = -1, hourIndex = 9, minuteIndex = 0;
	
	/**
	 * Twelve labels; a wheel index times 5 gives the minute.
	 */
	private String[] minutes = { "00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55" };
	
	private CalendarAddActivity calendarActivity = null;
	
	private boolean isStartMode = true;

	/**
	 * 构造方法
	 */
	public DateTimePickerView(Context context, Calendar calendar, boolean isStart) {
		super(context);
		baseCalendar = calendar;
		calendarActivity = (CalendarAddActivity) context;
		isStartMode = isStart;
		
		// baseCalendar must be set before this call, since initView reads it.
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_select_time, this); // 加载滚轮内容
		
		// Read before the day is reset to 1 below. Minutes round down to a step, e.g. 37 gives
		// index 7, shown as "35".
		dayIndex = baseCalendar.get(Calendar.DATE) - 1;
		hourIndex = baseCalendar.get(Calendar.HOUR_OF_DAY);
		minuteIndex = baseCalendar.get(Calendar.MINUTE) / 5;

		dayWheel = (WheelView) findViewById(R.id.dayWheel);
		hourWheel = (WheelView) findViewById(R.id.hourWheel);
		minuteWheel = (WheelView) findViewById(R.id.mininteWheel);
		
		// The same object as baseCalendar, so moving to day 1 below also changes selectedCalendar
		// until confirmSelection sets the date.
		selectedCalendar = baseCalendar;
		
		int month = baseCalendar.get(Calendar.MONTH) + 1; //月
		baseCalendar.set(Calendar.DAY_OF_MONTH, 1); //将当前月的第一天
		// 1 is Sunday through 7 Saturday.
		int dayWeek = baseCalendar.get(Calendar.DAY_OF_WEEK); //每月的第一天，1,2,3 ...
		int bMin = baseCalendar.getActualMinimum(Calendar.DAY_OF_MONTH);
		int bMax = baseCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		List<String> days = new ArrayList<String>();
		// 0~30
		Calendar today = Calendar.getInstance();
		for (int i = bMin; i <= bMax; i++) {
			String di = "";
			// Today's date is labelled 今天 instead of month, day and weekday.
			if (baseCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && month == (today.get(Calendar.MONTH) + 1) && i == today.get(Calendar.DATE)) {
				di = "今天";
			} else {
				di = month + "月" + i + "日  ";
				// 0 is Sunday: a month starting on Wednesday has dayWeek 4, so day 5 gives (4 + 3)
				// % 7 = 0, Sunday.
				switch ((i - 1 + (dayWeek - 1 )) % 7) {
				case 0:
					di += "周日";
					break;
				case 1:
					di += "周一";
					break;
				case 2:
					di += "周二";
					break;
				case 3:
					di += "周三";
					break;
				case 4:
					di += "周四";
					break;
				case 5:
					di += "周五";
					break;
				case 6:
					di += "周六";
					break;
				default:
					break;
				}
			}
			days.add(di);
		}
		String[] dayStrings = new String[days.size()];
		days.toArray(dayStrings);
		
		dayWheel.a(new WheelArrayAdapter(dayStrings, (byte) 0));
		dayWheel.a(dayIndex);
		dayWheel.b();

		// 设置小时滚轮
		hourWheel.a(new WheelNumericAdapter(23, "%02d"));
		hourWheel.a(hourIndex);
		hourWheel.b();

		// 设置分钟滚轮
		minuteWheel.a(new WheelArrayAdapter(minutes, (byte) 0));
		minuteWheel.b();
		minuteWheel.a(minuteIndex);
		// 添加滑动事件处理
		findViewById(R.id.confirm).setOnClickListener(new PickerConfirmListener(this));
		
		DayWheelScrollListener dayWheelScrollListener = new DayWheelScrollListener(this);
		HourWheelScrollListener hourWheelScrollListener = new HourWheelScrollListener(this);
		MinuteWheelScrollListener minuteWheelScrollListener = new MinuteWheelScrollListener(this);

		dayWheel.a(dayWheelScrollListener);
		hourWheel.a(hourWheelScrollListener);
		minuteWheel.a(minuteWheelScrollListener);
	}

	/**
	 * Set by the three scroll listeners between scroll start and end.
	 */
	boolean dayScrolling = false, hourScrolling = false, minuteScrolling = false;
	
	public void confirmSelection() {
		if (dayScrolling || hourScrolling || minuteScrolling) {
			return;
		}
		int curDay = dayWheel.a();
		int curHour = hourWheel.a();
		// Times 5 to match the minutes array, e.g. 7 gives 35.
		int curMin = minuteWheel.a() * 5;
		
		selectedCalendar.set(Calendar.DATE, curDay + 1);	// 滚轮下标从0开始，对应当月1日
		selectedCalendar.set(Calendar.HOUR_OF_DAY, curHour);
		selectedCalendar.set(Calendar.MINUTE, curMin);
		// The same selectedCalendar object is passed on either path.
		if (isStartMode) {
			calendarActivity.onStartTimeSelected(selectedCalendar);
		} else {
			calendarActivity.onEndTimeSelected(selectedCalendar);
		}
	}
}
