/*
 * One page of the two-tab lost-and-found list: a pull-to-refresh wrapper around a ListView whose
 * rows come from the list passed in. Page numbers, item lists, hasMore flags and the current tab
 * all live on LostAllListActivity and are shared by both pages. A header pull requests page 1 and
 * a footer pull requests the next page, each tagged "0" or "1" for its tab. LostListTask reports
 * back through onLoadFinished, which updates the shared state and then has the activity rebuild
 * its pager.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.lostfound.LostInfoListResponse;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.ImageTextAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.LostListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 失物招领列表的单个分页视图
 */
public final class LostListPageView extends RelativeLayout implements LoadMoreListener, RefreshListener {

	/**
	 * 列表组件
	 */
	private ListView listView;

	/**
	 * 刷新组件
	 */
	private PullToRefreshView refreshView;

	/**
	 * 用于列表显示的适配器
	 */
	private ImageTextAdapter adapter;

	/**
	 * 要显示的失物信息列表
	 */
	private List items;

	/**
	 * 页面序号不为1时为true
	 */
	private boolean showAll;
	
	
	/**
	 * The activity holds all paging state, so each page view reads and writes the activity's
	 * fields, not its own copies.
	 */
	final LostAllListActivity activity;
	/**
	 * 构造方法
	 *
	 * @param activity 所属的失物列表界面
	 * @param context  要显示布局的上下文环境对象
	 * @param items    要显示的失物信息列表
	 * @param which    页面序号
	 */
	public LostListPageView(LostAllListActivity activity, Context context, List items, int which) {
		super(context);
		this.activity = activity;
		this.items = items;
		// LostPagerAdapter passes the pager position as which, so position 1 gets showAll false
		// and position 0 gets true.
		if (which == 1) {
			showAll = false;
		} else {
			showAll = true;
		}
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.lostlist, this);

		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.listView);

		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		// The adapter is attached to the list before its items are set.
		adapter = new ImageTextAdapter(activity);

		listView.setAdapter(adapter);

		adapter.setItems(this.items);

		listView.setOnItemClickListener(new LostListItemClickListener(this));
		listView.setOnItemLongClickListener(new LostListItemLongClickListener(this));
	}

	/**
	 * 有更多数据时加载当前页签的下一页，否则结束加载状态
	 */
	@Override
	public void onLoadMore() {
		LostListTask task = new LostListTask();
		// Only tabs 0 and 1 are handled; any other currentTab starts no task and leaves the footer
		// as it is.
		switch (activity.currentTab)
		{
		case 0: 
			if(activity.firstHasMore){
				// The next page is requested without advancing the counter. On success,
				// onLoadFinished sets it to the pageNo the response carries.
				task.execute(activity, this, "0", activity.session.userId, activity.session.password , activity.firstPage + 1, activity.session.uuid);
			}
			else{
				// With no more pages, the footer's loading state is ended at once so the spinner
				// does not hang.
				refreshView.onFooterRefreshComplete();
			}
			break;
		case 1:
			if(activity.secondHasMore){
				// Same as tab 0 but tagged "1" and using the second tab's page counter and flag.
				task.execute(activity, this, "1", activity.session.userId, activity.session.password , activity.secondPage + 1, activity.session.uuid);
			}
			else{
				refreshView.onFooterRefreshComplete();
			}
			break;
			default:
				break;
				
		}
	}

		/**
		 * 后台任务完成后的回调，更新对应页签的数据
		 */
		public void onLoadFinished( boolean isSuccess,LostInfoListResponse response,String state) {
			// On failure no paging state changes; only the network error toast is shown before the
			// shared cleanup below.
			if (isSuccess) {
					// "0" is the first tab; any other state value is treated as the second tab.
					// state must not be null here.
					if(state.equals("0")){
					// A null response leaves firstPage unchanged, so the page-1 check below uses
					// the old value.
					if(response != null){
						activity.firstPage = response.pageNo;
					}
					// Page 1 starts a new list, so a refresh replaces the old items instead of
					// appending to them.
					if(activity.firstPage == 1){
						activity.firstItems = new ArrayList<>();
					}
					// An empty or missing item list adds nothing and leaves firstHasMore at its
					// old value.
					if(response != null && response.items != null && response.items.size() > 0){
					int pageNo = activity.firstPage;
					activity.firstItems.addAll(response.items);
					// Pages hold 10 items: with totalCount 25, page 2 gives 25 > 20 so more exist,
					// page 3 gives 25 > 30 false.
					if(response.totalCount > pageNo * 10 ){
						activity.firstHasMore = true;
					}
					else{
						activity.firstHasMore = false;
					}
					}
					}else{
						// Second-tab branch: same rules as the first tab, applied to secondPage,
						// secondItems and secondHasMore.
						if(response != null){
							activity.secondPage = response.pageNo;
						}
						if(activity.secondPage == 1){
							activity.secondItems = new ArrayList<>();
						}
						if(response != null && response.items != null && response.items.size() > 0){
							int pageNo = activity.secondPage;
							activity.secondItems.addAll(response.items);
						if(response.totalCount > pageNo * 10){
							activity.secondHasMore = true;
						}
						else{
							activity.secondHasMore = false;
						}
						}
					}

				// The pager is rebuilt from the activity's item lists, then listeners bound again
				// and the current tab reselected so the view stays put.
				activity.setupPager();
				
				activity.bindListeners();
					
				
				activity.viewPager.a(activity.currentTab);
				activity.handler.sendEmptyMessage(0);
	
			} else {
				Toast.makeText(activity, R.string.network_exception,
						Toast.LENGTH_SHORT).show();
			}
			// Runs after success and failure alike, so both refresh indicators and the progress
			// dialog always close.
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
			activity.closeProgressDialog();
	
		}

		/**
		 * 重新加载当前页签的第一页
		 */
		@Override
		public void onRefresh() {
			LostListTask task = new LostListTask();
			switch (activity.currentTab )
			{
			case 0: 
				// The counter is reset before the request; onLoadFinished then sees page 1 and
				// replaces the list.
				activity.firstPage = 1;
				task.execute(activity, this, "0", activity.session.userId, activity.session.password , activity.firstPage, activity.session.uuid);
				
				break;
			case 1:
				activity.secondPage = 1;
				task.execute(activity, this, "1", activity.session.userId, activity.session.password , activity.secondPage, activity.session.uuid);   
				break;
				default:
					break;
					
			}
		}


	}
