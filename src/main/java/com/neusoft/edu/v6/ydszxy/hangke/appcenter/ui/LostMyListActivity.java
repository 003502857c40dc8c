/*
 * Lists the current user's lost-and-found posts in a pull-to-refresh list that loads ten rows per
 * page through LostListLoadTask. Every load, whether first, refresh, load-more or reload, ends in
 * onListLoaded, which takes the page number from the response. Page 1 replaces the rows and later
 * pages append to them. hasMore decides whether pulling the footer asks for another page. A child
 * screen returning 10003 for request 10001 triggers a reload of page 1.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.lostfound.LostInfoListResponse;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.StatusItemAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.LostListLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class LostMyListActivity extends BaseActivity implements LoadMoreListener, RefreshListener {

	private Title titleBar;
	private PullToRefreshView refreshView;
	private ListView listView;
	private StatusItemAdapter adapter;
	
	private UserInfo userSession;
	
	/**
	 * Set only in onListLoaded; while it is false, onLoadMore requests nothing.
	 */
	private boolean hasMore;
	
	List items = new ArrayList();	// 数据源
	
	/**
	 * Last page received; it moves forward only when a response reports its pageNo.
	 */
	private int page = 1;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_my_status);
		
		userSession = ((MyApplication)getApplication()).loadCurrentUser();
		
		titleBar = (Title)findViewById(R.id.title);
		
		titleBar.setTitleText("我的失物招领");
		titleBar.setLeftClickListener(new LostMyListBackListener(this));
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setRightVisibility(View.VISIBLE);
		titleBar.setRightIcon(R.drawable.compose_publish_normal_icon);
		titleBar.setRightText("新建");
		titleBar.setRightClickListener(new LostMyListPostListener(this));
		
		((RelativeLayout)findViewById(R.id.layout_status_options)).setVisibility(RelativeLayout.GONE);
		
		refreshView = (PullToRefreshView)findViewById(R.id.pulltorefresh);
		refreshView.setOnFooterRefreshListener((LoadMoreListener) this);
		refreshView.setOnHeaderRefreshListener((RefreshListener) this);
		
		listView = (ListView)findViewById(R.id.listview);
		adapter = new StatusItemAdapter(this);
		listView.setAdapter(adapter);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(new LostMyListItemClickListener(this));
		
		// Without a network no task starts and the list stays empty until the user refreshes.
		if(isNetworkAvailable(this)) {
			
			// The task takes the activity, user id, password, uuid and page number, in that order.
			new LostListLoadTask().execute(this, userSession.userId, userSession.password, userSession.uuid, page);
			showProgressDialog();
			
		} else {
			
			showNetworkErrorDialog();
		}
	}
	
	
	
	/**
	 * Stops the progress dialog and both refresh indicators first, so they end whether or not the
	 * load succeeded.
	 */
	public final void onListLoaded(boolean isSuccess, LostInfoListResponse bean) {
		
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		
		if(isSuccess) {
			
			if(bean != null) {
				page = bean.pageNo;
			}
			
			// Page 1 starts a new list, so a refresh replaces rows rather than appending to them.
			if(page == 1) {
				items = new ArrayList();
			}
			
			if(bean != null && bean.items != null && bean.items.size() > 0) {
				
				int countPerPage = 10;
				// With 10 rows per page, page 2 and totalCount 25 give 20 < 25, so hasMore is
				// true. totalCount 20 gives false. An empty page sets hasMore to false.
				if(page * countPerPage < bean.totalCount) {
					
					hasMore = true;
					
				} else {
					
					hasMore = false;
				}
				
				items.addAll(bean.items);
			} else {
				hasMore = false;
			}
			
			adapter.setItems(items);
			
		} else {
			
			Toast.makeText(this, R.string.problem, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	
	@Override
	public final void onLoadMore() {

		if(hasMore) {
			
			// Asks for the next page; page itself is advanced later, from the response's pageNo.
			new LostListLoadTask().execute(this, userSession.userId, userSession.password, userSession.uuid, page + 1);
			
		} else {
			
			// Without this call the footer indicator would keep spinning when there is nothing
			// more to load.
			refreshView.onFooterRefreshComplete();
		}
		
	}
	
	
	@Override
	public final void onRefresh() {	// 刷新，为第一页最新的数据
		
		// Reset before the request, so onListLoaded clears the old rows even when the response
		// carries no page number.
		page = 1;
		new LostListLoadTask().execute(this, userSession.userId, userSession.password, userSession.uuid, page);
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// 10001/10003 means a child screen changed a post, so the list reloads from page 1 with a
		// progress dialog.
		if(requestCode == 10001 && resultCode == 10003) {
			
			page = 1;
			new LostListLoadTask().execute(this, userSession.userId, userSession.password, userSession.uuid, page);
			showProgressDialog();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
