/*
 * Shows the friends landing screen. Four rows open other friend screens through separate listener
 * classes, and a list below shows the groups returned by a single FriendGroupListTask. onCreate
 * wires the views, adapter and listeners, then starts the query with a progress dialog.
 * showFriendList closes the dialog and hands the groups to a SearchResultAdapter.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendQueryResult;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.SearchResultAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendGroupListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class FriendGroupListActivity extends BaseActivity{
	/** 用户session信息 */
	private UserInfo session;
	
	/** 新朋友按钮 */
	private RelativeLayout requestRow;
	/** 常用联系人按钮 */
	private RelativeLayout oftenRow;
	/** 朋友搜索行 */
	private RelativeLayout searchRow;
	/** 同事朋友按钮 */
	private RelativeLayout groupRow;
	/** Title */
	private Title titleBar;
	/** 同事列表 */
	private ListView friendList;

	/** 好友集合 */
	List friends = new ArrayList();
	/** 同事列表的适配器 */
	private SearchResultAdapter friendAdapter;
	
	/**
	 * The adapter is created and attached before the task starts, so it exists by the time
	 * showFriendList hands it data.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.v6_friend_group_list);
		
		// session supplies the uuid and userId sent with the query below.
		session = ((MyApplication)getApplication()).loadCurrentUser();
		
		// 绑定titlebar
		titleBar = (Title)findViewById(R.id.drawing_titlebar);
		titleBar.setTitleText("好友");
		titleBar.setLeftClickListener(new FriendGroupBackListener(this));
		titleBar.setLeftVisibility(View.VISIBLE);
		// Only the left button is shown; INVISIBLE hides the right one but keeps its space in the
		// bar.
		titleBar.setRightVisibility(View.INVISIBLE);
		
		// 绑定按钮
		oftenRow = (RelativeLayout)findViewById(R.id.friend_group_search_often);
		requestRow = (RelativeLayout)findViewById(R.id.friend_group_search_request);
		
		// 绑定朋友搜索行
		searchRow = (RelativeLayout)findViewById(R.id.friend_group_search_realtive_layout);

		groupRow = (RelativeLayout)findViewById(R.id.friend_group_search_group);
		
		// "常用联系人"点击响应
		oftenRow.setOnClickListener(new FriendGroupToOftenListener(this));
		// "新朋友"点击响应
		requestRow.setOnClickListener(new FriendGroupToReqListener(this));

		// "朋友搜索"点击响应
		searchRow.setOnClickListener(new FriendGroupToAddListener(this));
		// "同事"点击响应
		groupRow.setOnClickListener(new FriendGroupToCardListener(this));
		
		// 绑定朋友列表
		friendList = (ListView)findViewById(R.id.group_list);

		// 绑定朋友列表的适配器
		friendAdapter = new SearchResultAdapter(FriendGroupListActivity.this);
		
		// 给朋友列表添加适配器
		friendList.setAdapter(friendAdapter);
		
		// 给朋友列表添加item的监听器，这里用另一个新的类实现监听器
		friendList.setOnItemClickListener(new FriendGroupItemClickListener(this));
		
		// 如果网络顺畅，给好友列表任务提供参数，显示进度条
		if( isNetworkAvailable(FriendGroupListActivity.this)==true ){
			// 添加任务
			new FriendGroupListTask().execute(FriendGroupListActivity.this,
											  session.uuid,
											  "",
											  "ALL_FRIENDS",
											  "1",
											  session.userId);
			// The dialog is closed in showFriendList whether the query succeeded or not.
			showProgressDialog();
		}else{
			// 如果网络不通，创建网络错误对话框
			showNetworkErrorDialog();
		}
		
	}
	
	/**
	 * 更新同事列表的方法的回调方法
	 * @param success，方法是否执行成功
	 * @param extra，结果包裹对象
	 */
	public void showFriendList(boolean success, FriendQueryResult extra){
		this.closeProgressDialog();
		if( success==true ){
			// A fresh list is built on every success, so a reload replaces rather than appends; a
			// null result or empty groups gives an empty list and clears the view.
			this.friends = new ArrayList();
			// 判断一下好友列表是否为空，如果为空，加载的列表为0
			if( extra!=null && extra.groups!=null && extra.groups.size()>0){
				this.friends.addAll(extra.groups);
			}
			
			// 向适配器中提供列表数据，刷新列表
			this.friendAdapter.setData(this.friends);
		}else{
			// On failure the adapter keeps what it showed before.
			Toast.makeText(FriendGroupListActivity.this, R.string.query_fail_info, Toast.LENGTH_SHORT).show();
			
		}
	}
}
