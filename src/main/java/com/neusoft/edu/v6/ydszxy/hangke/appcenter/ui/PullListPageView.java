/*
 * Pages through the OA office lists of one tab of the hosting activity and shows them in a
 * pull-to-refresh list. The constructor inflates the layout, registers this view for both header
 * and footer pulls, and gives the adapter the list it was handed. Each pull that goes ahead calls
 * load, which starts OaListFilterTask with the activity, this view, the user's uuid, the tab as a
 * string and the userId; the task calls back onListLoaded. That callback writes the page number,
 * list and has-more flag into the activity's fields, then ends the indicators and the progress
 * dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.api.office.OfficeListResult;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.ActionListAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.OaListFilterTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the OA pager. Tab 0 lists the office items the user drafted (status "0"), tab 1 the
 * user's to-do items (status "1"), whose rows carry the button that completes the item. Pull-down
 * reloads the tab's list through OaListFilterTask; pull-up does the same while the tab has more.
 */
public final class PullListPageView extends RelativeLayout implements
		LoadMoreListener, RefreshListener {

	/**
	 * Holds the state shared by the tabs: currentUser, page numbers, item lists and has-more
	 * flags, which this view both reads and writes.
	 */
	final OAAllListActivity activity;
	private final int tab;
	private PullToRefreshView refreshView;
	private ListView listView;
	private ActionListAdapter adapter;
	List items;

	public PullListPageView(OAAllListActivity activity, Context context,
			List items, int tab) {
		super(context);
		this.activity = activity;
		this.items = items;
		this.tab = tab;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.component_app_center_appwrapper, this);
		refreshView = (PullToRefreshView) findViewById(R.id.app_center_recommend_refresh_view);
		listView = (ListView) findViewById(R.id.app_center_recommend_list);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		adapter = new ActionListAdapter(activity);
		listView.setAdapter(adapter);
		// The second argument is true only for tab 1.
		adapter.setItems(this.items, tab == 1);
	}

	private void load() {
		new OaListFilterTask().execute(activity, this, activity.currentUser.uuid,
				String.valueOf(tab), activity.currentUser.userId);
	}

	@Override
	public final void onLoadMore() {
		// When this tab has no more pages no task runs, so the footer indicator must be ended here
		// or it would stay shown.
		boolean more = tab == 1 ? activity.hasMorePending : activity.hasMore;
		if (more) {
			load();
		} else {
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public final void onRefresh() {
		// A header pull always reloads; which page came back is read from result.pageNo in
		// onListLoaded.
		load();
	}

	/**
	 * Callback of OaListFilterTask. Takes the page number from the result; page 1 starts a fresh
	 * list. A page holds 10 items.
	 */
	public final void onListLoaded(boolean status, OfficeListResult result,
			String listStatus) {
		// A failed status, a null result or null items only shows the toast, leaving the
		// activity's lists and page numbers as they were.
		if (status && result != null && result.items != null) {
			if (listStatus.equals("0")) {
				activity.currentPage = result.pageNo;
				// A page number of 1 or lower starts a new list; any later page is appended to the
				// existing one.
				if (activity.currentPage <= 1) {
					activity.startedItems = new ArrayList();
				}
				activity.startedItems.addAll(result.items);
				// With totalCount 25, page 2 gives 25 > 20, so more remain; page 3 gives 25 > 30,
				// false.
				activity.hasMore = result.totalCount > activity.currentPage * 10;
			} else {
				activity.pendingPage = result.pageNo;
				if (activity.pendingPage <= 1) {
					activity.pendingItems = new ArrayList();
				}
				activity.pendingItems.addAll(result.items);
				activity.hasMorePending = result.totalCount > activity.pendingPage * 10;
			}
			// These run only after the activity's lists and flags are updated, so the rebinding
			// and the handler's message 0 see the new data.
			activity.bindPageListener();
			activity.bindListeners();
			activity.viewPager.a(activity.currentTab);
			activity.handler.sendEmptyMessage(0);
		} else {
			Toast.makeText(activity, R.string.toast_data_exception,
					Toast.LENGTH_SHORT).show();
		}
		// Both indicators and the dialog are ended on success and failure alike, whichever pull
		// started the load.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		activity.closeProgressDialog();
	}
}
