/*
 * A pull-to-refresh course list that fetches records through SaveRecordTask and shows them with
 * StreamAdapter. The constructor loads the current user, wires a header pull to a request from the
 * start and a footer pull to a request that passes the last end time and a larger count, then
 * fires the first request at once. onCoursesLoaded takes a response, merges its items into the
 * courses list by a window of ten positions and hands the list to the adapter. onActivityResult
 * re-requests enough records to cover offset when given one specific code.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.api.comment.FreshResponse;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.StreamAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.SaveRecordTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class CourseListView extends RelativeLayout implements LoadMoreListener, RefreshListener
{
    /**
     * 当前Activity
     */
    private NewHomeActivity activity;

    /**
     * ListView
     */
    private ListView listView;

    /**
     * 适配器
     */
    private StreamAdapter adapter;

    /**
     * Pull-to-refresh wrapper; its header and footer spinners are stopped on every load result and
     * whenever the network is unavailable.
     */
    private PullToRefreshView refreshView;

    /**
     * Raw list built up across loads; a response whose total is 10 replaces it with a new empty
     * list before merging.
     */
    private List courses = new ArrayList();

    /**
     * Last response that carried items; its endTime and total shape the next load-more request.
     */
    private FreshResponse pageInfo = new FreshResponse();

    /**
     * Current user; its uuid and userId go into every request.
     */
    private UserInfo config = new UserInfo();

    /**
     * Requests are sent only while this is -1.
     */
    private int pendingRequest = -1;

    private int pageIndex = 0;

    /**
     * onActivityResult sizes its request from this: 23 becomes 30, and 20 also becomes 30.
     */
    public int offset = 0;

    /**
    * @param context
    */
    public CourseListView(Context context)
    {
        // The context must be a NewHomeActivity, or the cast below throws ClassCastException.
        super(context);
        activity = (NewHomeActivity) context;
        // 读取当前登陆用户
        config = ((MyApplication) activity.getApplication()).loadCurrentUser();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.course_list_view, this);
        refreshView = (PullToRefreshView) findViewById(R.id.listview_refresh);
        // The casts pick the callback for each gesture: a footer pull calls onLoadMore, a header
        // pull calls onRefresh.
        refreshView.setOnFooterRefreshListener((LoadMoreListener) this);
        refreshView.setOnHeaderRefreshListener((RefreshListener) this);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new StreamAdapter(activity, this);
        // The inline loading view stays hidden; progress is shown through the activity's dialog
        // instead.
        findViewById(R.id.course_listview_loading).setVisibility(GONE);
        listView.setAdapter(adapter);
        // The attached listener's onItemClick is empty, so tapping a course row does nothing.
        listView.setOnItemClickListener(new CourseNoOpItemClickListener(this));
        // First load shows the dialog and starts from the first ten records.
        requestCourses(true, true);
    }

    /**
     * 请求列表数据，reset为true时从第一页重新加载
     * @param displayController
     * @param reset
     */
    private void requestCourses(boolean displayController, boolean reset)
    {
        // Offline, no task starts; both spinners are stopped so a pull gesture does not stay in
        // its loading state, and an error dialog is shown.
        if (activity.isNetworkAvailable(activity))
        {
            if (displayController)
            {
                activity.showProgressDialog(true);
            }
            if (pendingRequest == -1)
            {
                // A reset sends an empty time and a count of 10, asking for the first ten records.
                if (reset)
                {
                    // 执行AsyncTask
                    new SaveRecordTask().execute(activity, this, "all", "all", config.uuid, config.userId, "", 10);
                }
                else
                {
                    // Without a known end time the request carries an empty string.
                    String time = "";
                    if (pageInfo.endTime != null)
                    {
                        time = pageInfo.endTime;
                    }
                    // The count sent is 10 plus the larger of total and 10: total 30 sends 40,
                    // while total 0 or 5 sends 20.
                    int size = pageInfo.total > 10 ? pageInfo.total : 10;
                    // 执行AsyncTask
                    new SaveRecordTask().execute(activity, this, "all", "all", config.uuid, config.userId, time, 10 + size);
                }
            }
        }
        else
        {
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
            activity.showNetworkErrorDialog();
        }
    }

    @Override
    public void onLoadMore()
    {
        // Load more runs without the dialog and without reset.
        this.requestCourses(false, false);
    }

    /**
     * @param requestCode requestCode
     */
    public void onActivityResult(int requestCode)
    {
        // Any other request code is ignored.
        if (requestCode == 1000001)
        {
            if (activity.isNetworkAvailable(activity))
            {
                if (activity.isNetworkAvailable(activity))
                {
                    activity.showProgressDialog(true);
                    if (pendingRequest == -1)
                    {
                        // Worked example: offset 23 gives more 3 and a count of 23 + 7 = 30;
                        // offset 20 gives more 0 and a count of 20 + 10 = 30.
                        int count = 10;
                        int size = offset;
                        int more = offset % count;
                        String time = "";
                        if (pageInfo.endTime != null)
                        {
                            time = pageInfo.endTime;
                        }
                        // 执行AsyncTask
                        new SaveRecordTask().execute(activity, this, "all", "all", config.uuid, config.userId, time, size + (count - more));
                    }
                }
                else
                {
                    refreshView.onHeaderRefreshComplete();
                    refreshView.onFooterRefreshComplete();
                    activity.showNetworkErrorDialog();
                }
            }
            else
            {
                activity.showNetworkErrorDialog();
            }
        }
    }

    /**
     * @param success success
     * @param resp resp
     */
    public void onCoursesLoaded(boolean success, FreshResponse resp)
    {
        // The dialog and spinners are cleared before the success check, so a failed load also
        // leaves the loading state.
        activity.closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (success)
        {
            // The response's total serves as the end of the window; 10 marks the first window, so
            // the list starts over.
            int pageNo = resp.total;
            if (pageNo == 10)
            {
                this.courses = new ArrayList();
            }
            if (resp != null && resp.items != null && resp.items.size() > 0)
            {
                pageInfo = resp;
                // Window [pageNo-10, pageNo) maps each index to resp.items.get(index % 10): with
                // total 20 and ten items, indexes 10..19 take items 0..9; indexes past the
                // returned item count are skipped.
                for (int index = pageNo - 10; index < pageNo; index++)
                {
                    // An existing non-null entry at this index is replaced in place, so reloading
                    // a window does not duplicate rows.
                    if (courses.size() > index && courses.get(index) != null && resp.items.size() > index % 10)
                    {
                        courses.remove(index);
                        courses.add(index, resp.items.get(index % 10));
                    }
                    else if (resp.items.size() > index % 10)
                    {
                        // Otherwise the item is appended to the end of the list, which matches the
                        // index only when the list is exactly that long.
                        courses.add(resp.items.get(index % 10));
                    }
                }
            }
            // The adapter receives the list on every success, even when the response had no items.
            adapter.setItems(courses, "");
        }
        else
        {
            // On failure a toast is shown and the current list is left unchanged.
            Toast.makeText(activity, R.string.dialog_data_tip, Toast.LENGTH_SHORT).show();
        }

    }

    /*
     * 重新加载事件响应
     */
    @Override
    public void onRefresh()
    {
        // A header pull reloads the first ten records without the dialog.
        requestCourses(false, true);
    }

}
