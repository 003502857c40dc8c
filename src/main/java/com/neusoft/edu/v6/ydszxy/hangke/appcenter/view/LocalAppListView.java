/*
 * Lists the apps kept in the "LocalAppInfo" store for the logged-in user inside a pull-to-refresh
 * container. The constructor reads the list from the store once and gives it to the adapter. A
 * pull-down refresh resets page to 1. Load-more raises page only while hasMore is true. Both then
 * call requestData, and nothing here reads the store again after construction.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.AppInstallAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class LocalAppListView extends RelativeLayout implements
        LoadMoreListener, RefreshListener {
    private NewHomeActivity activity;
    /**
     * One-based page counter, reset to 1 on every refresh.
     */
    private int page = 1;
    private ListView listView;
    private AppInstallAdapter adapter;
    private PullToRefreshView refreshView;
    private List items = new ArrayList();
    /**
     * Starts false, so at first load-more only ends the footer state.
     */
    private boolean hasMore = false;

    public LocalAppListView(Context context) {
        super(context);
        // The context must be a NewHomeActivity, or this cast throws ClassCastException.
        this.activity = ((NewHomeActivity) context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        inflater.inflate(R.layout.activity_oauth_list_view, this);

        this.refreshView = ((PullToRefreshView) findViewById(R.id.oauth_apps_pull_refresh_view));
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.listView = ((ListView) findViewById(R.id.oauth_app_list));
        // The adapter gets the logged-in user's id, under which the login saved their apps.
        this.adapter = new AppInstallAdapter(this.activity,
                new ArrayList(), this.activity.getUserInfo().userId);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new LocalAppItemClickListener(this));
        // init must run before getApps, which takes no store name.
        AppStorage.init(this.activity, "LocalAppInfo");
        // The apps are read for the same user id that was given to the adapter above.
        items = AppStorage.getApps(this.activity.getUserInfo().userId);
        this.adapter.setItems(items);
    }

    // Only the offline case is handled: it ends both refresh states and shows an error.
    private void requestData() {
        if (!this.activity.isNetworkAvailable(this.activity)) {
            this.refreshView.onHeaderRefreshComplete();
            this.refreshView.onFooterRefreshComplete();
            this.activity.showNetworkErrorDialog();
        }
    }

    @Override
    public final void onLoadMore() {
        // For example, with page 1 and hasMore true, page becomes 2 before requestData runs.
        if (hasMore) {
            this.page += 1;
            requestData();
        } else {
            this.refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public final void onRefresh() {
        // A pull-down refresh always starts again from the first page.
        this.page = 1;
        requestData();
    }
}
