/*
 * Drives a form that either creates a calendar event or edits, and can delete, an existing one,
 * chosen by whether a non-empty "resource_id" extra arrives. onCreate seeds title, remark, start,
 * end and reminder fields from the intent extras. In add mode it also starts a CalendarListTask
 * whose answer arrives in do_calendar_list_result and fills calendarList for the calendar chooser.
 * Start and end times are picked in a full-screen PopupWindow holding a DateTimePickerView, and
 * onStartTimeSelected and onEndTimeSelected keep start no later than end. validateAndSubmit starts
 * an add or update task, and the add, save and delete result callbacks set result code 100008 and
 * finish on success.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.neusoft.edu.calendar.CalendarInfo;
import com.neusoft.edu.calendar.CalendarList;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.CalendarAddTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.CalendarUpdateTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.CalendarListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.DateTimePickerView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarAddActivity extends BaseActivity {

	private Title titleBar;
	/**
	 * calendarNameEdit is only looked up in add mode, so it stays null while an existing event is
	 * edited.
	 */
	private EditText startTimeView = null, endTimeView = null, remindView = null,
			titleEdit = null, remarkEdit = null, calendarNameEdit = null;
	private Button deleteButton;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_add);
		userInfo = ((MyApplication)getApplication()).loadCurrentUser();
		//接收传入的事件数据
		final Intent intent = getIntent();
		resourceId = intent.getStringExtra("resource_id");
		remindTitle = intent.getStringExtra("remind_title");
		remindRemark = intent.getStringExtra("remind_remark");
		// A missing time extra falls back to 0 milliseconds, which shows as the epoch start in the
		// local zone.
		beginTimeMillis = intent.getLongExtra("long_begin_time", 0);
		endTimeMillis = intent.getLongExtra("long_end_time", 0);
		remindMinutes = intent.getIntExtra("premins", 0);
		titleBar = (Title) findViewById(R.id.title);
		deleteButton = (Button) findViewById(R.id.delete);
		// Edit mode means a non-null, non-empty resourceId; the same test picks the branch again
		// further down onCreate and in validateAndSubmit.
		if(resourceId != null && !resourceId.equals("")){
			titleBar.setTitleText("编辑日历事件");
			deleteButton.setVisibility(View.VISIBLE);
		}else{
			titleBar.setTitleText("添加日历事件");
			deleteButton.setVisibility(View.GONE);
		}
		titleBar.setLeftText("取消");
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setRightIcon(R.drawable.calendar_complete);
		titleBar.setRightText("完成");
		titleBar.setRightVisibility(View.VISIBLE);
		titleBar.setLeftClickListener(new CalendarAddCloseListener(this));
		titleBar.setRightClickListener(new CalendarAddSaveClickListener(this));
		//获取接收过来的application
		app = (MyApplication) getApplication();
		//获取title信息
		titleEdit = (EditText) findViewById(R.id.calendar_add_title);
		titleEdit.setText(remindTitle);
		//获取备注信息
		remarkEdit = (EditText) findViewById(R.id.calendar_add_remark);
		remarkEdit.setText(remindRemark);
		//编辑时点击删除按钮
		deleteButton.setOnClickListener(new CalendarAddBackClickListener(this));
		//按提前提醒的分钟数查找对应的提醒选项下标，找不到时取0
		for (int i = 0; i < remindMinuteValues.length; i++) {
			// If premins is, for example, 10, no entry matches, remindIndex stays 0 and
			// selectRemind below resets remindMinutes to 0.
			if (remindMinuteValues[i] == remindMinutes) {
				remindIndex = i;
				break;
			}
		}
		startTimeView = (EditText)findViewById(R.id.calendar_add_begin_time);
		//选择开始时间
		startTimeView.setOnClickListener(new CalendarSaveTrueListener(this));
		endTimeView = (EditText)findViewById(R.id.calendar_add_end_time);
		//选择结束时间
		endTimeView.setOnClickListener(new CalendarSaveFalseListener(this));
		remindView = (EditText)findViewById(R.id.calendar_add_remind);
		//选择提醒时间
		remindView.setOnClickListener(new CalendarAddChoiceClickListener(this));
		//给开始时间的日历类型赋值
		startCalendar = Calendar.getInstance();
		startCalendar.setTimeInMillis(beginTimeMillis);
		startDate = startCalendar.getTime();
		// This must run after remindView is found and startDate is set, because selectRemind
		// writes to the view and subtracts from startDate.
		selectRemind(remindIndex);
		startTimeView.setText(dateFormat.format(startDate) + " " + weekdayName(startCalendar));
		//给结束时间日历类型賦值
		endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(endTimeMillis);
		endDate = endCalendar.getTime();
		endTimeView.setText(dateFormat.format(endDate) + " " + weekdayName(endCalendar));
		if(resourceId != null && !resourceId.equals("")){
			//若有事件id，则说明这是编辑功能
			findViewById(R.id.calendar_add_type_block).setVisibility(View.GONE);
		}else{
			//若没有事件id，则说明这是添加功能
			findViewById(R.id.calendar_add_type_block).setVisibility(View.VISIBLE);
			//发送请求获取日历类型
			new CalendarListTask().execute(CalendarAddActivity.this, userInfo.userId, userInfo.password, userInfo.uuid);
			// The dialog is closed in do_calendar_list_result, whether or not the request
			// succeeded.
			showProgressDialog(false);
			calendarNameEdit = (EditText)findViewById(R.id.calendar_add_type);
			// TYPE_NULL stops typed input, so the calendar can only be set through the click
			// listener's chooser.
			calendarNameEdit.setInputType(InputType.TYPE_NULL);
			calendarNameEdit.setOnClickListener(new CalendarTypeChoiceClickListener(this));
		}
	}

	/**
	 * Stores the chosen CalendarInfo's resourceId in calendarName, which is sent as the add task's
	 * calendar argument, and shows its calName in the field. An out-of-range index clears both,
	 * and validateAndSubmit then refuses to submit.
	 */
	final void selectCalendar(final int index) {
		if (index < 0 || index >= calendarList.size()) {
			calendarName = "";
			calendarNameEdit.setText("");
			return;
		}
		calendarName = ((CalendarInfo) calendarList.get(index)).resourceId;
		calendarNameEdit.setText(((CalendarInfo) calendarList.get(index)).calName);
	}

	/**
	 * An index outside the table falls back to 0 minutes and the first label. remindTime is
	 * startDate minus remindMinutes with seconds zeroed: a start of 10:30 and index 4 (60 minutes)
	 * give 09:30:00.
	 */
	final void selectRemind(final int index) {
		if (index < 0 || index >= remindMinuteValues.length) {
			remindMinutes = 0;
			remindView.setText(remindOptions[0]);
		}
		else {
			remindMinutes = remindMinuteValues[index];
		    remindView.setText(remindOptions[index]);
		}
		final Calendar tmpCalendar = Calendar.getInstance();
		tmpCalendar.setTime(startDate);
		tmpCalendar.add(Calendar.MINUTE, -remindMinutes);
		tmpCalendar.set(Calendar.SECOND, 0);
		remindTime = tmpCalendar.getTime();
		
	}
	//弹出开始或结束时间的选择器
	public final void showDatePicker(final boolean beginTime) {
		// Each picker starts from startCalendar or endCalendar, which the selection callbacks keep
		// in step with the accepted dates.
		final DateTimePickerView picker = (beginTime ? new DateTimePickerView(this,
															startCalendar, beginTime)
												: new DateTimePickerView(this,
															endCalendar, beginTime));
		picker.setFocusable(true);
		picker.setFocusableInTouchMode(true);
		picker.setOnKeyListener(new CalendarAddKeyListener(this));
		calendarPopup = new PopupWindow(picker, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		calendarPopup.getContentView().setOnClickListener(new CalendarAddDismissClickListener(this, picker));
		calendarPopup.setFocusable(true);
		// The popup is anchored to the first child of android.R.id.content, the root of this
		// activity's layout, and centred over it.
		calendarPopup.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Does nothing when no popup has been shown yet or the popup is already closed.
	 */
	public final void dismissPicker() {
		if (calendarPopup != null && calendarPopup.isShowing()) {
			calendarPopup.dismiss();
		}
	}


	/**
	 * A start later than endDate is ignored, and the field keeps its old text: with an end of
	 * 12:00, picking 13:00 changes nothing. On acceptance the passed Calendar is moved back by
	 * remindMinutes to build remindTime, so the caller's object ends at the reminder time.
	 */
	public final void onStartTimeSelected(final Calendar calendar) {
		if (calendar.getTime().getTime() <= endDate.getTime()) {
			startDate = calendar.getTime();
			startTimeView.setText(dateFormat.format(startDate) + " " + weekdayName(calendar));
			calendar.add(Calendar.MINUTE, -remindMinutes);
			calendar.set(Calendar.SECOND, 0);
			remindTime = calendar.getTime();
		}
		// startCalendar is resynced on both paths, so a reopened picker shows the kept start
		// instead of the rejected one.
		startCalendar.setTimeInMillis(startDate.getTime());
		dismissPicker();
	}


	public final void onEndTimeSelected(final Calendar calendar) {
		// An end earlier than startDate is ignored; equal times are accepted here and by the start
		// check.
		if (calendar.getTime().getTime() >= startDate.getTime()) {
			endDate = calendar.getTime();
			endTimeView.setText(dateFormat.format(endDate) + " " + weekdayName(calendar));
		}
		endCalendar.setTimeInMillis(endDate.getTime());
		dismissPicker();
	}
	
	/**
	 * Returns false after moving focus or showing a toast when title or remark is blank, or when
	 * no calendar was chosen in add mode. Returns true once a task has started; the progress
	 * dialog is then closed by a result callback.
	 */
	public final boolean validateAndSubmit() {
		
		if (StringUtils.isBlank(titleEdit.getText().toString())) {
			titleEdit.requestFocus();
			Toast.makeText(this, "请输入事件标题！", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtils.isBlank(remarkEdit.getText().toString())) {
			remarkEdit.requestFocus();
			Toast.makeText(this, "请输入备注！", Toast.LENGTH_SHORT).show();
			return false;
		}
			
		if(resourceId != null && !resourceId.equals(""))
		{
			//编辑连接函数
			new CalendarUpdateTask().execute(CalendarAddActivity.this, app.loadCurrentUser().userId, app.loadCurrentUser().password, resourceId,titleEdit.getText().toString(), remarkEdit.getText().toString(), 
					String.valueOf(remindMinutes), String.valueOf(startDate.getTime()), String.valueOf(endDate.getTime()), app.loadCurrentUser().uuid);
		}
		else
		{
			if (StringUtils.isBlank(calendarName)) {
				Toast.makeText(this, "请选择日历名称！", Toast.LENGTH_SHORT).show();
				return false;
			}
			//添加连接函数
			new CalendarAddTask().execute(CalendarAddActivity.this, app.loadCurrentUser().userId, app.loadCurrentUser().password,
					app.loadCurrentUser().uuid, calendarName, titleEdit.getText().toString(), remarkEdit.getText().toString(), 
					String.valueOf(remindMinutes), String.valueOf(startDate.getTime()), String.valueOf(endDate.getTime()));
		}
		
		showProgressDialog(false);
		return true;
	}

	public final void onAddResult(final boolean connected, final boolean success) {

		closeProgressDialog();
		if (connected) {
			try {
				if (success) {
					// 100008 is the result code CalendarMyListActivity checks to reload its list.
					setResult(100008);
					Toast.makeText(this, "添加成功！", Toast.LENGTH_SHORT).show();

					finish();
				} else {
					Toast.makeText(this, "添加失败！", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(this, "添加失败！", Toast.LENGTH_SHORT).show();
			}
		}
		else {
			Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Filled by refreshCalendarNames so that index i holds the calName of calendarList entry i.
	 */
	String[] calendarNames;

	@Override
	public void do_calendar_list_result(boolean success,
			CalendarList calendarList) {
		closeProgressDialog();
		if (success) {
			// An empty answer returns early and leaves the previous calendarList in place.
			if (calendarList == null || calendarList.calendars == null || calendarList.calendars.size() <= 0) {
				
				Toast.makeText(CalendarAddActivity.this, "", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The list is replaced with a fresh copy, not cleared, before the names are rebuilt.
			this.calendarList = new ArrayList<CalendarInfo>();
			this.calendarList.addAll(calendarList.calendars);
			refreshCalendarNames();
		}
		else {
			Toast.makeText(CalendarAddActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
			
		}
	}
	
	private void refreshCalendarNames() {
		calendarNames = new String[calendarList.size()];
		for (int i = 0; i < calendarList.size(); ++i) {
			calendarNames[i] = ((CalendarInfo) calendarList.get(i)).calName;
		}
	}


	public final void onSaveResult(final boolean connected, final boolean success) {
		closeProgressDialog();
		if (connected) {
			if (success) {
				setResult(100008);
				
				Toast.makeText(this, "修改成功！", Toast.LENGTH_SHORT).show();
				
				finish();
			} else {
				Toast.makeText(this, "修改失败！", Toast.LENGTH_SHORT).show();
			}
		}
		else {
			Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
		}
	}
	
	public final void onDeleteResult(final boolean connected, final boolean success) {
		closeProgressDialog();
		if (connected) {
			if (success) {
				// The alarm for this event is cancelled before the screen closes, so a deleted
				// event does not ring.
				app.cancelAlarm(resourceId);
				
				Toast.makeText(this, "删除成功！", Toast.LENGTH_SHORT).show();
				setResult(100008);
				finish();
			} else {
				Toast.makeText(this, "删除失败！", Toast.LENGTH_SHORT).show();
			}
		}
		else {
			Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * onCreate overwrites this with the extra, which can be null.
	 */
	String resourceId = "";
	private String remindTitle = "";
	private String remindRemark = "";
	private long beginTimeMillis;
	private long endTimeMillis;
	MyApplication app;
	private Date remindTime;
	private int remindMinutes = 0;
	int remindIndex = 0;
	int calendarIndex = 0;
	/**
	 * The labels match remindMinuteValues entry by entry: index 6 is "1天前" and 1440 minutes.
	 */
	String[] remindOptions = {
			"事件发生时", "5分钟前", "15分钟前", "30分钟前", "1小时前", "2小时前", "1天前", "2天前"
			};
	/**
	 * The values are in ascending order and have the same length as remindOptions, which both the
	 * lookup loop and selectRemind's bounds check rely on.
	 */
	private int[] remindMinuteValues = { 0, 5, 15, 30, 60, 120, 1440, 2880 };
	
	
	private Date startDate, endDate;
	/**
	 * The date text is followed by a weekday label from weekdayName, for example "2024-03-04 09:00
	 * 周一".
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private Calendar startCalendar, endCalendar;
	
	/**
	 * Maps Calendar.DAY_OF_WEEK to a Chinese weekday label; a null calendar falls back to "周一".
	 */
	private static String weekdayName(final Calendar calendar) {
		if (calendar == null) {
			return "周一";
		} else if (Calendar.MONDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
			return "周一";
		} else if (Calendar.TUESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
			return "周二";
		} else if (Calendar.WEDNESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
			return "周三";
		} else if (Calendar.THURSDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
			return "周四";
		} else if (Calendar.FRIDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
			return "周五";
		} else if (Calendar.SATURDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
			return "周六";
		} else if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
			return "周日";
		}
		return "周一";
	}
	
	private PopupWindow calendarPopup;
	/**
	 * Holds the chosen calendar's resourceId, not its display name; an empty value blocks
	 * submission in add mode.
	 */
	private String calendarName = "";
	/**
	 * A raw list of CalendarInfo, so each read casts its element.
	 */
	private ArrayList calendarList = new ArrayList();
	
	private UserInfo userInfo;

	
}
