/*
 * Lists the current user's calendar entries in a pull-to-refresh ListView, backed by
 * CalendarListAdapter. The list is loaded by a CalendarListTask on create when a network is
 * available, on a pull-down refresh, after a deletion succeeds, and when a child activity returns
 * result 100008 for request 10001. Every load answer arrives in do_calendar_list_result, which
 * stops the refresh indicators and swaps the adapter's items. Deletion goes through a confirm
 * dialog, and its outcome lands in onDeleteResult.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.calendar.CalendarList;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.CalendarListAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.CalendarListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class CalendarMyListActivity extends BaseActivity implements
		LoadMoreListener, RefreshListener {
	
	private ListView listView;
	private Title titleBar;
	private PullToRefreshView refreshView;

	UserInfo userInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_list);
		
		userInfo = ((MyApplication)getApplication()).loadCurrentUser();
		titleBar = (Title) findViewById(R.id.title);
		titleBar.setTitleText("我的日历");
		titleBar.setLeftClickListener(new CalendarMyListBackClickListener(this));
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setRightVisibility(View.VISIBLE);
		titleBar.setRightIcon(R.drawable.calendar_add);
		titleBar.setRightText("添加");
		titleBar.setRightClickListener(new CalendarMyListAddClickListener(this));
		
		((RelativeLayout) findViewById(R.id.signin_title)).setVisibility(View.GONE);
		refreshView = (PullToRefreshView)findViewById(R.id.calendar_list_view);
		// Paging is not used: the footer is hidden, and onLoadMore only ends the footer refresh.
		refreshView.setFooterVisibility(View.INVISIBLE);
		refreshView.setOnHeaderRefreshListener(this);
		listView = (ListView)findViewById(R.id.calendar_list);
		listAdapter = new CalendarListAdapter(this);
		listView.setAdapter(listAdapter);
		// A fully transparent colour, so tapping a row shows no selector highlight.
		listView.setSelector(new ColorDrawable(0)) ;
		listView.setOnItemClickListener(new CalendarMyListItemClickListener(this));
		if (isNetworkAvailable(this)) {
			new CalendarListTask().execute(CalendarMyListActivity.this, userInfo.userId, userInfo.password, userInfo.uuid);
			showProgressDialog();
		}
		else
		{
			showNetworkErrorDialog();
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10001) {
			// 100008 is the code CalendarAddActivity sets after a successful add, edit or delete.
			if (resultCode == 100008) { //从编辑活动返回，需要更新列表
				new CalendarListTask().execute(CalendarMyListActivity.this, userInfo.userId, userInfo.password, userInfo.uuid);
				showProgressDialog();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	private CalendarListAdapter listAdapter;
	List calendarItems = new ArrayList();

	@Override
	public final void onRefresh() {
		new CalendarListTask().execute(CalendarMyListActivity.this, userInfo.userId, userInfo.password, userInfo.uuid);
	}

	@Override
	public final void onLoadMore() {
		refreshView.onFooterRefreshComplete();
	}
	
	public final void confirmDelete(String resourceId) {
		// The resourceId travels with the positive-button listener, and the outcome arrives in
		// onDeleteResult.
		new AlertDialog.Builder(this).setTitle("确认删除该日历信息?").setPositiveButton("确定", new CalendarMyListDeleteListener(this, resourceId))
		.setNegativeButton("取消", new CalendarMyListCancelListener(this)).create().show();
	}

	public final void onDeleteResult(boolean connected, boolean success) {
		closeProgressDialog();
		// Both refresh indicators are stopped on every outcome. A connected but failed deletion
		// shows nothing and leaves the list as it is.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (connected) {
			if (success) {
				Toast.makeText(this, "你已成功将该日历信息删除！", Toast.LENGTH_SHORT).show();
				new CalendarListTask().execute(CalendarMyListActivity.this, userInfo.userId, userInfo.password, userInfo.uuid);
				showProgressDialog();
			}
		}
		else {
			Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	@Override
	public void do_calendar_list_result(boolean connected,
			CalendarList calendarList) {
		closeProgressDialog();
		// Closing the dialog and both refresh indicators first stops every spinner, whichever load
		// started them.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (connected) {
			// An empty result clears the shown items before returning.
			if (calendarList == null || calendarList.calendars == null || calendarList.calendars.size() <= 0) {
				calendarItems = new ArrayList();
				listAdapter.setItems(calendarItems);
				Toast.makeText(CalendarMyListActivity.this, "", Toast.LENGTH_SHORT).show();
				return;
			}
			// A fresh list is handed to the adapter each time, not the old one cleared and
			// refilled.
			calendarItems = new ArrayList();
			calendarItems.addAll(calendarList.calendars);
			listAdapter.setItems(calendarItems);
		}
		else {
			Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
}
