/*
 * Shows one tab of the personal blog list as a pull-to-refresh list backed by BlogListAdapter, and
 * answers both pull directions with a BlogListRefreshTask built from the activity's session,
 * filterA and circleId. onDataLoaded applies a result to BlogMyselfListActivity: tab 0 uses the
 * key "friends" and the all counters, and tab 1 uses "my" and the my counters. The paging state
 * lives on the activity, so both page views read and write the same counters.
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

public final class BlogMyselfListPageView extends RelativeLayout implements LoadMoreListener, RefreshListener {
    final BlogMyselfListActivity activity;
    /**
     * This is the same list object handed to the adapter, and BlogPersonalItemClickListener looks
     * up tapped rows in it by position.
     */
    List items;

    private ListView listView;
    private BlogListAdapter adapter;
    private PullToRefreshView refreshView;

    public BlogMyselfListPageView(BlogMyselfListActivity activity, Context context, List items) {
        super(context);
        this.activity = activity;
        this.items = items;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view makes the findViewById calls below find the refresh root and
        // the list.
        inflater.inflate(R.layout.refresh_list_page, this); //绑定视图

        refreshView = (PullToRefreshView) findViewById(R.id.refresh_root);
        listView = (ListView) findViewById(R.id.lvHotbrands);

        // This view registers itself for both footer and header pulls, and onDataLoaded closes
        // both spinners.
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        adapter = new BlogListAdapter(activity);
        listView.setAdapter(adapter);
        adapter.setItems(this.items);
        listView.setOnItemClickListener(new BlogPersonalItemClickListener(this));
        listView.setOnItemLongClickListener(new BlogPersonalItemLongClickListener(this));
    }

    /**
     * The request asks for the page after the current one, and the counter follows the page that
     * arrives, so the next page is fetched. With nothing
     * left, the footer spinner closes at once. Argument order is an empty first string, userId,
     * page, filterA, circleId, uuid, then the tab key.
     */
    @Override
    public void onLoadMore() {
        BlogListRefreshTask task=new BlogListRefreshTask();
        // A currentTab other than 0 or 1 starts no task and leaves the footer spinner open.
        switch (activity.currentTab) {
            case 0:
                if (activity.allHasMore) {
                    task.execute(activity, this, "", activity.userSession.userId, activity.allPage + 1, activity.filterA, activity.circleId, activity.userSession.uuid,"friends");
                } else {
                    refreshView.onFooterRefreshComplete();
                }
                break;
            case 1:
                if (activity.myHasMore) {
                    task.execute(activity, this, "", activity.userSession.userId, activity.myPage + 1, activity.filterA, activity.circleId, activity.userSession.uuid, "my");
                } else {
                    refreshView.onFooterRefreshComplete();
                }
                break;

        }
    }

    /**
     * page.pageNo is read before any null check, so a successful call needs a non-null page. tab
     * "friends" selects the all counters.
     */
    public void onDataLoaded(boolean success, BlogPage page, String tab) {
        if (success) {
            if (tab.equals("friends")) {
                activity.allPage = page.pageNo;
                // Page 1 replaces the tab's list with an empty one, so a refresh drops earlier
                // rows. Later pages append to the existing list.
                if(activity.allPage==1) {
                    activity.allItems = new ArrayList();
                }
                int count=0;            //当前已加载的页数
                if (page != null && page.list != null && page.list.size() > 0) {//如果新加载项有数据
                    // count is the page just loaded, and the flag is true while totalCount exceeds
                    // count*10. For example, totalCount 10 on page 1 gives 10 > 10 false, so
                    // loading stops; totalCount 11 gives true. A page with no rows leaves the flag
                    // as it was.
                    count=activity.allPage;
                    activity.allItems.addAll(page.list);
                    // 如果服务器上还有数据应该加载则设置为true（每页10条）
                    if(page.totalCount>count*10) {
                        activity.allHasMore = true;
                    } else {
                        activity.allHasMore = false;
                    }
                }

            } else {
                // Any tab key other than "friends" falls here and updates the my counters.
                activity.myPage = page.pageNo;
                if(activity.myPage==1) {
                    activity.myItems = new ArrayList();
                }
                int count=0;
                if (page != null && page.list != null && page.list.size() > 0) {
                    count=activity.myPage;
                    activity.myItems.addAll(page.list);
                    // 如果服务器上还有数据应该加载则设置为true（每页10条）
                    if(page.totalCount>count*10) {
                        activity.myHasMore = true;
                    } else {
                        activity.myHasMore = false;
                    }
                }
            }
            // After either tab is updated, the activity re-attaches its listeners, passes
            // currentTab to the pager and queues message 0 on its handler.
            activity.addPageListener();
            activity.bindListeners();
            activity.pager.a(activity.currentTab);
            activity.handler.sendEmptyMessage(0);
        } else {
            Toast.makeText(activity, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
        }
        // These three calls run whether or not loading succeeded, so the spinners and dialog close
        // either way.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        activity.closeProgressDialog();
    }

    /**
     * Refresh always requests page 1 literally; onDataLoaded resets the counter to match.
     */
    @Override
    public void onRefresh() {
        BlogListRefreshTask task=new BlogListRefreshTask();
        // A currentTab outside 0 and 1 starts no task, and the header spinner stays open.
        switch (activity.currentTab) {
            case 0:
                task.execute(activity, this, "", activity.userSession.userId, 1, activity.filterA, activity.circleId, activity.userSession.uuid, "friends");
                break;
            case 1:
                task.execute(activity,this,"",activity.userSession.userId,1,activity.filterA,activity.circleId,activity.userSession.uuid,"my");
                break;
        }
    }
}
