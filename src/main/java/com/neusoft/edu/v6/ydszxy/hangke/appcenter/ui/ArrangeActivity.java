/*
 * Shows a month calendar grid above a list of the chosen day's schedule entries, and lets the user
 * swipe sideways between months. The static monthOffset is the shared state: each swipe changes it
 * and rebuilds a CalendarGridAdapter from it plus today's year and month, so initToday must run
 * before any adapter is built. The adapter's selectedDay and its query year and month then drive
 * loadSchedule, updateTitle and getSelectedTimeMillis. The ViewFlipper holds one grid at a time
 * and swaps in a fresh GridView on each fling.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.ReminderAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.CalendarGridAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.CalenderTitle;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class ArrangeActivity extends BaseActivity implements OnGestureListener {


	public UserInfo service = null;
	private Title titleBar = null;
	SharedPreferences prefs = null;
	// 左右滑动
	ViewFlipper flipper = null;
	GestureDetector gestureDetector = null;
	// 日历
	CalendarGridAdapter calendarAdapter = null;
	GridView gridView = null;
	CalenderTitle calendarTitle = null;

	/**
	 * Static, so the browsed month survives this activity being closed and reopened in the same
	 * process; every new adapter gets it together with today's year and month, and onFling adds or
	 * subtracts one per swipe.
	 */
	static int monthOffset = 0;

	static int extraOffset = 0;

	/**
	 * Filled by initToday; these stay fixed while the user swipes, since only monthOffset changes.
	 */
	int year = 0;
	int month = 0;
	int day = 0;
	private String dateText = "";

	private LinearLayout container = null;
	private TextView titleView = null;
	String dayText = "";

	ReminderAdapter listAdapter;
	private ListView listView = null;

	final void initToday() {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateText = simpleDateFormat.format(date);
		// Each part goes through parseInt, which drops a leading zero, so a month part of "07"
		// becomes 7.
		year = Integer.parseInt(dateText.split("-")[0]);
		month = Integer.parseInt((dateText.split("-"))[1]);
		day = Integer.parseInt((dateText.split("-"))[2]);
		dayText = String.valueOf(day);
	}

	/**
	 * Builds a fresh GridView on each call instead of reusing the old one, because onFling needs a
	 * second grid to animate in while the current one is still shown. Seven columns give one week
	 * per row, and the transparent selector removes the default highlight on tapped cells. The
	 * caller must set the adapter.
	 */
	final void initGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView = new GridView(this);
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setHorizontalSpacing(1);
		gridView.setVerticalSpacing(1);
		gridView.setNumColumns(7);
		gridView.setPadding(1, 1, 1, 1);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnTouchListener(new GestureTouchListener(this));
		gridView.setOnItemClickListener(new CourseItemClickListener(this));
		gridView.setLayoutParams(params);
	}

	/**
	 * Combines the adapter's query year and month with dayText into a time at 09:00. Calendar
	 * months are zero-based, hence the minus one: a query month of "3" becomes index 2. Seconds
	 * and milliseconds keep their values from getInstance, because this set overload leaves them
	 * alone.
	 */
	public final long getSelectedTimeMillis() {
		Calendar cal = Calendar.getInstance();
		cal.set(
				Integer.parseInt(calendarAdapter.getQueryYear()),
				Integer.parseInt(calendarAdapter.getQueryMonth()) - 1,
				Integer.parseInt(dayText), 9, 0);
		return cal.getTimeInMillis();
	}

	public final void loadSchedule(int selectedDay) {
		// selectedDay为选中的那一天，用加载当天的日程信息
		// -2: 使用日历当前选中的位置；-1: 选中今天

		int index = selectedDay;
		if (index == -2) {
			index = calendarAdapter.selectedDay;
		}
		if (index == -1) {
			// Turns today's day of month into a grid cell: a first-day offset of 3 and day 15 give
			// 3 + 15 - 1 = 17. The result is stored as the selection, and the adapter is set again
			// so the grid redraws the highlight.
			index = calendarAdapter.getFirstDayOffset() + day - 1;
			calendarAdapter.selectedDay = index;
			gridView.setAdapter(calendarAdapter);
		}

		String dayString = calendarAdapter.getDayItem(index);

		String year = calendarAdapter.getQueryYear();
		String month = calendarAdapter.getQueryMonth();

		try {
			// The first argument joins the year and month strings with no separator. A blank or
			// non-numeric cell makes parseInt throw; that and a JSONException are only printed, so
			// the list keeps its previous events.
			List events = ((MyApplication)getApplication())
					.loadScheduleForDayByKey(year + month,
							Integer.parseInt(year), Integer.parseInt(month),
							Integer.parseInt(dayString));
			listAdapter.setEvents(events);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Call this after swapping in a new adapter, so the caption shows the adapter's query year and
	 * month.
	 */
	public final void updateTitle(CalenderTitle title) {
		StringBuffer datetitle = new StringBuffer();
		
		datetitle.append(calendarAdapter.getQueryYear()).append(" 年")
				.append(calendarAdapter.getQueryMonth()).append(" 月");
		
		((CalenderTitle) title).setTitle(datetitle.toString());
	

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Runs only when both the request code and the result code equal 100008. The grid gets a
		// new adapter at the current monthOffset and keeps the old selection; a selection of -1 is
		// first resolved to today's cell, the same way loadSchedule does it.
		if (requestCode == 100008
				&& resultCode == 100008) {
			int selectedDay = calendarAdapter.selectedDay;
			if (selectedDay == -1) {
				selectedDay = calendarAdapter.getFirstDayOffset() + day - 1;
			}
			getResources();

			calendarAdapter = new CalendarGridAdapter(ArrangeActivity.this,
					ArrangeActivity.monthOffset, year, month,
					true);
			calendarAdapter.selectedDay = selectedDay;
			gridView.setAdapter(calendarAdapter);
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arrange);

		service = ((MyApplication)getApplication()).loadCurrentUser();

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		titleBar = (Title) findViewById(R.id.arrange_title);
		titleBar.setTitleText("日程");
		titleBar.setRightVisibility(View.VISIBLE);
		titleBar.setRightText("我的日历");
		titleBar.setRightIcon(R.drawable.calendar_logo);
		titleBar.setRightClickListener(new ArrangeCalendarClickListener(this));
		titleView = (TextView) findViewById(R.id.arrange_singleoption);
		titleView.setOnClickListener(new WeekResetClickListener(this));

		container = (LinearLayout) findViewById(R.id.reminder_createschedule);
		container.setOnClickListener(new AddCalendarClickListener(this));
		listView = (ListView) findViewById(R.id.reminder_list);

		listAdapter = new ReminderAdapter(this);
		listView.setAdapter(listAdapter);

		// Must run before the adapter below is built, because year and month stay 0 until it does.
		initToday();

		// 左右滚动
		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.calender_flipper);
		// Clears the flipper so it holds only the grid created here; onFling relies on the current
		// grid being child 0.
		flipper.removeAllViews();

		getResources();
		calendarAdapter = new CalendarGridAdapter(ArrangeActivity.this,
				ArrangeActivity.monthOffset,
				year, month, true);

		initGridView();
		gridView.setAdapter(calendarAdapter);
		flipper.addView(gridView, 0);

		calendarTitle = (CalenderTitle) findViewById(R.id.title_bar);
		calendarTitle.setRightClickListener(new NextWeekClickListener(this));
		calendarTitle.setLeftClickListener(new PrevWeekClickListener(this));
		updateTitle(calendarTitle);

		// 加载当天日程事件
		try {
			// The first list always shows today's entries from initToday, even when a nonzero
			// monthOffset opens the grid on another month.
			List events = ((MyApplication)getApplication()).loadScheduleForDay(year, month,
					day);
			listAdapter.setEvents(events);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean flag = false;

		// A right-to-left travel of more than 120 pixels moves one month forward, and the same
		// distance left-to-right moves one back. A shorter travel returns false and is not
		// consumed, and velocity is ignored. Each branch adds the new grid as child 1, animates to
		// it and then removes child 0, so the flipper ends with a single child again.
		if (e1.getX() - e2.getX() > 120) {
			initGridView();

			ArrangeActivity.monthOffset = ArrangeActivity.monthOffset + 1;
			
			getResources();

			calendarAdapter = new CalendarGridAdapter(ArrangeActivity.this,
					ArrangeActivity.monthOffset, year, month,
					true);
			gridView.setAdapter(calendarAdapter);
			updateTitle(calendarTitle);

			flipper.addView(gridView, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out));
			flipper.showNext();
			flipper.removeViewAt(0);

			flag = true;
		} else if (e1.getX() - e2.getX() < -120) {
			initGridView();

			ArrangeActivity.monthOffset = ArrangeActivity.monthOffset - 1;
			
			getResources();

			calendarAdapter = new CalendarGridAdapter(ArrangeActivity.this,
					ArrangeActivity.monthOffset, year, month,
					true);
			gridView.setAdapter(calendarAdapter);
			updateTitle(calendarTitle);

			flipper.addView(gridView, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			// With two children and the current one at index 0, showPrevious wraps around to index
			// 1, which is the new grid.
			flipper.showPrevious();
			flipper.removeViewAt(0);

			flag = true;
		}
		return flag;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Feeds touches on the activity into the detector, which calls back onFling above.
		return gestureDetector.onTouchEvent(event);
	}

}
