/*
 * Shows the signed-in user's inbox messages as a paged list with pull-down refresh and pull-up
 * loading. The constructor inflates the paged-list layout, hides its top bar, registers this view
 * as both pull listeners and loads page 1 with a progress dialog. loadData passes the activity,
 * this view, the user's uuid, the page number and the user id to a HomeItemLoadTask. onDataLoaded
 * takes a page result, replaces the rows on page 1 or appends them otherwise, and decides whether
 * another pull-up may load. pageIndex is the shared state: pulls move it forward or reset it to 1,
 * and failures step it back.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.message.MessageListResponse;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.HtmlItemAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.HomeItemLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class InboxListView
  extends RelativeLayout
  implements LoadMoreListener, RefreshListener
{
  NewHomeActivity activity;
  private HtmlItemAdapter adapter;
  /**
   * Set only by onDataLoaded; while it is false, a pull-up just closes the footer without sending
   * a request.
   */
  private boolean hasMore = false;
  List items = new ArrayList();
  private ListView listView;
  private int pageIndex = 1;
  private PullToRefreshView refreshView;
  private UserInfo session = new UserInfo();
  
  public InboxListView(Context context)
  {
    super(context);
    this.activity = ((NewHomeActivity) context);
    this.session = ((MyApplication)this.activity.getApplication()).loadCurrentUser();
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.paged_list_layout, this);
    findViewById(R.id.paged_list_top_view).setVisibility(View.GONE);
    this.refreshView = ((PullToRefreshView)findViewById(R.id.refresh_root));
    this.refreshView.setOnFooterRefreshListener(this);
    this.refreshView.setOnHeaderRefreshListener(this);
    this.listView = ((ListView)findViewById(R.id.lvHotbrands));
    this.adapter = new HtmlItemAdapter(this.activity);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new PagedListItemClickListener(this));
    loadData(true);
  }
  
  private void loadData(boolean isNeedDialog)
  {
    if (this.activity.isNetworkAvailable(this.activity))
    {
      new HomeItemLoadTask().execute(new Object[] { this.activity, this, this.session.uuid, Integer.valueOf(this.pageIndex), this.session.userId });
      if (isNeedDialog) {
        this.activity.showProgressDialog();
      }
    }
    else
    {
      // Undoes the increment onLoadMore made, so the next pull-up asks for the same page again.
      if (this.pageIndex > 1) {
        this.pageIndex -= 1;
      }
      this.activity.showNetworkErrorDialog();
    }
  }
  
  public final void onDataLoaded(boolean success, MessageListResponse response)
  {
    // Both pull indicators are closed whatever the outcome, since either kind of pull may have
    // started this load.
    this.activity.closeProgressDialog();
    this.refreshView.onHeaderRefreshComplete();
    this.refreshView.onFooterRefreshComplete();
    if (success)
    {
      this.pageIndex = response.pageNo;
      if (this.pageIndex == 1) {
        // Page 1 starts a new list, which drops the old rows on refresh; later pages are appended
        // to it.
        this.items = new ArrayList();
      }
      this.hasMore = false;
      if ((response != null) && (response.messages != null) && (response.messages.size() > 0))
      {
        int i = this.pageIndex;
        this.items.addAll(response.messages);
        // More pages remain while the total exceeds ten times the page number. With totalCount 23,
        // page 2 gives 23 > 20, so a pull-up loads page 3; on page 3, 23 > 30 is false.
        if (response.totalCount > i * 10) {
          this.hasMore = true;
        } else {
          this.hasMore = false;
        }
      }
      this.adapter.setItems(this.items);
      return;
    }
    if (this.pageIndex > 1) {
      this.pageIndex -= 1;
    }
    Toast.makeText(this.activity, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public final void onLoadMore()
  {
    if (this.hasMore)
    {
      this.pageIndex += 1;
      loadData(false);
      return;
    }
    this.refreshView.onFooterRefreshComplete();
  }
  
  @Override
  public final void onRefresh()
  {
    this.pageIndex = 1;
    loadData(false);
  }
}
