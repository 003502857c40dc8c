/*
 * Shows the home screen's app list inside a pull-to-refresh container and fetches it over the
 * network. The constructor loads the current user and binds an empty adapter. It then starts a
 * HomeQueryTask with the user's id and uuid, and shows a progress dialog. onDataLoaded takes a
 * load result: it closes the dialog, ends both refresh indicators, and replaces items on success
 * or shows a toast on failure. A pull-down refresh repeats the query only when the network is
 * available. Load-more just ends the footer state, because the footer is hidden.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppList;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.AppInstallAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.HomeQueryTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class AppListView extends RelativeLayout implements
        LoadMoreListener, RefreshListener {
    /**
     * Package-visible so AppItemClickListener can call showAppDetail on it.
     */
    NewHomeActivity activity;
    private ListView listView;
    private AppInstallAdapter adapter;
    private PullToRefreshView refreshView;
    /**
     * AppItemClickListener reads this list on taps; a successful load replaces it with the loaded
     * list.
     */
    List items = new ArrayList();
    private UserInfo appSession;

    public AppListView(Context context) {
        super(context);
        // The context must be a NewHomeActivity, or this cast throws ClassCastException.
        this.activity = ((NewHomeActivity) context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        inflater.inflate(R.layout.activity_oauth_list_view, this);
        // Its userId and uuid are read right below, so a null user would throw
        // NullPointerException in this constructor.
        this.appSession = ((MyApplication) this.activity.getApplication())
                .loadCurrentUser();

        this.refreshView = ((PullToRefreshView) findViewById(R.id.oauth_apps_pull_refresh_view));
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        // The footer stays hidden because the list has no paging.
        this.refreshView.setFooterVisibility(View.GONE);
        this.listView = ((ListView) findViewById(R.id.oauth_app_list));
        this.adapter = new AppInstallAdapter(this.activity,
                new ArrayList(), appSession.userId);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AppItemClickListener(this));

        // The list starts out empty; the query's result fills it later.
        updateList();
        new HomeQueryTask().execute(this.activity, this,
                this.appSession.userId, this.appSession.uuid);
        // This dialog stays up until onDataLoaded closes it.
        this.activity.showProgressDialog();
    }

    private void updateList() {
        this.adapter.setItems(this.items);
    }

    @Override
    public final void onLoadMore() {
        // There is no next page to load, so the footer state is ended straight away.
        this.refreshView.onFooterRefreshComplete();
    }

    public final void onDataLoaded(boolean success, AppList apps) {
        // Both indicators are ended whatever the outcome, so neither spinner is left running after
        // a failure.
        this.activity.closeProgressDialog();
        this.refreshView.onHeaderRefreshComplete();
        this.refreshView.onFooterRefreshComplete();
        if (success) {
            // items now refers to apps.appList, the same list the item click listener will index
            // into.
            this.items = apps.appList;
            updateList();
        } else {
            Toast.makeText(this.activity, R.string.oauth_msg_load_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRefresh() {
        // When offline, only the header is ended and an error dialog is shown; no query starts.
        if (this.activity.isNetworkAvailable(this.activity)) {
            new HomeQueryTask().execute(this.activity, this,
                    this.appSession.userId, this.appSession.uuid);
        } else {
            this.refreshView.onHeaderRefreshComplete();
            this.activity.showNetworkErrorDialog();
        }
    }
}
