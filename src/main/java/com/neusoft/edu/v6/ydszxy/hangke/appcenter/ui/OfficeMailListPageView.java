/*
 * Each instance is one tab page of the office mail list: a pull-to-refresh list where a header
 * pull reloads page 1 and a footer pull asks for the next page. Every paging value lives on the
 * activity: page number, mail list and has-more flag for inbox and outbox. Both pages share that
 * state and read currentTab to choose a set. The fetch task gets the activity and this view, and
 * replies come back through handleLoadResult.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.api.email.EmailListResult;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.NoticeAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.OfficeMailListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.OfficeMailLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public final class OfficeMailListPageView extends RelativeLayout implements
		LoadMoreListener, RefreshListener {

	final OfficeMailListActivity activity;
	private PullToRefreshView refreshView;
	private ListView listView;
	private NoticeAdapter adapter;
	List items;

	public OfficeMailListPageView(OfficeMailListActivity activity,
			Context context, List items) {
		super(context);
		this.activity = activity;
		this.items = items;
		LayoutInflater layoutInflator = (LayoutInflater) context
				.getSystemService("layout_inflater");
		layoutInflator.inflate(R.layout.refresh_list_page, this);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_root);
		listView = (ListView) findViewById(R.id.lvHotbrands);
		// This view is the listener for both pulls.
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		adapter = new NoticeAdapter(activity);
		listView.setAdapter(adapter);
		adapter.setItems(this.items);
		listView.setOnItemClickListener(new OfficeMailListItemClickListener(
				this));
		listView.setOnItemLongClickListener(new OfficeMailListItemLongClickListener(
				this));
	}

	@Override
	public final void onLoadMore() {
		// Tab 0 is the inbox, fetched by OfficeMailListTask, and tab 1 is the outbox, fetched by
		// OfficeMailLoadTask. The next page number is passed to the task and stored only when a
		// result arrives. With nothing more to fetch, only the footer spinner is closed.
		switch (activity.currentTab) {
		case 0:
			if (activity.inboxHasMore) {
				(new OfficeMailListTask()).execute(new Object[] { activity,
						this, activity.currentUser.uuid, 1 + activity.inboxPage,
						activity.currentUser.userId });
			} else {
				refreshView.onFooterRefreshComplete();
			}
			break;
		case 1:
			if (activity.outboxHasMore) {
				(new OfficeMailLoadTask()).execute(new Object[] { activity,
						this, activity.currentUser.uuid, 1 + activity.outboxPage,
						activity.currentUser.userId });
			} else {
				refreshView.onFooterRefreshComplete();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A false status only shows the failure toast and leaves all paging state unchanged. The inbox
	 * flag chooses which set of activity fields is updated.
	 */
	public final void handleLoadResult(boolean status, EmailListResult result,
			boolean inbox) {
		if (status) {
			if (inbox) {
				if (result != null) {
					// The stored page comes from the reply, not the request. A null reply keeps
					// the old value.
					activity.inboxPage = result.pageNo;
				}
				// Page 1 starts a new list, so a refresh replaces the old mails instead of
				// appending them again.
				if (activity.inboxPage == 1) {
					activity.inboxItems = new ArrayList();
				}
				if (result != null && result.list != null
						&& result.list.size() > 0) {
					int page = activity.inboxPage;
					activity.inboxItems.addAll(result.list);
					// A page holds 10 mails
					if (result.totalCount > page * 10) {
						activity.inboxHasMore = true;
					} else {
						activity.inboxHasMore = false;
					}
				}
			} else {
				if (result != null) {
					activity.outboxPage = result.pageNo;
				}
				if (activity.outboxPage == 1) {
					activity.outboxItems = new ArrayList();
				}
				if (result != null && result.list != null
						&& result.list.size() > 0) {
					int page = activity.outboxPage;
					activity.outboxItems.addAll(result.list);
					if (result.totalCount > page * 10) {
						activity.outboxHasMore = true;
					} else {
						activity.outboxHasMore = false;
					}
				}
			}
			// Once the lists have changed, the activity rewires its pager listeners, passes
			// currentTab to viewPager.a and posts message 0 to its handler.
			activity.setPageListener();
			activity.setListeners();
			activity.viewPager.a(activity.currentTab);
			activity.handler.sendEmptyMessage(0);
		} else {
			Toast.makeText(activity, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
		}
		// Both spinners and the dialog are closed on success and on failure alike.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		activity.closeProgressDialog();
	}

	@Override
	public final void onRefresh() {
		switch (activity.currentTab) {
		case 0:
			// Because the page is set to 1 before the request, even a null reply leads
			// handleLoadResult to start a new, empty list for this tab.
			activity.inboxPage = 1;
			(new OfficeMailListTask()).execute(new Object[] { activity, this,
					activity.currentUser.uuid, activity.inboxPage,
					activity.currentUser.userId });
			break;
		case 1:
			activity.outboxPage = 1;
			(new OfficeMailLoadTask()).execute(new Object[] { activity, this,
					activity.currentUser.uuid, activity.outboxPage,
					activity.currentUser.userId });
			break;
		default:
			break;
		}
	}
}
