/*
 * Shows pending friend requests and lets the user accept or ignore each one. The whole list is
 * fetched by FriendReqListTask on open, on pull-down and after each successful accept or ignore;
 * showRequests, the list's result handler, replaces the list rather than appending. Accept goes
 * through FriendRequestTask and ignore through FriendRequestRemoveTask, and their handlers
 * onAcceptResult and onIgnoreResult close the progress dialog and, on a true result, start the
 * reload. There is no paging: the footer is hidden and load-more only ends its indicator.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendMessagePage;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.FriendRequestAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendReqListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendRequestRemoveTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendRequestTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class FriendReqListActivity extends BaseActivity implements LoadMoreListener,
																   RefreshListener{
	/** 用户session信息 */
	private UserInfo session;
	
	/** 线性布局刷新 */
	private PullToRefreshView refreshView;
	
	/** 绑定headbar */
	private Title title;
	
	/** 好友申请列表 */
	private ListView listView;
	/**
	 * Receives requests from showRequests after each successful load.
	 */
	private FriendRequestAdapter requestAdapter;
	/**
	 * Replaced by a new list on each successful load.
	 */
	private List requests = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.v6_friend_request);
		
		// 保存用户session信息
		session = ((MyApplication)getApplication()).loadCurrentUser();
		
		// 绑定TitleBar
		title = (Title)findViewById(R.id.drawing_titlebar);
		title.setTitleText("好友申请");
		// 设置标题栏左边按钮的响应函数
		title.setLeftClickListener(new FriendReqBackListener(this));
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		RelativeLayout filterRow = (RelativeLayout)findViewById(R.id.friend_request_list_filter_row);
		// The shared layout's filter row is not used on this screen.
		filterRow.setVisibility(View.GONE);
		
		// 从v6_friend_request.xml载入下拉刷新视图
		refreshView = (PullToRefreshView) findViewById(R.id.friend_request_list_withpull_view);
		// 授予上划划和下拉刷新的能力
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// The footer is hidden because the list comes in one request with no page number.
		refreshView.setFooterVisibility(View.GONE);
		
		// 绑定listView
		listView = (ListView) findViewById(R.id.friend_request_list);
		requestAdapter = new FriendRequestAdapter(this);
		listView.setAdapter(requestAdapter);
		
		// 为listView的item绑定点击监听器，这里用另外的一个新的类实现Listener
		listView.setOnItemClickListener(new FriendReqItemClickListener(this));

		// 如果网络顺畅，给好友申请任务提供参数，显示进度条
		if (isNetworkAvailable(FriendReqListActivity.this) == true) {
			// 添加任务
			new FriendReqListTask().execute(FriendReqListActivity.this,
										    session.uuid,
										    session.userId);
			// Only the first load shows the dialog; pull-down relies on the header indicator.
			showProgressDialog();
		} else {
			// 如果网络不通，创建网络错误对话框
			showNetworkErrorDialog();
		}
	}
	
	/** 下拉刷新 */
	@Override
	public final void onRefresh() {
		// No dialog here; showRequests ends the header indicator.
		new FriendReqListTask().execute(FriendReqListActivity.this,
										session.uuid,
										session.userId);
	}

	/** 上拉加载 */
	@Override
	public final void onLoadMore() {
		// Closes the footer at once, as there is no further page to ask for.
		refreshView.onFooterRefreshComplete();
	}
	
	/**
	 * 忽略好友申请的方法
	 * @param userId，该申请的发起者的Id
	 */
	public void ignoreFriendRequest(String userId){
		// 给忽略好友申请任务提供参数，并显示进度条
		new FriendRequestRemoveTask().execute(FriendReqListActivity.this,
											  userId,
											  session.userId,
											  session.uuid);
		// The argument order differs from the accept path: the requester's id comes first, then
		// the user's own id, and the uuid last.
		showProgressDialog();
	}
	
	/**
	 * 忽略好友申请方法的回调方法
	 * @param success，方法是否执行成功
	 * @param result，抓回来的结果
	 */
	public void onIgnoreResult(boolean success, boolean result){
		this.closeProgressDialog();
		// Both indicators are closed, as in showRequests, so this handler ends whatever is
		// showing.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if( success==true ){
			// On a true result the list is fetched again with a new dialog, and the shown list
			// changes only when showRequests gets the new data; a false result keeps the list and
			// reports the failure.
			if( result==true ){
				Toast.makeText(FriendReqListActivity.this, "忽略好友请求成功", Toast.LENGTH_SHORT).show();
				
				// 重新加载好友申请列表，并显示进度条
				new FriendReqListTask().execute(FriendReqListActivity.this,
												session.uuid,
												session.userId);
				showProgressDialog();
			}else{
				Toast.makeText(FriendReqListActivity.this, "忽略好友请求失败", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(FriendReqListActivity.this, R.string.query_fail_info, Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * 更新好友申请列表的方法
	 * @param success，方法是否执行成功
	 * @param msg，结果包裹
	 */
	public void showRequests(boolean success, FriendMessagePage msg){
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if( success==true ){
			// A null page or empty items still replaces the list, so the view is cleared rather
			// than left showing old requests.
			this.requests = new ArrayList();
			if( msg!=null && msg.items!=null && msg.items.size()>0 ){
				this.requests.addAll(msg.items);
			}
			requestAdapter.setData(this.requests);
		}else{
			// On failure the previous list stays on screen.
			Toast.makeText(FriendReqListActivity.this, R.string.query_fail_info, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 接受好友申请的方法
	 * @param userId，该申请的发起者的Id
	 * @param type，操作类型
	 */
	public void acceptFriendRequest(String userId, String type){
		// 给同意好友申请任务提供参数，并显示进度条
		new FriendRequestTask().execute(FriendReqListActivity.this,
										type,
										session.uuid,
										userId,
										session.userId);
		// The task arguments go as type, uuid, the requester's id and then the user's own id.
		showProgressDialog();
	}
	
	/**
	 * 同意好友申请方法的回调方法
	 * @param success，方法是否执行成功
	 * @param result，抓回来的结果
	 */
	public void onAcceptResult(boolean success, boolean result){
		this.closeProgressDialog();	
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if( success==true ){
			// Same flow as onIgnoreResult: reload with a dialog on true, failure message on false.
			if( result==true ){
				Toast.makeText(FriendReqListActivity.this, "同意好友请求成功", Toast.LENGTH_SHORT).show();
				
				// 重新加载好友申请列表，并显示进度条
				new FriendReqListTask().execute(FriendReqListActivity.this,
												session.uuid,
												session.userId);
				showProgressDialog();
			}else{
				Toast.makeText(FriendReqListActivity.this, "同意好友请求失败", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(FriendReqListActivity.this, R.string.query_fail_info, Toast.LENGTH_SHORT).show();
		}
	}
}
