/*
 * Paged, pull-to-refresh list of apps hosted in a BeforeLoginActivity. The constructor inflates
 * the layout, registers itself for both header and footer refresh, and starts a LoginCheckTask for
 * page 1, passing itself along. onDataLoaded takes each page result: it stops every spinner,
 * replaces items on page 1 or appends to them otherwise, and recomputes hasMore. onRefresh
 * restarts from page 1 and onLoadMore asks for pageIndex + 1. The items field is shared with
 * AppListLayoutItemClickListener, which reads it by row position.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.AppInstallAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.LoginCheckTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BeforeLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表页
 * 
 */
public final class AppListLayout extends RelativeLayout implements LoadMoreListener, RefreshListener {
    private AppInstallAdapter adapter;
    /** 宿主activity的引用 */
    /* package */BeforeLoginActivity activity;
    private ListView listView;
    private PullToRefreshView refreshView;

    /** 当前页码 */
    private int pageIndex = 1;

    List items = new ArrayList();


    /** 是否还有更多请求 */
    private boolean hasMore;

    public AppListLayout(Context context) {
        super(context);
        // The context must be a BeforeLoginActivity; any other context fails this cast with a
        // ClassCastException.
        activity = (BeforeLoginActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.paged_list_layout, this);
        refreshView = (PullToRefreshView) findViewById(R.id.refresh_root);
        refreshView.setOnFooterRefreshListener(AppListLayout.this);
        refreshView.setOnHeaderRefreshListener(AppListLayout.this);
        listView = (ListView) findViewById(R.id.lvHotbrands);
        // The adapter starts on an empty list, and updateAdapter then hands it the shared items
        // list.
        adapter = new AppInstallAdapter(activity, new ArrayList(), "visitor_user_id");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppListLayoutItemClickListener(this));
        updateAdapter();
        new LoginCheckTask().execute(activity, AppListLayout.this, pageIndex);
        // The progress dialog shown here is closed by onDataLoaded.
        activity.showProgressDialog();
    }

    private void updateAdapter() {
        adapter.setItems(items);
    }

    @Override
    public final void onLoadMore() {
        // Without network the footer spinner is stopped at once and an error dialog shown; with
        // network but no further pages, the spinner is simply stopped.
        if (activity.isNetworkAvailable(activity)) {
            if (hasMore) {
                // pageIndex is not advanced here; onDataLoaded takes it from the result's pageNo.
                new LoginCheckTask().execute(activity, AppListLayout.this, pageIndex + 1);

            } else {
                refreshView.onFooterRefreshComplete();
            }

        } else {
            refreshView.onFooterRefreshComplete();
            activity.showNetworkErrorDialog();
        }
    }

    /**
     * 
     * @param result
     *            AppList or null
     */
    public final void onDataLoaded(boolean success, AppList result) {
        // All indicators are cleared first, so a failed or empty load never leaves a spinner
        // running.
        activity.closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();

        if (success) {
            if (result != null) {
                // A null result keeps the previous pageIndex, so after a refresh it is still 1 and
                // the list is cleared.
                pageIndex = result.pageNo;
            }
            if (pageIndex == 1) {
                // A new list replaces the old one instead of clearing it; updateAdapter later
                // hands the new list to the adapter.
                items = new ArrayList();
            }

            if (result != null && result.appList != null && result.appList.size() > 0) {
                int page = pageIndex;
                items.addAll(result.appList);
                // 每页 10 条
                if (result.totalCount > page * 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                
            } 
            updateAdapter();
                
        } else {
            Toast.makeText(activity, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRefresh() {
        if (activity.isNetworkAvailable(activity)) {
            // The page is reset before the request so the reply replaces the list instead of
            // appending to it.
            pageIndex = 1;
            new LoginCheckTask().execute(activity, AppListLayout.this, pageIndex);
        } else {
            refreshView.onHeaderRefreshComplete();
            activity.showNetworkErrorDialog();
        }
    }
}
