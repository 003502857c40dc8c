/*
 * One page of the activities pager: a pull-to-refresh list showing one tab's activities, where
 * onRefresh reloads page 1 and onLoadMore asks for the next page. The activity's currentTab
 * chooses the request: tab 0 uses ActivitiesListTask, tab 1 FriendsListTask and tab 2
 * ActivitySubmitTask. Each task is handed this view so its outcome comes back through
 * handleResult. handleResult updates the page number, list and has-more flag kept on the activity
 * for the category string it receives ("all", "friends" or "my"), then rebinds the pager and posts
 * message 0 to the activity's handler. These paging fields live on the activity, so every page
 * built from it reads and writes the same state.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.api.activity.ActivityList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.AppItemAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.ActivitiesListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.ActivitySubmitTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendsListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public final class ActivitiesListPageView extends RelativeLayout implements
        LoadMoreListener, RefreshListener {

    /**
     * Owning activity; it supplies the session, the current tab, the filter values and the per-tab
     * paging state that this view reads and writes.
     */
    final ActivitiesMainListActivity         activity;
    private PullToRefreshView                refreshView;
    private ListView                         listView;

    /**
     * List given at construction, passed to the adapter and read by position in the item click
     * listener.
     */
    List                                     items;
    private AppItemAdapter                   adapter;

    /**
     * Inflates the wrapper layout into this view, registers this view for both header and footer
     * refresh callbacks, and binds the given list to a new adapter.
     */
    public ActivitiesListPageView(
            final ActivitiesMainListActivity activityTypeListActivity,
            final Context context, final List activitiesList) {
        super(context);
        this.activity = activityTypeListActivity;
        // 设置相应的数据
        this.items = activitiesList;
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children directly to it, which is
        // why the findViewById calls below can find them.
        inflater.inflate(R.layout.component_app_center_appwrapper, this);
        this.refreshView = (PullToRefreshView) this
                .findViewById(R.id.app_center_recommend_refresh_view);
        this.listView = (ListView) this
                .findViewById(R.id.app_center_recommend_list);
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.adapter = new AppItemAdapter(activityTypeListActivity);
        // The adapter is built from the activity rather than from the context argument.
        this.listView.setAdapter(this.adapter);
        this.adapter.setItems(this.items);
        this.listView
                .setOnItemClickListener(new ActivitiesItemClickListener(this));
        this.listView
                .setOnItemLongClickListener(new ActivitiesItemLongClickListener(
                        this));
    }

    @Override
    public final void onLoadMore() {
        // Each tab keeps its own page counter and has-more flag. The next page is requested without
        // changing the counter, and the returned pageNo overwrites it in handleResult.
        switch (this.activity.currentTab) {
        case 0:
            if (this.activity.allHasMore) {
                final ActivitiesListTask activitiesListTask = new ActivitiesListTask();
                // Arguments in order: the activity, this view as the callback target, scope and
                // type filter values, session uuid, the next page number and user id. For example,
                // after page 2 has been stored, allPage + 1 asks for page 3.
                activitiesListTask.execute(this.activity, this,
                        this.activity.scopeParam(),
                        this.activity.typeParam(), this.activity.session.uuid,
                        this.activity.allPage + 1, this.activity.session.userId);
            } else {
                // No request is made, so no handleResult call will follow, and the footer state
                // has to be ended here instead.
                this.refreshView.onFooterRefreshComplete();
            }
            break;
        case 1:
            if (this.activity.createdHasMore) {
                final FriendsListTask friendsListTask = new FriendsListTask();
                // Tab 1 sends no filter values, only the uuid, the next createdPage and the user
                // id.
                friendsListTask.execute(this.activity, this,
                        this.activity.session.uuid, this.activity.createdPage + 1,
                        this.activity.session.userId);
            } else {
                this.refreshView.onFooterRefreshComplete();
            }
            break;
        case 2:
            if (this.activity.joinedHasMore) {
                final ActivitySubmitTask activityPaticipant = new ActivitySubmitTask();
                // Tab 2 also sends the value from categoryParam, placed before the uuid.
                activityPaticipant.execute(this.activity, this,
                        this.activity.categoryParam(),
                        this.activity.session.uuid, this.activity.joinedPage + 1,
                        this.activity.session.userId);
            } else {
                this.refreshView.onFooterRefreshComplete();
            }
            break;
        // Any other tab index starts no request and leaves the footer state as it is.
        default:
            break;
        }
    }

    /**
     * Receives the outcome of a list request. The category decides which of the three per-tab
     * states is updated; an unknown category updates none of them, but the rebinding steps still
     * run.
     */
    public final void handleResult(final boolean result, final ActivityList activityList,
            final String category) {
        // When result is true, activityList must be non-null, because pageNo is read before the
        // null check below; category must be non-null as well.
        if (result) {
            if (category.equals("all")) {
                // The page number is taken from the response, not from the page number sent
                // with the request.
                this.activity.allPage = activityList.pageNo;
                // Page 1 starts a fresh list and clears the flag, so a refresh replaces the old
                // contents instead of extending them.
                if (this.activity.allPage == 1) {
                    this.activity.allActivities = new ArrayList();
                    this.activity.allHasMore = false;
                }
                // An empty later page leaves both the list and the has-more flag unchanged.
                if (activityList != null && activityList.activities != null
                        && activityList.activities.size() > 0) {
                    final int pageNo = this.activity.allPage;
                    this.activity.allActivities.addAll(activityList.activities);
                    // A page is taken to hold 10 items. With totalCount 25, page 2 gives 25 > 20
                    // so more remains; page 3 gives 25 > 30, which is false, so loading stops.
                    if (activityList.totalCount > pageNo * 10) {
                        this.activity.allHasMore = true;
                    } else {
                        this.activity.allHasMore = false;
                    }
                }

            } else if (category.equals("friends")) {
                // Same steps as the "all" branch, stored in the created fields.
                this.activity.createdPage = activityList.pageNo;
                if (this.activity.createdPage == 1) {
                    this.activity.createdActivities = new ArrayList();
                    this.activity.createdHasMore = false;
                }
                if (activityList != null && activityList.activities != null
                        && activityList.activities.size() > 0) {
                    final int pageNo = this.activity.createdPage;
                    this.activity.createdActivities
                            .addAll(activityList.activities);
                    if (activityList.totalCount > pageNo * 10) {
                        this.activity.createdHasMore = true;
                    } else {
                        this.activity.createdHasMore = false;
                    }
                }

            } else if (category.equals("my")) {
                // Same steps again for the "my" category, stored in the joined fields.
                this.activity.joinedPage = activityList.pageNo;
                if (this.activity.joinedPage == 1) {
                    this.activity.joinedActivities = new ArrayList();
                    this.activity.joinedHasMore = false;
                }
                if (activityList != null && activityList.activities != null
                        && activityList.activities.size() > 0) {
                    final int pageNo = this.activity.joinedPage;
                    this.activity.joinedActivities
                            .addAll(activityList.activities);
                    if (activityList.totalCount > pageNo * 10) {
                        this.activity.joinedHasMore = true;
                    } else {
                        this.activity.joinedHasMore = false;
                    }
                }
            }
            // After every successful result, whatever the category, these run in this order: both
            // bind calls, then the pager call with currentTab, then message 0 to the activity's
            // handler.
            this.activity.bindPager();
            this.activity.bindListeners();
            this.activity.pager.a(this.activity.currentTab);
            this.activity.handler.sendEmptyMessage(0);
        } else {
            // On failure the stored lists, pages and flags are left unchanged and only a short
            // toast is shown.
            Toast.makeText(this.activity, R.string.toast_request_faild,
                    Toast.LENGTH_SHORT).show();
        }
        // Both the header and footer states are ended and the progress dialog is closed whether or
        // not the request succeeded, because either kind of pull may have started it.
        this.refreshView.onHeaderRefreshComplete();
        this.refreshView.onFooterRefreshComplete();
        this.activity.closeProgressDialog();
    }

    /**
     * Reloads the current tab from page 1 with the same arguments as onLoadMore. Unlike
     * onLoadMore, it does not check the has-more flag first.
     */
    @Override
    public final void onRefresh() {
        switch (this.activity.currentTab) {
        case 0:
            // Requesting page 1 makes handleResult replace the list instead
            // of appending to it.
            final ActivitiesListTask activitiesListTask = new ActivitiesListTask();
            activitiesListTask.execute(this.activity, this,
                    this.activity.scopeParam(), this.activity.typeParam(),
                    this.activity.session.uuid, 1,
                    this.activity.session.userId);
            break;
        case 1:
            // Tabs 1 and 2 also restart at page 1.
            final FriendsListTask friendsListTask = new FriendsListTask();
            friendsListTask.execute(this.activity, this,
                    this.activity.session.uuid, 1,
                    this.activity.session.userId);
            break;
        case 2:
            final ActivitySubmitTask activityPaticipant = new ActivitySubmitTask();
            activityPaticipant.execute(this.activity, this,
                    this.activity.categoryParam(), this.activity.session.uuid,
                    1, this.activity.session.userId);
            break;
        // Other tab indexes send no request, and the header state is not ended here.
        default:
            break;
        }
    }

}
