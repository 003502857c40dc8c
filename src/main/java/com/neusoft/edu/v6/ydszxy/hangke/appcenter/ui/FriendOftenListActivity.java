/*
 * Lists the user's frequent contacts page by page: pull-down reloads from page 1, pull-up asks for
 * the next page, and showOftenPage is the handler for these FriendOftenListTask results. pageIndex
 * and hasMore are the shared paging state; showOftenPage takes pageIndex from the response, clears
 * the list when that page is 1 and appends otherwise. A row can flip a friend's frequent flag
 * through submitFriendActionAt, which passes the row position to FriendActionTask, and
 * onOftenFlagChanged uses a position to update that item. The friend-request layout is reused with
 * its filter row hidden.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendItem;
import com.neusoft.edu.friend.FriendItemPage;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.OftenFriendAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendActionTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendOftenListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class FriendOftenListActivity extends BaseActivity implements LoadMoreListener,
																	 RefreshListener{
	/** 用户session信息 */
	private UserInfo session;
	
	/** 线性布局刷新 */
	private PullToRefreshView refreshView;

	/** 好友列表 */
	private ListView listView;
	/**
	 * Given the friends list by updateAdapter after every change.
	 */
	private OftenFriendAdapter oftenAdapter;
	/**
	 * Holds all loaded pages in order; replaced by a new list when page 1 arrives.
	 */
	private List friends = new ArrayList();

	/** 是否有更多 */
	private boolean hasMore;
	/** 当前页面 */
	private int pageIndex = 1;

	/** Title */
	private Title title;

	/**
	 * 更新常用联系人列表的适配器
	 */
	private void updateAdapter() {
		// Called after every change because showOftenPage may replace friends with a new list
		// object, which the adapter must be handed again.
		oftenAdapter.setData(friends);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.v6_friend_request);

		session = ((MyApplication)getApplication()).loadCurrentUser();

		// 绑定Titlebar
		title = (Title)findViewById(R.id.drawing_titlebar);
		title.setTitleText("常用联系人");
		title.setLeftClickListener(new FriendOftenBackListener(this));
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		RelativeLayout filterRow = (RelativeLayout)findViewById(R.id.friend_request_list_filter_row);
		// The shared layout's filter row has no use on this screen.
		filterRow.setVisibility(View.GONE);

		// 绑定刷新视图
		refreshView = (PullToRefreshView) findViewById(R.id.friend_request_list_withpull_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		
		// 绑定好友列表；
		listView = (ListView) findViewById(R.id.friend_request_list);
		// 绑定适配器并连接适配器
		oftenAdapter = new OftenFriendAdapter(FriendOftenListActivity.this);
		listView.setAdapter(oftenAdapter);
		// 将列表的item点击背景设置为透明的
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 为列表添加item点击响应事件
		listView.setOnItemClickListener(new FriendOftenItemClickListener(this));

		// 如果网络顺畅，添加查询任务；如果网络出错，提示网络出错信息。
		if (isNetworkAvailable(FriendOftenListActivity.this) == true) {
			// 设置任务，并调用进度条
			new FriendOftenListTask().execute(FriendOftenListActivity.this,
											  session.uuid,
											  pageIndex,
											  session.userId);
			// Only this first load shows a progress dialog; refresh and load-more rely on the pull
			// view's indicators, which showOftenPage ends.
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}
	
	/** 下拉刷新 */
	@Override
	public final void onRefresh() {
		// Page 1 makes showOftenPage clear the list before adding the results.
		pageIndex = 1;
		new FriendOftenListTask().execute(FriendOftenListActivity.this,
										  session.uuid,
										  pageIndex,
										  session.userId);
	}

	/** 上拉加载 */
	@Override
	public final void onLoadMore() {
		// hasMore starts false and is set only by a non-empty page, so pull-up asks for nothing
		// until a page has arrived.
		if (hasMore) {
			// The next page is requested without moving pageIndex, and showOftenPage then sets it
			// to the page number the server returns.
			new FriendOftenListTask().execute(FriendOftenListActivity.this,
											  session.uuid,
											  pageIndex + 1,
											  session.userId);
		} else {
			// With nothing more to load the footer is closed at once, since no result will arrive
			// to close it.
			refreshView.onFooterRefreshComplete();
		}
	}


	/**
	 * 更新常用联系人列表的方法的回调方法
	 * @param success，方法是否执行成功
	 * @param extra，取回的结果
	 */
	public final void showOftenPage(boolean success, FriendItemPage extra) {
		this.closeProgressDialog();
		// Both indicators are closed whichever one started the request, and also after the first
		// load.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (success == true) {
			if (extra != null) {
				// With a null extra pageIndex keeps its old value, so after a refresh the list is
				// still cleared below.
				this.pageIndex = extra.pageNo;
			}
			if (this.pageIndex == 1) {
				friends = new ArrayList();
			}
			if ((extra != null) && (extra.items != null) && (extra.items.size() > 0)) {
				int pageNo = this.pageIndex;
				friends.addAll(extra.items);
				// Ten items per page is assumed: with totalCount 25, page 2 gives 25 > 20 so
				// hasMore is true, and page 3 gives 25 > 30, false. An empty page leaves hasMore
				// as it was.
				if (extra.totalCount > pageNo * 10) {
					this.hasMore = true;
				} else {
					this.hasMore = false;
				}
			}
			// 向适配器中提供列表数据，刷新列表
			this.updateAdapter();
		} else {
			Toast.makeText(FriendOftenListActivity.this, R.string.query_fail_info, Toast.LENGTH_SHORT).show();
			
		}
	}
	
	/**
	 * 将好友设为常用/非常用联系人的方法
	 * @param flag，标记
	 * @param id，好友标识
	 * @param position，显示的位置
	 */
	public void submitFriendActionAt(String flag, String id, int position){
		// 给设置任务添加参数并显示进度条
		new FriendActionTask().execute(FriendOftenListActivity.this,
				   					   flag,
				   					   session.uuid,
				   					   id,
				   					   session.userId,
				   					   position);
		// The dialog is closed by onOftenFlagChanged.
		showProgressDialog();
	}
	
	/**
	 * 将好友设为常用/非常用联系人的方法的回调方法
	 * @param success，设置方法是否执行成功
	 * @param result，返回值
	 * @param flag，标记
	 * @param position，显示的位置
	 */
	public void onOftenFlagChanged(boolean success, 
			 					   boolean result,
			 					   String flag,
			 					   int position){
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		// position must still index the same item in friends; it is read only on success with a
		// true result and a flag of "1" or "0", and the redraw happens only when the result is
		// true.
		if( success==true ){
			// 修改的isOften标记要与传进来的标记对应上
			if( result==true){
				// 如果传进来的值为1，并且返回值也为true，意味着修改为常用联系人是成功的，设置好友属性为常用联系人
				if( flag!=null && flag.equals("1") ){
					((FriendItem)friends.get(position)).isOften = "1";
				}else if ( flag!=null && flag.equals("0") ){
					// 同理，如果传进来的值为0，并且返回值也为true，意味着改为不常用联系人也是成功的
					((FriendItem)friends.get(position)).isOften = "0";
				}
				
				// 重绘列表
				this.updateAdapter();
			}
		}else{
			Toast.makeText(FriendOftenListActivity.this, R.string.query_fail_info, Toast.LENGTH_SHORT).show();
			
		}
	}
}
