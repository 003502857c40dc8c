/*
 * Shows one tab of the blog list as a pull-to-refresh list backed by TalkListAdapter, and answers
 * both kinds of pull by starting a BlogListPageTask with the activity's filters and session.
 * onDataLoaded applies a loaded page: it updates the tab's page counter, item list and has-more
 * flag, which live on BlogListActivity and are shared by both page views. It then re-binds the
 * activity's listeners and closes the spinners and the progress dialog. Tab 0 pairs with the key
 * "all" and tab 1 with "my".
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.social.TalkPage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.TalkListAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.BlogListPageTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public final class BlogListPageView extends RelativeLayout implements LoadMoreListener, RefreshListener {
    final BlogListActivity activity;
    /**
     * The adapter is given this same list, and the item click listener indexes into it by row
     * position.
     */
    List items;

    private ListView listView;
    private TalkListAdapter adapter;
    private PullToRefreshView refreshView;

    public BlogListPageView(BlogListActivity activity, Context context, List items) {
        super(context);
        this.activity = activity;
        this.items = items;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated straight into this RelativeLayout, so the two findViewById calls
        // below search its children.
        inflater.inflate(R.layout.refresh_list_page, this); //绑定视图

        refreshView = (PullToRefreshView) findViewById(R.id.refresh_root);
        listView = (ListView) findViewById(R.id.lvHotbrands);

        // This view registers itself for both footer and header pulls, and onDataLoaded closes
        // both spinners.
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        adapter = new TalkListAdapter(activity);
        listView.setAdapter(adapter);
        adapter.setItems(this.items);
        listView.setOnItemClickListener(new BlogListItemClickListener(this));
        listView.setOnItemLongClickListener(new BlogListItemLongClickListener(this));
    }

    /**
     * The task requests the page after the current counter; onDataLoaded advances the counter once it loads.
     * When the tab has no more data, the footer spinner closes at once.
     */
    @Override
    public void onLoadMore() {
        BlogListPageTask task=new BlogListPageTask();
        // A currentTab other than 0 or 1 matches no case, so no task starts.
        switch (activity.currentTab) {
            case 0:
                if (activity.allHasMore) {
                    // Argument order is circleId, userId, page, filterA, filterB, uuid, userType,
                    // then the tab key. onDataLoaded compares that key against "all".
                    task.execute(activity,this,activity.circleId,activity.userSession.userId,activity.allPage + 1,activity.filterA,activity.filterB,activity.userSession.uuid,activity.userType,"all");
                } else {
                    refreshView.onFooterRefreshComplete();
                }
                break;
            case 1:
                if (activity.myHasMore) {
                    task.execute(activity,this,activity.circleId,activity.userSession.userId,activity.myPage + 1,activity.filterA,activity.filterB,activity.userSession.uuid,activity.userType,"my");
                } else {
                    refreshView.onFooterRefreshComplete();
                }
                break;
        }
    }

    /**
     * page.pageNo is read before the null checks below, so a successful call needs a non-null
     * page. tab chooses which of the activity's two lists changes.
     */
    public void onDataLoaded(boolean success, TalkPage page, String tab) {
        if (success) {
            if (tab.equals("all")) {
                activity.allPage = page.pageNo;
                // Page 1 is a fresh start, so the tab's list is swapped for an empty one before
                // the rows are appended. Later pages append to the existing list.
                if(activity.allPage==1) {
                    activity.allItems = new ArrayList();
                }
                int count=0;            //当前已加载的页数
                if (page != null && page.list != null && page.list.size() > 0) {//如果新加载项有数据
                    // count is the page just loaded, and at ten rows per page the flag stays true
                    // while totalCount exceeds count*10. For example, totalCount 25 on page 2
                    // gives 25 > 20, so there is more to load; on page 3, 25 > 30 fails. An empty
                    // page leaves the flag unchanged.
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
                // Any tab key other than "all" lands here and updates the my counters.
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
        // These three calls run on success and failure alike, so no spinner or progress dialog is
        // left open.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        activity.closeProgressDialog();
    }

    /**
     * Fetches page 1 for the current tab. onDataLoaded then resets the counter and replaces that
     * tab's list with the result.
     */
    @Override
    public void onRefresh() {
        // A currentTab outside 0 and 1 starts no task, and the header spinner stays open.
        BlogListPageTask task=new BlogListPageTask();
        switch (activity.currentTab) {
            case 0:
                task.execute(activity,this,activity.circleId,activity.userSession.userId,1,activity.filterA,activity.filterB,activity.userSession.uuid,activity.userType,"all");
                break;
            case 1:
                task.execute(activity, this, activity.circleId, activity.userSession.userId, 1, activity.filterA,activity.filterB, activity.userSession.uuid,activity.userType, "my");
                break;
        }
    }

}
