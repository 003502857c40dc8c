/*
 * One page of the two-tab circle album list: it inflates a pull-to-refresh list, fills an
 * AlbumListAdapter with the album list it was given, and routes row taps and long presses to their
 * listeners. Pull-down refresh and pull-up load-more start an AlbumQuanziListTask for the
 * activity's current tab, with key all for tab 0 and my for tab 1. onDataLoaded takes a loaded
 * page, updates the activity's page number, album list and has-more flag for its key, then
 * rebuilds the pager and ends both refresh indicators.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.album.AlbumInfo;
import com.neusoft.edu.album.AlbumList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.AlbumListAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.AlbumQuanziListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public final class AlbumQuanziListPageView extends RelativeLayout
  implements LoadMoreListener, RefreshListener
{
  private ListView listView;
  private AlbumListAdapter adapter;
  final AlbumQuanziListActivity activity;
  List items;
  private PullToRefreshView refreshView;
  /**
   * True only for tabType 1; the adapter receives it at construction, and the row click listener
   * turns it into tab_type my instead of all.
   */
  boolean showMine = false;

  public AlbumQuanziListPageView(AlbumQuanziListActivity activity, Context context, List items, int tabType)
  {
    super(context);
    this.activity = activity;
    this.items = items;
    if (tabType == 1)
      this.showMine=true;
    else this.showMine=false;
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.main_listpage, this);
    this.refreshView = ((PullToRefreshView)findViewById(R.id.refresh_root));
    this.listView = ((ListView)findViewById(R.id.list_refresh));
    this.refreshView.setOnFooterRefreshListener(this);
    this.refreshView.setOnHeaderRefreshListener(this);
    this.adapter = new AlbumListAdapter(activity, this.showMine);
    this.listView.setAdapter(this.adapter);
    this.adapter.setItems(this.items);
    this.listView.setOnItemClickListener(new AlbumQuanziPageItemClickListener(this));
    this.listView.setOnItemLongClickListener(new AlbumQuanziPageItemLongClickListener(this));
  }

  
  /**
   * A success with key all writes to the activity's my fields, and any other key writes to the
   * circle fields; page 1 replaces the list with a new one, and later pages append. A failure only
   * shows a toast.
   */
  public final void onDataLoaded(boolean success, AlbumList page,String tab)
  {
	if (success)
    {
      if(tab.equals("all")){
    	  this.activity.myPage = page.pageNo;
      if (this.activity.myPage == 1)
        this.activity.myAlbums = new ArrayList<AlbumInfo>();
      if ((page != null) && (page.list != null) && (page.list.size() > 0))
      {
    	int lastPage = this.activity.myPage;
        this.activity.myAlbums.addAll(page.list);
        // Pages are counted as 10 items: totalCount 25 on page 2 gives 25 > 20, so more remain; on
        // page 3, 25 > 30 is false. A page with no items leaves the flag as it was.
        if (page.totalCount > lastPage * 10){
        	  this.activity.myHasMore=true;
          }else{
        	  this.activity.myHasMore=false;
          }
      }
      }else {
        this.activity.circlePage = page.pageNo;
          if (this.activity.circlePage == 1)
            this.activity.circleAlbums = new ArrayList<AlbumInfo>();
          if ((page != null) && (page.list != null) && (page.list.size() > 0))
          {
          	int lastPage = this.activity.circlePage;
              this.activity.circleAlbums.addAll(page.list);
              if (page.totalCount > lastPage * 10){
              		this.activity.circleHasMore = true;
                }else{
                	this.activity.circleHasMore = false;
                }
           }
      }
      // Rebuilding the pager, rebinding listeners, passing currentTab to viewPager.a and sending
      // message 0 to the activity's handler happen only after a successful load.
      this.activity.setupPager();
      this.activity.bindListeners();
      this.activity.viewPager.a(this.activity.currentTab);
      this.activity.handler.sendEmptyMessage(0);
    }else{
    	Toast.makeText(activity, R.string.loading_error, Toast.LENGTH_SHORT).show();
    }
	
    // Both indicators end and the dialog closes whichever gesture started the load, failures
    // included.
    refreshView.onHeaderRefreshComplete();
    refreshView.onFooterRefreshComplete();
    
    this.activity.closeProgressDialog();
  }

  @Override
public void onRefresh() {
	AlbumQuanziListTask loadData= new AlbumQuanziListTask();
	// Refresh always asks for page 1 of the current tab; a tab other than 0 or 1 starts no task.
	switch (this.activity.currentTab) {
	case 0:
		loadData.execute(this.activity, this, this.activity.circleId, "all", this.activity.user.userId, this.activity.user.uuid,this.activity.user.userFullname,1,this.activity.getUserType);
		break;
	case 1:
		loadData.execute(this.activity, this, this.activity.circleId, "my", this.activity.user.userId, this.activity.user.uuid,this.activity.user.userFullname,1,this.activity.getUserType);
		break;
	default:
		break;
	}
  }
  @Override
  public void onLoadMore() {
  AlbumQuanziListTask loadData= new AlbumQuanziListTask();
  switch (this.activity.currentTab) {
	case 0:
		// Tab 0 checks myHasMore and asks for myPage + 1 under key all, and tab 1 checks
		// circleHasMore and asks for circlePage + 1 under key my; with no more pages,
		// onFooterRefreshComplete is called at once instead.
		if(this.activity.myHasMore){
			loadData.execute(this.activity, this, this.activity.circleId, "all", this.activity.user.userId, this.activity.user.uuid,this.activity.user.userFullname,this.activity.myPage + 1,this.activity.getUserType);
		}else{
			refreshView.onFooterRefreshComplete();
		}
		break;
	case 1:
		if(this.activity.circleHasMore){
			loadData.execute(this.activity, this, this.activity.circleId, "my", this.activity.user.userId, this.activity.user.uuid,this.activity.user.userFullname,this.activity.circlePage + 1,this.activity.getUserType);
		}else{
			refreshView.onFooterRefreshComplete();
		}
		break;
	default:
		break;
		}
}
}
