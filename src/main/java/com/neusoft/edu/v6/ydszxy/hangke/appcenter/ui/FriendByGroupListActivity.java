/*
 * Shows the friends in one group, whose id comes from the intent extra "group_id", paged through
 * FriendGroupListTask. Requests from onCreate, refresh, load-more and a returning child activity
 * all go to that task with an empty string and groupId. Results arrive in showGroupFriends, which
 * ends the refresh views and either replaces the list or appends a page to it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendQueryResult;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.ContactAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendGroupListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class FriendByGroupListActivity extends BaseActivity implements LoadMoreListener, RefreshListener {
	private Title titleBar;
    private PullToRefreshView refreshView;

	private UserInfo account;
    private String groupId;

	private int page = 1;

	List friends = new ArrayList();
	private boolean hasMore;

	private ListView listView;
	private ContactAdapter adapter;
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.friend_card_list);

		groupId = this.getIntent().getStringExtra("group_id");
		account = ((MyApplication)getApplication()).loadCurrentUser();

		titleBar = (Title) findViewById(R.id.title_bar);
		titleBar.setTitleText("好友");
		titleBar.setLeftClickListener(new FriendByGroupBackListener(this));
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setRightVisibility(View.INVISIBLE);
		
		RelativeLayout tabBar = (RelativeLayout) findViewById(R.id.card_list_count_bar);
		tabBar.setVisibility(View.GONE);
		
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		
	    listView = (ListView) findViewById(R.id.friend_list_body);
	    adapter = new ContactAdapter(this);
		listView.setAdapter(adapter);
		listView.setSelector(new ColorDrawable(0));
		listView.setOnItemClickListener(new FriendByGroupItemClickListener(this));

		if(this.isNetworkAvailable(this)) {
			FriendGroupListTask task = new FriendGroupListTask();
			// The first request asks for page 1; without a network only the error dialog is shown.
			task.execute(this, account.uuid, "", groupId, page, account.userId);
			this.showProgressDialog();
		} else {
			this.showNetworkErrorDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100010 reloads page 1; any other result code leaves the list as it is.
		if (resultCode == 100010) {
			FriendGroupListTask task = new FriendGroupListTask();
			task.execute(this, account.uuid, "", groupId, 1, account.userId);
			this.showProgressDialog(false);
		}
	}
	
	@Override
	public final void onRefresh() {
		// 此处进行刷新动作
		FriendGroupListTask task = new FriendGroupListTask();
		task.execute(this, account.uuid, "", groupId, 1, account.userId);
	}

	@Override
	public final void onLoadMore() {
		// 此处进行加载跟多动作 
		if (hasMore) {
			FriendGroupListTask task = new FriendGroupListTask();
			task.execute(this, account.uuid, "", groupId, page + 1, account.userId);
		} else {
			refreshView.onFooterRefreshComplete();
		}
	}
	
	public final void showGroupFriends(boolean status, FriendQueryResult result) {
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (status) {
			// The page number comes from the response: a page 1 response starts a new list and
			// clears hasMore before any items are added.
			this.page = result.pageNo;
			if (this.page == 1) {
				friends = new ArrayList();
				hasMore = false;
			}
			if (result != null && result.friends != null && result.friends.size() > 0) {
				// Each page is counted as 10 friends: with pageNo 3 and totalCount 35, 30 < 35
				// sets hasMore; with totalCount 30 it is cleared.
				int currentNumber = this.page * 10;
				friends.addAll(result.friends);
   		    	if (result.totalCount > currentNumber) {
   		    		hasMore = true;
   		    	} else {
   		    		hasMore = false;
   		    	}
			} 
			// The adapter is updated even when nothing was added, so an empty page 1 clears the
			// list; on failure the old list stays.
			adapter.setData(friends);
		} else {
			Toast.makeText(this, R.string.connect_exception, Toast.LENGTH_SHORT).show();
		}
	}
	
}
