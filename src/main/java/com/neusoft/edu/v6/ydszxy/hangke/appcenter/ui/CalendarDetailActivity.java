/*
 * Shows a fired event reminder as a read-only screen and raises an alarm, reusing the calendar_add
 * layout with editing turned off. onCreate reads title, remark, reminder minutes and both times
 * from the intent extras, and hides the calendar-type blocks. It turns the delete button into a
 * close button, starts a vibration pattern and plays the default alarm sound. Back or Home stops
 * both and finishes, and onDestroy cancels vibration and releases the player.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.Service;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class CalendarDetailActivity extends BaseActivity {

	private Button closeButton;
	private EditText startTimeView = null, endTimeView = null, remindView = null,
			titleView = null, remarkView = null;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_add);
		final String title = getIntent().getStringExtra("title");
		final String remark = getIntent().getStringExtra("remark");
		// Arrays.binarySearch needs the ascending order remindMinuteValues has; 60 minutes, for
		// example, yields index 4, labelled "1小时前".
		final int premins = Arrays.binarySearch(remindMinuteValues, getIntent().getIntExtra("premins", 0));
		// These keys differ from the add screen's "long_begin_time" and "long_end_time".
		final long realTime = getIntent().getLongExtra("realtime", 0);
		final long endTime = getIntent().getLongExtra("endTime", 0);
		
		
		titleView = (EditText) findViewById(R.id.calendar_add_title);
		// Disabling the field and giving it TYPE_NULL keeps the title from being edited.
		titleView.setEnabled(false);
		titleView.setInputType(InputType.TYPE_NULL);
		titleView.setText(title);

		remarkView = (EditText) findViewById(R.id.calendar_add_remark);
		remarkView.setEnabled(false);
		remarkView.setText(remark);
		remarkView.setInputType(InputType.TYPE_NULL);
		// The layout's delete button is reused as the close button.
		closeButton = (Button) findViewById(R.id.delete);
		closeButton.setText("关闭");
		closeButton.setTextColor(Color.WHITE);
		closeButton.setBackgroundResource(R.drawable.button_common_menu);
		closeButton.setOnClickListener(new CalendarDetailCloseListener(this));
		startTimeView = (EditText)findViewById(R.id.calendar_add_begin_time);
		endTimeView = (EditText)findViewById(R.id.calendar_add_end_time);
		startTimeView.setInputType(InputType.TYPE_NULL);
		endTimeView.setInputType(InputType.TYPE_NULL);
		// Both calendar-type sections of the shared layout are hidden, since this screen only
		// displays an event.
		findViewById(R.id.calendar_add_type_button_block).setVisibility(View.GONE);
		findViewById(R.id.calendar_add_type_block).setVisibility(View.GONE);
		remindView = (EditText)findViewById(R.id.calendar_add_remind);
		startCalendar = Calendar.getInstance();
		startCalendar.setTimeInMillis(realTime);
		startDate = startCalendar.getTime();
		// "premins" comes as minutes and is turned above into an index into the option arrays.
		// Minutes that are no option (a negative index) show the first option.
		if (premins < 0 || premins >= remindMinuteValues.length) {
			remindMinutes = 0;
			remindView.setText(remindOptions[0]);
		}
		else {
			remindMinutes = remindMinuteValues[premins];
			remindView.setText(remindOptions[premins]);
		}
		final Calendar tmpCalendar = Calendar.getInstance();
		tmpCalendar.setTime(startDate);
		tmpCalendar.add(Calendar.MINUTE, -remindMinutes);
		tmpCalendar.set(Calendar.SECOND, 0);
		{
			startTimeView.setText(dateFormat.format(startDate) + " " + weekdayName(startCalendar));
		}
		//给结束时间日历类型赋值
		endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(endTime);
		endDate = endCalendar.getTime();
		endTimeView.setText(dateFormat.format(endDate) + " " + weekdayName(endCalendar));
		
		 getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		 
		 vibrator = (Vibrator)getSystemService( Service.VIBRATOR_SERVICE);  
		 // With vibrate(long[], -1) the entries alternate between a pause and a buzz, starting
		 // with a pause. Here that is 200 ms of pause and 1500 ms of buzz, three times over about
		 // 5.1 seconds, and -1 means the pattern does not repeat.
		 long [] pattern = {200, 1500,200, 1500,200, 1500};  
		 vibrator.vibrate(pattern, -1);  
		 

		 // The default alarm ringtone is what this screen plays.
		 Uri motify = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		 
		 
		 // Any of these failures is only logged, and the screen stays open with vibration alone.
		 try{
			 ringtonePlayer.setDataSource(this,motify);
			 ringtonePlayer.prepare();
			 ringtonePlayer.setOnCompletionListener(new CalendarDetailCompletionListener(this));
			 ringtonePlayer.start();
		 } catch (IllegalArgumentException e) {
			 e.printStackTrace();
		 }catch (SecurityException e) {
			 e.printStackTrace();
		 } catch (IllegalStateException e) {
			 e.printStackTrace();
		 } catch (IOException e) {
			 e.printStackTrace();
		 }

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home both stop vibration and sound before finishing. The method always returns
		// false, so the key event is reported as not consumed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
			if(vibrator != null){
				vibrator.cancel();
			}
			if(ringtonePlayer != null){
				ringtonePlayer.stop();
			}
			finish();
			break;
		}
		return false;
	}

	@Override
	public void onDestroy() {
		// Vibration is cancelled here as well, so leaving by any path other than a key press still
		// stops it.
		if(vibrator != null){
			vibrator.cancel();
		}
		if(ringtonePlayer != null){
			ringtonePlayer.release();
		}
		super.onDestroy();
	}
	Vibrator vibrator = null;
	/**
	 * The player is created with the activity and released in onDestroy, after which it cannot be
	 * used again.
	 */
	MediaPlayer ringtonePlayer = new MediaPlayer();
	
	int repeatCount = 0;
	
	private Date startDate, endDate;
	private int remindMinutes = 0;
	private String[] remindOptions = {
			"事件发生时", "5分钟前", "15分钟前", "30分钟前", "1小时前", "2小时前", "1天前", "2天前"
			};
	private int[] remindMinuteValues = { 0, 5, 15, 30, 60, 120, 1440, 2880 };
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

	
}
