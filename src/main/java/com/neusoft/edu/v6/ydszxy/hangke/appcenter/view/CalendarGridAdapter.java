/*
 * Builds the 42 cell labels (six rows of seven) for one month's calendar grid and draws each cell,
 * marking today, the selected day and days that have events. The constructor turns a month offset
 * from a base year and month into a real year and month. It gets the month length and leading
 * blank count from CalendarHelper, then calls loadMonth. In local mode loadMonth reads the month's
 * schedule from MyApplication. In network mode the constructor starts CalendarArrangeTask;
 * onEventsLoaded, when given the result, caches it, sets alarms, reruns loadMonth and refreshes
 * the grid. getView reads dayLabels, eventPositions, todayIndex and selectedDay.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.calendar.EventList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.CalendarArrangeTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ArrangeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 日历网格数据适配器
 */
public final class CalendarGridAdapter extends BaseAdapter {

	private boolean leapYear = false;	// 是否为闰年
	private int monthDays = 0;			// 某月的总天数
	private int leadingBlank = 0;		// 某月第一天前面的空白天数
	private int prevMonthDays = 0;		// 上一个月的总天数
    
	/**
	 * Grid indexes of cells that have an event, filled from slot 0 upward; unused slots stay -1
	 * and match no cell.
	 */
	private int[] eventPositions;
    
    private Context context;
    /**
     * Holds 42 cells: trailing days of the previous month, then this month's days from 1, then
     * next month's days counting again from 1.
     */
    private String[] dayLabels = new String[7 * 6]; // 日历字符
    private CalendarHelper calendarUtil = null;
    private String year = "";
    private String month = "";
	/**
	 * No zero padding, so the split parts of today's date compare directly with String.valueOf of
	 * int year, month and day in loadMonth.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	
	/**
	 * 1-based month; kept so onEventsLoaded can rebuild the same month and use the same cache key.
	 */
	private int currentYear, currentMonth;
    
    private MyApplication app;
    
    private int todayIndex = -1;	// 当天在日历中的位置

    private ArrangeActivity activity;
    
    private String queryMonth = "";
    
    /**
     * True fetches the month from the server through CalendarArrangeTask; false reads the schedule
     * already stored in MyApplication.
     */
    private boolean loadFromNetwork;
    
	/**
	 * Raw list of CalendarEvent objects; null until a load succeeds.
	 */
	List events = null;
    
	/** 适配器默认构造方法  */
	public CalendarGridAdapter() {
		// 传入Android准备的今天日期
		Date now = new Date();
		// Splits today into year, month and day strings without leading zeros, so each compares
		// equal to the int-derived strings used in loadMonth.
		String today = dateFormat.format(now);
		todayString = today;
		todayYear = todayString.split("-")[0];
		todayMonth = todayString.split("-")[1];
		todayDay = todayString.split("-")[2];
	}

	/**
	 * These field initializers run before any constructor body, so the values the default
	 * constructor assigns are not overwritten by the empty strings.
	 */
	private String queryYear = "";
	private String todayYear = "";
	private String todayMonth = "";
	private String todayDay = "";
	private String todayString = "";
	
    /**
     * The context must be an ArrangeActivity whose application is a MyApplication, since both
     * casts are unchecked. monthOffset is added to the 1-based firstMonth and may be negative.
     */
    public CalendarGridAdapter(Context context, int monthOffset, int firstYear, int firstMonth, boolean loadFromNetworkMode) {
    	this();
    	this.context = context;
    	activity = (ArrangeActivity) context;
    	app = (MyApplication) activity.getApplication();
        this.calendarUtil = new CalendarHelper();
        loadFromNetwork = loadFromNetworkMode;
        int startYear;
        int startMonth = firstMonth + monthOffset;
        // Positive sums: 13 gives firstYear + 1, month 1; 24 goes to the branch below.
        if (startMonth > 0) {
        	// An exact multiple of 12 is December of the year before the quotient, e.g. 12 gives
        	// firstYear, month 12; 24 gives firstYear + 1, month 12.
        	if (startMonth % 12 == 0) {
        		startYear = startMonth / 12 + firstYear - 1;
        		startMonth = 12;
        	} else {
        		startYear = startMonth / 12 + firstYear;
        		startMonth = startMonth % 12;
        	}
		} else {
        	// Zero and negatives: Java division truncates toward zero, so 0 gives firstYear - 1,
        	// month 12; -1 gives firstYear - 1, month 11; -13 gives firstYear - 2, month 11.
        	startYear = firstYear - 1 +  startMonth / 12;
			startMonth = 12 + startMonth % 12;
		}
        
        year = String.valueOf(startYear);
        month = String.valueOf(startMonth);
        
        int iyear = Integer.parseInt(year);
        int imonth = Integer.parseInt(month);
        
        this.currentYear = iyear;
        this.currentMonth = imonth;
        
        // Gregorian rule: centuries are leap years only when divisible by 400, so 1900 is not a
        // leap year and 2000 is.
        leapYear = (iyear % 100 == 0 && iyear % 400 == 0) || (iyear % 100 != 0 && iyear % 4 == 0);
        monthDays = calendarUtil.getDaysInMonth(leapYear, imonth);
        // Used as the count of grid cells before day 1.
        leadingBlank = calendarUtil.getFirstWeekday(iyear, imonth);
        prevMonthDays = calendarUtil.getDaysInMonth(leapYear, imonth - 1);
        
        // Builds labels right away so the grid can draw before any network reply; in network mode
        // events is still null here, so no day is marked yet.
        loadMonth(iyear, imonth);
        
        if (loadFromNetwork) {
        
			// 查询区间：当月1日零点起，至次月同日再后推两天
			Calendar c1 = Calendar.getInstance();
			// Calendar months are 0-based, hence imonth - 1.
			c1.set(iyear, imonth - 1, 1, 0, 0, 0);
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String minDate=sdf.format(c1.getTime());
			long beginTimeMillis = c1.getTime().getTime();
			// Moves from the 1st of the shown month at midnight to the 1st of the next month, then
			// on to the 3rd of that month.
			c1.add(Calendar.MONTH, 1);
			c1.add(Calendar.DAY_OF_MONTH, 2);
			String maxDate=sdf.format(c1.getTime());
			long endTimeMillis = c1.getTime().getTime();
			
			// 向服务器请求当月的日历日程信息
			activity.showProgressDialog(false);
			new CalendarArrangeTask().execute(activity, this, ((MyApplication) activity.getApplication()).loadCurrentUser().userId, ((MyApplication) activity.getApplication()).loadCurrentUser().password, ((MyApplication) activity.getApplication()).loadCurrentUser().uuid, beginTimeMillis, endTimeMillis);
			
        }
        
    }
    
    /** 显示某一个月的动态  */
    private void loadMonth(int iyear, int imonth) {
    	if (!loadFromNetwork) {
			try {
				// Cache key is year and month joined as text, e.g. 2024 and 3 give "20243";
				// onEventsLoaded saves under the same key. On a JSONException, events keeps its
				// earlier value.
				events = ((MyApplication) ((Activity) context).getApplication()).loadScheduleForMonth(String.valueOf(iyear) + imonth, iyear, imonth);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    	
    	// 初始化eventPositions
    	if (null != events && events.size() > 0) {
    		eventPositions = new int[events.size()];
			for (int i = 0; i < eventPositions.length; i++) {
				eventPositions[i] = -1;
			}
    	}
    	
		// 初始化日历字符串数组
    	int j = 1;
		int k = 0;
    	for (int i = 0; i < dayLabels.length; i++) {
    		if (i < leadingBlank) {
    			// With leadingBlank 3 and prevMonthDays 30, cells 0 to 2 read 28, 29, 30.
    			dayLabels[i] = String.valueOf(prevMonthDays - leadingBlank + 1 + i);
    		} else if (i < monthDays + leadingBlank) {
    			// With leadingBlank 3, cell 3 is day 1 and cell 33 is day 31.
    			dayLabels[i] = String.valueOf(i - leadingBlank + 1);
    			String dayString = String.valueOf(i - leadingBlank + 1);
    			
    			// 标识出今天
    			if (todayYear.equals(String.valueOf(iyear)) && 
    					todayMonth.equals(String.valueOf(imonth)) && 
    					todayDay.equals(dayString)) {
    				todayIndex = i;
    			}
    			// 标识出有动态的日期
    			if (null != events && events.size() > 0) {
					// An event matches by its begin time's local year, month and day; each event
					// matches at most one cell, so k never goes past the array length.
					for (int m = 0; m < events.size(); m++) {
						CalendarEvent event = (CalendarEvent) events.get(m);
						Calendar eventTime = Calendar.getInstance();
						eventTime.setTimeInMillis(event.beginTime);
						int eventYear = eventTime.get(Calendar.YEAR);
						int eventMonth = eventTime.get(Calendar.MONTH);
						int eventDay = eventTime.get(Calendar.DAY_OF_MONTH);
						// Calendar.MONTH is 0-based, hence eventMonth + 1.
						if (eventYear == iyear && eventMonth + 1 == imonth && eventDay == Integer.parseInt(dayString)) {
							eventPositions[k++] = i;
						}
					}
    			}
    			// Set only when the month has at least one day cell.
    			queryYear = String.valueOf(iyear);
    			queryMonth = String.valueOf(imonth);
    		} else {
    			// Cells after the last day hold the next month's days.
    			dayLabels[i] = String.valueOf(j);
    			j++;
    		}
    	}
		
		String aa = "";
    	for (int i = 0; i < dayLabels.length; i++) {
    		aa += (dayLabels[i] + ":");
    	}
	}

	
    public int getFirstDayOffset() {
    	return leadingBlank;
    }
    
    public String getDayItem(int position) {
    	return dayLabels[position];
    }
    
    /**
     * E.g. leadingBlank 3 and monthDays 31 give 33.
     */
    public int getLastDayIndex() {
    	return leadingBlank + monthDays - 1;
    }
    
    public String getQueryYear() {
    	return queryYear;
    }
    
    public String getQueryMonth() {
    	return queryMonth;
    }

    @Override
    public int getCount() {
        return dayLabels.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Grid position chosen from outside this class; -1 means no cell is selected.
     */
    public int selectedDay = -1;
    /**
     * Reassigned on each getView call, so they only ever refer to the last cell drawn.
     */
    private ImageView selectedBg;
    private ImageView eventMark;
    private TextView dayText;
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        
        if (view == null) {
            // Cells are inflated only when there is no view to reuse.
            view = LayoutInflater.from(context).inflate(R.layout.layout_calendar_cell, null);
        }

        selectedBg = (ImageView) view.findViewById(R.id.selectedBg);
        eventMark = (ImageView) view.findViewById(R.id.eventMark);
        dayText = (TextView) view.findViewById(R.id.dayText);

        // A reused view may still carry another cell's marks, so both are hidden before this
        // cell's state is applied.
        selectedBg.setVisibility(View.GONE);
        eventMark.setVisibility(View.GONE);
        
        String dayLabelBackUp = dayLabels[position];	// 当前单元格显示的日历
        
        dayText.setText(dayLabelBackUp);
        // Only cells of the shown month get a text colour here; the leading and trailing cells
        // keep whatever colour the view already has.
        if (position < monthDays + leadingBlank && position >= leadingBlank) {
        	if (position == selectedDay) {
        		selectedBg.setVisibility(View.VISIBLE);
				dayText.setTextColor(Color.WHITE);
        	} else {
        		// Columns 0 and 6 take the mark colour, e.g. position 13 gives 13 % 7 = 6.
        		int week = position % 7;
        		switch (week) {
				case 0:
				case 6:
					dayText.setTextColor(context.getResources().getColor(R.color.color_calendar_mark));
					break;
				default:
					dayText.setTextColor(context.getResources().getColor(R.color.color_black));
					break;
				}
			}
        }
        // 处理有日程的日期背景
        boolean hasEvent = false;
        // A position has an event if any slot of eventPositions equals it.
        if (null != eventPositions) {
        	for (int i = 0; i < eventPositions.length; i++) {
				if (eventPositions[i] == position) {
					hasEvent = true;
					break;
				}
			}
        }
        // Today always shows the selection background and white text, even when another day is
        // selected; an event cell also shows eventMark.
        if (hasEvent) {
        	if (selectedDay == position) {
        		selectedBg.setVisibility(View.VISIBLE);
        		eventMark.setVisibility(View.VISIBLE);
				if (todayIndex == position) {
					dayText.setTextColor(Color.WHITE);
				}
			} else {
				if (todayIndex == position) {
					selectedBg.setVisibility(View.VISIBLE);
	        		eventMark.setVisibility(View.VISIBLE);
					dayText.setTextColor(Color.WHITE);
				} else {
					eventMark.setVisibility(View.VISIBLE);
				}
			}
		} else {
        	if (selectedDay == position) {
        		selectedBg.setVisibility(View.VISIBLE);
				if (todayIndex == position) {
					dayText.setTextColor(Color.WHITE);
				}
			} else {
				if (todayIndex == position) {
					selectedBg.setVisibility(View.VISIBLE);
					dayText.setTextColor(Color.WHITE);
				}
			}
		}
        
        return view;
    }
    
	/** 活动排班加载完成  */
	public void onEventsLoaded(boolean success, EventList eventList) {
		// Runs on every result, success or not, as does the loadSchedule(-2) call at the end.
		activity.closeProgressDialog();
		
		if (success && null != eventList && null != eventList.events) {
			// Saved under the same year-plus-month key that loadMonth reads in local mode.
			app.saveJsonArray(String.valueOf(currentYear) + currentMonth, eventList.rawList);
			events = eventList.events;
			for (int i = 0; i < eventList.events.size(); i++) {
				CalendarEvent event = (CalendarEvent) eventList.events.get(i);
				// 设置通知
		        Calendar cbegin = Calendar.getInstance();
		    	cbegin.setTimeInMillis(event.beginTime);
		    	Calendar cNow = Calendar.getInstance();
		    	cNow.setTimeInMillis(System.currentTimeMillis());
		    	// Calendar.compareTo returns 1 only when the begin time is later than now, so past
		    	// events get no alarm. The trigger time is advanceTime minutes before the start,
		    	// e.g. 15 gives 900000 ms earlier.
		    	if (cbegin.compareTo(cNow) == 1) {
		    		app.scheduleAlarm(String.valueOf(currentYear) + currentMonth, event.eventId, event.eventName, event.eventDesc, event.beginTime, event.advanceTime, (event.beginTime - (event.advanceTime * 60 * 1000)), event.endTime);
		    	}
			}
			// loadFromNetwork is true here, so loadMonth skips the cache read and marks the events
			// just stored.
			loadMonth(currentYear, currentMonth);
			this.notifyDataSetChanged();
		}
		activity.loadSchedule(-2);
	}
}
