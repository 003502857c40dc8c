package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.CalendarTypeAddTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.CalendarTypeUpdateTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

/**
 * Form for creating or editing a calendar type. An id passed in the intent switches the save from
 * add to update.
 */
public class CalendarTypeAddActivity extends BaseActivity {  
	
	private Title titleBar;
	/**
	 * the name of the calendar
	 */
	private String calName = "";
	/**
	 * the id of the calendar, if it is not empty, the calendar is updated instead of added
	 */
	private String calId = "";
	/**
	 * the description of the calendar
	 */
	private String calDesc = "";
	
	private MyApplication app;

	private EditText nameEdit = null;
	private EditText descEdit = null;
	
	private UserInfo account;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_type_add);
		account = ((MyApplication)getApplication()).loadCurrentUser();
		
		// get the parameter from the intent
		Intent intent = this.getIntent();
		// getStringExtra returns null for a missing extra, so these fields can hold null instead
		// of the empty defaults. setText(null) shows an empty box.
		calName = intent.getStringExtra("cal_name");
		calDesc = intent.getStringExtra("cal_des");
		calId = intent.getStringExtra("cal_id");

		titleBar = (Title) findViewById(R.id.title_bar);
		titleBar.setTitleText("添加日历");
		titleBar.setLeftText("取消");
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setRightIcon(R.drawable.btn_next_ok);
		titleBar.setRightText("完成");
		titleBar.setRightVisibility(View.VISIBLE);

		titleBar.setLeftClickListener(new CalendarTypeAddCloseListener(this));
		titleBar.setRightClickListener(new CalendarTypeAddSaveClickListener(this));
		
		app = (MyApplication) getApplication();

		nameEdit = (EditText) findViewById(R.id.calendar_type_add_name);
		nameEdit.setText(calName);

		descEdit = (EditText) findViewById(R.id.calendar_type_add_description);
		descEdit.setText(calDesc);

	}

	/**
	 * the method of submit the name and the description of the calendar to the
	 * server and create or update the calendar
	 */
	public final boolean submit(){
		 boolean result = false;
		// The name is checked before the description, so each tap focuses only the first blank
		// field and shows one toast.
		if (StringUtils.isBlank(nameEdit.getText().toString())) {
			nameEdit.requestFocus();
			Toast.makeText(this, "请输入日历名称！", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isBlank(descEdit.getText().toString())) {
			descEdit.requestFocus();
			Toast.makeText(this, "请输入日历描述！", Toast.LENGTH_SHORT).show();
		} else {
			// A null id and an empty id both mean a new calendar.
			if(calId==null||calId.equals("")){
				CalendarTypeAddTask task = new CalendarTypeAddTask();
				task.execute(this,app.loadCurrentUser().userId,app.loadCurrentUser().password,app.loadCurrentUser().uuid,nameEdit.getText().toString(),descEdit.getText().toString());
			}else{
				CalendarTypeUpdateTask task = new CalendarTypeUpdateTask();
				// The update task takes its arguments in a different order from the add task: the
				// calendar id comes fourth and the uuid last.
				task.execute(this,app.loadCurrentUser().userId,app.loadCurrentUser().password,calId,nameEdit.getText().toString(),descEdit.getText().toString(),app.loadCurrentUser().uuid);
			}
			 // showAddResult or showEditResult closes this dialog when the task reports back.
			 this.showProgressDialog(false);
			 result = true;
		}
		// True only when a request was sent. False means validation stopped it.
		return result;
	}

	/**
	 * the callback method of updating the calendar "calendar type"
	 * 
	 * @param processStatus
	 *            whether the request was processed by the server
	 * @param result
	 *            whether the update succeeded
	 */
	public final void showEditResult(boolean processStatus, boolean result) {
		this.closeProgressDialog();
		if (processStatus) {
			if (result) {
				// Result code 100008 is set only on success and before finish, so the caller
				// receives it only when the calendar changed.
				this.setResult(100008);
				Toast.makeText(this, "修改成功！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, "修改失败！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.connect_exception, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * the callback method of adding the calendar "calendar type"
	 * 
	 * @param processStatus
	 *            whether the request was processed by the server
	 * @param result
	 *            whether the add succeeded
	 */
	public final void showAddResult(boolean processStatus, boolean result) {
		this.closeProgressDialog();
		if (processStatus) {
			try {
				if (result) {
					this.setResult(100008);
					Toast.makeText(this, "添加成功！", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(this, "添加失败！", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// any error here is reported as a failed add
				Toast.makeText(this, "添加失败！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.connect_exception, Toast.LENGTH_SHORT).show();
		}
	}

}
