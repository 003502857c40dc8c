/*
 * A paged, pull-to-refresh list of reminders for one category, chosen by listType. The
 * constructor, pull-to-refresh, load-more and the friend-request results each start a
 * HomeDataTask. Its arguments are activity, this view, uuid, a category string, a page number and
 * userId. onListLoaded handles each response: it stops every progress indicator, replaces or
 * extends items and works out whether more pages exist. The list, the page counter and the hasMore
 * flag are shared between these calls. The friend-request buttons report back through
 * onAddFriendResult and onIgnoreFriendResult, which reload the category "2" list from page 1.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.reminder.RemindList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.HomeDataTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class PagedListView extends RelativeLayout implements
LoadMoreListener, RefreshListener {


	/**
	 * Listing is done as soon as the view is built. type 0..4 selects the category string, and any
	 * other value sends no request.
	 */
	public PagedListView(Context context, int type ){
		super(context);
		listType = type;
		// The context must be a NewHomeActivity. The cast throws otherwise, and later calls reach
		// the dialogs and the stored user through this reference.
		activity = (NewHomeActivity)context;
		((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.paged_list_layout, this);
		refreshView = (PullToRefreshView)findViewById(R.id.refresh_root);
        refreshView.setOnFooterRefreshListener(this);  
        refreshView.setOnHeaderRefreshListener(this);
        
		listView = (ListView)findViewById(R.id.lvHotbrands);
		
		// The adapter starts with its own empty list, so it shows the placeholder row until the
		// first response arrives.
		adapter = new FriendListAdapter(this, activity, new ArrayList());
		listView.setAdapter( adapter);
		listView.setOnItemClickListener( new ItemClickHandler(this));
		// The adapter now holds the list from the field initializer. The assignment below replaces
		// items with a new list that the adapter sees only at the next updateAdapter call.
		updateAdapter();
		
		
		items = new ArrayList();
		HomeDataTask homedatatask = new HomeDataTask();
		// Mapping of listType to category string: 0 to "1", 1 to "2", 2 to "6", 3 to "3" and 4 to
		// "4". The first request always asks for page 1.
		switch (listType) {
		case 0:
			 homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "1", 1, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			 break;
		case 1:
			 homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "2", 1, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			 break;
		case 2:
			 homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "6", 1, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			 break;
		case 3:
			homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "3", 1, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			break;
		case 4:
			homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "4", 1, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			break;
		default:
			break;
		}

		currentPage = 1;
		// onListLoaded closes this dialog when the response arrives.
		activity.showProgressDialog();
			
	} 

	private void updateAdapter()
	{
		// The adapter gets the same list object as items, and setItems notifies the list view so
		// it redraws.
		adapter.setItems(items);
	} 

	@Override
	public final void onLoadMore() {
		HomeDataTask homedatatask = new HomeDataTask();
		switch (listType) {
		case 0:
			if(hasMore)
			{
					// currentPage is raised before the request. onListLoaded then overwrites it
					// with the page number the server returns, or lowers it again on failure.
					currentPage++;
			 homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "1", currentPage, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			} else
			{
				refreshView.onFooterRefreshComplete();
			}
			break;
		case 1:
			if(hasMore)
			{
				currentPage++;
			homedatatask.execute( new Object[] {
			 		activity, this,
			 		((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "2", currentPage, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			});
			} else
			{
				refreshView.onFooterRefreshComplete();
			}
			break;
		case 2:
			if(hasMore)
			{
				currentPage++;
			homedatatask.execute( new Object[] {
			 		activity, this,
			 		((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "6", currentPage,((MyApplication)activity.getApplication()).loadCurrentUser().userId
			});
			} else
			{
				refreshView.onFooterRefreshComplete();
			}
			break;
		case 3:
			if(hasMore)
			{
				currentPage++;
			homedatatask.execute( new Object[] {
			 		activity, this,
			 		((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "3", currentPage,((MyApplication)activity.getApplication()).loadCurrentUser().userId
			});
			} else
			{
				refreshView.onFooterRefreshComplete();
			}
			break;
		case 4:
			if(hasMore)
			{
				currentPage++;
			homedatatask.execute( new Object[] {
			 		activity, this,
			 		((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "4", currentPage,((MyApplication)activity.getApplication()).loadCurrentUser().userId
			});
			} else
			{
				refreshView.onFooterRefreshComplete();
			}
			break;
		default:
			break;
		}
		
	} 

	public final void onListLoaded(boolean flag, RemindList remindlist)
	{
		// All three indicators are stopped first, whichever request produced this response and
		// whether or not it succeeded.
		activity.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if(flag)
		{
			// The server's page number is used. A page-1 response, whether from the constructor, a
			// refresh or a friend-request reload, starts a new list instead of appending.
			currentPage = remindlist.pageNo;
			if(currentPage == 1)
				items = new ArrayList();
			if(remindlist != null && remindlist.items != null && remindlist.items.size() > 0)
			{
				int i = currentPage;
				// Later pages are appended to the current list, so a page n response extends pages
				// 1 to n-1.
				items.addAll(remindlist.items);
				// Pages hold 10 entries each
				if(remindlist.totalCount > i * 10)
				{
					hasMore = true;
				} else
				{
					hasMore = false;
				}
			}
			// The adapter is rebound even when the page had no items. An empty page 1 therefore
			// shows the placeholder row, and hasMore keeps its earlier value.
			updateAdapter();
		} else if(currentPage > 1)
		{
			// A failed load-more gives back the page it raised.
			currentPage--;
		}
	}

	@Override
	public final void onRefresh() {
		HomeDataTask homedatatask = new HomeDataTask();
		switch (listType) {
		case 0:
			 homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "1", 1, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			 break;
		case 1:
			 homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "2", 1, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			 break;
		case 2:
			 homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "6", 1, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			 break;
		case 3:
			homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "3", 1, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			break;
		case 4:
			homedatatask.execute( new Object[] {
					 activity, this,
					 ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "4", 1, ((MyApplication)activity.getApplication()).loadCurrentUser().userId
			 });
			break;
		default:
			break;
		}

		currentPage = 1;
		
	}

	/**
	 * flag false shows the generic loading-failed toast. flag true with flag1 false shows the
	 * accept-failed toast. Only when both are true is the success toast shown and the list
	 * reloaded.
	 */
	public final void onAddFriendResult(boolean flag, boolean flag1)
	{
		activity.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if(flag)
		{
			if(flag1)
			{
				Toast.makeText(activity, "同意好友请求成功", Toast.LENGTH_SHORT).show();
				HomeDataTask homedatatask = new HomeDataTask();
				// The reload always uses category "2" page 1, whatever this view's listType is.
				// currentPage is reset to match.
				homedatatask.execute(new Object[] {
					activity, this, ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "2", 1,
					((MyApplication)activity.getApplication()).loadCurrentUser().userId
				});
				currentPage = 1;
				activity.showProgressDialog();
			} else
			{
				Toast.makeText(activity, "同意好友请求失败", Toast.LENGTH_SHORT).show();
			}
		} else
		{
			Toast.makeText(activity, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Mirrors onAddFriendResult for the ignore button: same flag handling, its own toasts and the
	 * same category "2" page-1 reload.
	 */
	public final void onIgnoreFriendResult(boolean flag, boolean flag1)
	{
		activity.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if(flag)
		{
			if(flag1)
			{
				Toast.makeText(activity, "忽略好友请求成功", Toast.LENGTH_SHORT).show();
				HomeDataTask homedatatask = new HomeDataTask();
				// As after an accept, the category "2" list is reloaded from page 1 and the
				// progress dialog is opened until onListLoaded closes it.
				homedatatask.execute(new Object[] {
					activity, this, ((MyApplication)activity.getApplication()).loadCurrentUser().uuid, "2", 1,
					((MyApplication)activity.getApplication()).loadCurrentUser().userId
				});
				currentPage = 1;
				activity.showProgressDialog();
			} else
			{
				Toast.makeText(activity, "忽略好友请求失败", Toast.LENGTH_SHORT).show();
			}
		} else
		{
			Toast.makeText(activity, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The entries loaded so far, in page order. A page-1 response replaces this list, and later
	 * pages append to it.
	 */
	private List items = new ArrayList();
	/**
	 * Set only after a non-empty page: true when totalCount > pageNo * 10. For example, totalCount
	 * 25 is more at page 2 (25 > 20) but not at page 3 (25 > 30).
	 */
	private boolean hasMore;
	private FriendListAdapter adapter;
	 /**
	  * Package-private so FriendListAdapter's click listeners can reach the progress dialog and
	  * the user info.
	  */
	 NewHomeActivity activity;
	/**
	 * onLoadMore raises this before a request. onListLoaded sets it to the server's pageNo, or
	 * lowers it after a failed later page.
	 */
	private int currentPage = 1;
	private ListView listView;
	private PullToRefreshView refreshView;
	/**
	 * The category selector given to the constructor. Only 0 to 4 lead to requests.
	 */
	private int listType;




}
