/*
 * One tab page of the personal blog list: a pull-to-refresh list showing either the activity's
 * allItems or its myItems. Header pulls call onRefresh and footer pulls call onLoadMore. Both
 * start a BlogListRefreshTask for the activity's currentTab, and the task reports back through
 * onLoadFinished. That method writes the page counter, list and has-more flag for the tab named by
 * its target tag straight into the activity. It then has the activity rebind its pager listeners
 * and show the current tab.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.social.BlogPage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.BlogListAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.BlogListRefreshTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public final class BlogPersonalListPageView extends RelativeLayout implements
    LoadMoreListener, RefreshListener
{

  /**
   * Shared screen state: page counters, lists, flags, filters and the session all live on the
   * activity, not on this view.
   */
  final BlogPersonalListActivity activity;
  /**
   * The list this page was built with; BlogItemClickListener reads rows from it by position.
   */
  List items;
  private PullToRefreshView pullView;
  private ListView listView;
  private BlogListAdapter adapter;

  public BlogPersonalListPageView (BlogPersonalListActivity blogpersonallistactivity,
      Context context, List items2)
  {
    super (context);
    activity = blogpersonallistactivity;
    items = items2;
    ((LayoutInflater) context
        .getSystemService (Context.LAYOUT_INFLATER_SERVICE))
        .inflate (R.layout.blog_list_layout, this);
    // The layout must supply these two ids. This view is registered as both the footer and the
    // header listener, so one pull view drives both kinds of load.
    pullView = (PullToRefreshView) findViewById (R.id.pull_to_refresh_view);
    listView = (ListView) findViewById (R.id.refresh_list_view);
    pullView.setOnFooterRefreshListener (this);
    pullView.setOnHeaderRefreshListener (this);
    adapter = new BlogListAdapter (activity);
    listView.setAdapter (adapter);
    adapter.setItems (items);
    listView.setOnItemClickListener (new BlogItemClickListener (this));
    listView.setOnItemLongClickListener (new BlogItemLongClickListener (this));
  }

  @Override
  public final void onLoadMore ()
  {
    BlogListRefreshTask task = new BlogListRefreshTask ();
    // The task gets the page after the counter; the counter itself is set from the response. With
    // no more data the footer is just closed. A tab value other than 0 or 1 starts no request.
    switch (activity.currentTab)
    {
      case 0:
        if (activity.allHasMore)
        {
          BlogPersonalListActivity blogpersonallistactivity = activity;
          // For example, with allPage at 2 the task asks for page 3.
          int nextAllPage = 1 + blogpersonallistactivity.allPage;
          // Arguments in order: activity, this view, blog user, session user, page, two filters,
          // session uuid, and a target tag. onLoadFinished uses the tag to pick which list to update.
          task.execute (new Object[]
          {
              activity, this, activity.blogUserId, activity.userSession.userId, Integer.valueOf (nextAllPage), activity.filterA, activity.filterB, activity.userSession.uuid, "friends"
          });
        }
        else
        {
          pullView.onFooterRefreshComplete ();
        }
        break;
      case 1:
        if (activity.myHasMore)
        {
          BlogPersonalListActivity blogpersonallistactivity1 = activity;
          int nextMyPage = 1 + blogpersonallistactivity1.myPage;
          task.execute (new Object[]
          {
              activity, this, activity.blogUserId, activity.userSession.userId, Integer.valueOf (nextMyPage), activity.filterA, activity.filterB, activity.userSession.uuid, "my"
          });
        }
        else
        {
          pullView.onFooterRefreshComplete ();
        }
        break;
      default:
        break;
    }
  }

  /**
   * flag reports whether the request worked, and blogpage is read only in that case. A target of
   * "friends" updates the first tab; any other value updates the second tab's state.
   */
  public final void onLoadFinished (boolean flag, BlogPage blogpage,
      String target)
  {
    if (flag)
    {
      if (target.equals ("friends"))
      {
        // The counter comes from the response, not from the page that was asked for. Page 1
        // replaces the list so a refresh drops stale rows, while later pages append.
        activity.allPage = blogpage.pageNo;
        if (activity.allPage == 1)
        {
          activity.allItems = new ArrayList ();
        }
        // An empty page adds nothing and leaves allHasMore as it was.
        if (blogpage != null && blogpage.list != null
            && blogpage.list.size () > 0)
        {
          // For example, totalCount 25 on page 2 gives 25 > 20, so more remain; on page 3 it gives
          // 25 > 30, which is false, and footer loads stop.
          int i = activity.allPage;
          activity.allItems.addAll (blogpage.list);
          // each page holds 10 entries
          if (blogpage.totalCount > i * 10)
          {
            activity.allHasMore = true;
          }
          else
          {
            activity.allHasMore = false;
          }
        }

      }
      else
      {
        activity.myPage = blogpage.pageNo;
        if (activity.myPage == 1)
        {
          activity.myItems = new ArrayList ();
        }
        if (blogpage != null && blogpage.list != null
            && blogpage.list.size () > 0)
        {
          int j = activity.myPage;
          activity.myItems.addAll (blogpage.list);
          // Same rule as the first tab: totalCount 10 on page 1 gives 10 > 10, which is false, so
          // no second page is requested.
          if (blogpage.totalCount > j * 10)
          {
            activity.myHasMore = true;
          }
          else
          {
            activity.myHasMore = false;
          }
        }

      }
      // Runs on each successful load of either tab, after the activity's lists and flags are
      // updated. The pager is then moved back to currentTab and message 0 is sent to the
      // activity's handler.
      activity.addPageListener ();
      activity.bindListeners ();
      activity.pager.setCurrentItem (activity.currentTab);
      activity.handler.sendEmptyMessage (0);
    }
    else
    {
      Toast.makeText (activity, R.string.p_fail_net, Toast.LENGTH_SHORT)
          .show ();
    }
    // Both pull indicators and the progress dialog are closed on success and on failure, so a
    // failed request still ends the pull animation.
    pullView.onHeaderRefreshComplete ();
    pullView.onFooterRefreshComplete ();
    activity.closeProgressDialog ();
  }

  @Override
  public final void onRefresh ()
  {
    BlogListRefreshTask task = new BlogListRefreshTask ();
    switch (activity.currentTab)
    {
      case 0:
        // A refresh requests page 1, so onLoadFinished resets this tab's counter and replaces
        // the list.
        task.execute (new Object[]
        {
            activity, this, activity.blogUserId, activity.userSession.userId, Integer.valueOf (1), activity.filterA, activity.filterB, activity.userSession.uuid, "friends"
        });
        break;
      // Same request for the second tab, tagged "my" so that onLoadFinished resets myPage and
      // myItems.
      case 1:
        task.execute (new Object[]
        {
            activity, this, activity.blogUserId, activity.userSession.userId, Integer.valueOf (1), activity.filterA, activity.filterB, activity.userSession.uuid, "my"
        });
        break;
    }
  }
}
