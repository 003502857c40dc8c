/*
 * A filterable, paged notice list shown inside the home activity. The constructor takes over the
 * activity's title bar with back and filter buttons, wires pull-to-refresh and item taps, and
 * posts a delayed message that RefreshHandler turns into the first loadData. loadData starts
 * ExtendedQueryTask for the current page, type and unit, and starts HomeBannerTask when the
 * application has no cached categories or sections. onCourseListLoaded appends each page to items
 * and updates hasMore, and onNoticeDataLoaded caches the type and unit lists in the application.
 * showFilterPanel and selectFilter open and close FilterPanel, swap the title-bar listeners, and
 * reload from page 1 when the chosen indices change.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.neusoft.edu.pim.PimOptions;
import com.neusoft.edu.pim.PimPage;
import com.neusoft.edu.pim.PimType;
import com.neusoft.edu.pim.PimUnit;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.SourceItemAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.ExtendedQueryTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.HomeBannerTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class NoticeListView extends RelativeLayout implements LoadMoreListener, RefreshListener
{
    /**
     * Package-private; the listener classes read it directly to reach the title bar, back handling
     * and the detail screen.
     */
    NewHomeActivity activity;

    /**
     * Host layout that filterPanel is added to and removed from.
     */
    RelativeLayout container;

    /**
     * Created anew by each showFilterPanel and removed by selectFilter; null until the panel is
     * first opened.
     */
    FilterPanel filterPanel;

    private ListView listView;

    private SourceItemAdapter adapter;

    private PullToRefreshView refreshView;

    /**
     * Raw list of PimArticle rows in display order; NoticeItemClickListener indexes it by row
     * position.
     */
    List items = new ArrayList();

    private UserInfo config = new UserInfo();

    /**
     * One-based page of the last loaded result; the response's pageNo overwrites it.
     */
    private int page = 1;

    /**
     * True when the last non-empty page showed that totalCount exceeds page * 10.
     */
    private boolean hasMore = false;

    /**
     * Empty string means no unit filter; otherwise the unitId at unitIndex in the cached sections.
     */
    private String unitId = "";

    /**
     * Empty string means no type filter; otherwise the resourceId at typeIndex in the cached
     * categories.
     */
    private String typeId = "";

    /**
     * Last filter options received by onNoticeDataLoaded.
     */
    private PimOptions notices;

    /**
     * Position in the cached categories list, or -1 for no type filter.
     */
    int typeIndex = -1;

    /**
     * Position in the cached sections list, or -1 for no unit filter.
     */
    int unitIndex = -1;

    /**
     * @param context      context
     */
    public NoticeListView(Context context)
    {
        super(context);
        // The context must be a NewHomeActivity, or the cast throws ClassCastException.
        activity = (NewHomeActivity) context;
        // 读取当前登陆用户
        config = ((MyApplication) activity.getApplication()).loadCurrentUser();
        // Load Layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notice_list_view, this);
        // The title bar belongs to the activity, so these listeners replace whatever the previous
        // screen installed.
        activity.title.setLeftClickListener(new BackButtonListener(this));
        activity.title.setRightVisibility(VISIBLE);
        activity.title.setRightIcon(R.drawable.title_filter);
        activity.title.setRightText("筛选");
        activity.title.setRightClickListener(new FilterClickListener(this));
        container = (RelativeLayout) findViewById(R.id.r_container);
        refreshView = (PullToRefreshView) findViewById(R.id.listview_refresh);
        refreshView.setOnFooterRefreshListener((LoadMoreListener) this);
        refreshView.setOnHeaderRefreshListener((RefreshListener) this);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new SourceItemAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
        // Message 10000 after 100 ms; RefreshHandler turns it into the first loadData with the
        // dialog.
        Handler refreshHandler = new RefreshHandler(this);
        refreshHandler.sendEmptyMessageDelayed(10000, 100);
    }

    /**
     * @param isNeedDialog isNeedDialog
     */
    final void loadData(boolean isNeedDialog)
    {
        // Offline, both spinners are stopped and an error dialog is shown instead of starting any
        // task.
        if (activity.isNetworkAvailable(activity))
        {
            if (isNeedDialog)
            {
                activity.showProgressDialog(true);
            }
            // 执行AsyncTask
            new ExtendedQueryTask().execute(activity, this, config.uuid, page, typeId, unitId, config.unitId, config.userId);
            // Filter options are fetched only when either cached list is missing, so they are
            // usually requested once and then reused.
            if (((MyApplication) activity.getApplication()).getCategories() == null
                || ((MyApplication) activity.getApplication()).getSections() == null)
            {
            	new HomeBannerTask().execute(activity, this, config.userId,  config.uuid);
            }
        }
        else
        {
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
            activity.showNetworkErrorDialog();
        }
    }

    /**
     * 拉动底部刷新事件响应
     */
    @Override
    public void onLoadMore()
    {
        // Without more pages the footer spinner is simply stopped.
        if (hasMore)
        {
            // The request goes out for the next page while the field keeps the current one: on
            // page 2 it asks for page 3 and page goes back to 2 until the response's pageNo sets
            // it to 3.
            page++;
            loadData(false);
            page--;
        }
        else
        {
            refreshView.onFooterRefreshComplete();
        }
    }

    /**
     * @param tIndex tIndex
     * @param uIndex uIndex
     */
    public void selectFilter(int tIndex, int uIndex)
    {
        // Slides the panel out and detaches it from the container.
        Animation animUp = AnimationUtils.loadAnimation(activity, R.anim.slide_drop_out);
        filterPanel.setAnimation(animUp);
        container.removeView(filterPanel);

        // Restores the normal title bar: back leaves the screen, and the filter icon reopens the
        // panel.
        activity.title.setLeftClickListener(new ResetBackListener(this));
        activity.title.setRightVisibility(VISIBLE);
        activity.title.setRightIcon(R.drawable.title_filter);
        activity.title.setRightClickListener(new ResetFilterListener(this));

        // A value of -100 in either index closes the panel without touching the filter.
        if (tIndex == -100 || uIndex == -100)
        {
            return;
        }
        // Each changed index reloads from page 1. If type and unit both change, loadData runs
        // once, after both new ids are set.
        if (typeIndex != tIndex)
        {
            // Worked example from type -1 and unit 2: selecting (3, 2) loads once here because the
            // unit is unchanged, while (3, 4) skips this load and the unit branch loads once with
            // both new ids set.
            if (tIndex != -1)
            {
                typeIndex = tIndex;
                // The index must fall inside the cached categories, which showFilterPanel requires
                // to be non-empty before the panel can open.
                typeId = ((PimType) ((MyApplication) activity.getApplication()).getCategories().get(typeIndex)).resourceId;
                page = 1;
                if (unitIndex == uIndex)
                    loadData(true);
            }
            else
            {
                typeIndex = -1;
                typeId = "";
                page = 1;
                if (unitIndex == uIndex)
                    loadData(true);
            }
        }
        if (unitIndex != uIndex)
        {
            if (uIndex != -1)
            {
                unitIndex = uIndex;
                // The index must fall inside the cached sections list.
                unitId = ((PimUnit) ((MyApplication) activity.getApplication()).getSections().get(unitIndex)).unitId;
                page = 1;
                loadData(true);
            }
            else
            {
                unitIndex = -1;
                unitId = "";
                page = 1;
                loadData(true);
            }
        }
    }

    /**
     * @param result     result
     * @param pimOptions pimOptions
     */
    public void onNoticeDataLoaded(boolean result, PimOptions pimOptions)
    {
    	// The dialog is closed before the result check, so a failure also clears it.
    	activity.closeProgressDialog();
        if (result)
        {
        	this.notices = pimOptions;

            Log.e("zhmzhmzhm", "notice choose ok");
            // Only a non-empty list replaces the application cache; an empty or null list keeps
            // the previous one.
            if (notices.typeList != null && notices.typeList.size() > 0)
            {
                ((MyApplication) activity.getApplication()).setCategories(notices.typeList);
                for (int i = 0; i < notices.typeList.size(); i++)
                {
                    Log.e("zhmzhmzhm", "mNotices mTypeList name : " + ((PimType) notices.typeList.get(i)).typeName);
                }
            }
            if (notices.unitList != null && notices.unitList.size() > 0)
            {
                ((MyApplication) activity.getApplication()).setSections(notices.unitList);
                for (int i = 0; i < notices.unitList.size(); i++)
                {
                    Log.e("zhmzhmzhm", "mNotices mUnitList name : " + ((PimUnit) notices.unitList.get(i)).unitName);
                }
            }
        }
        else
        {
            Toast.makeText(activity, R.string.dialog_data_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param result result
     * @param pages pages
     */
    public void onCourseListLoaded(boolean result, PimPage pages)
    {
        // Both spinners are stopped on every result, whether the load succeeded or failed.
        activity.closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (result)
        {
            // The response decides the page; page 1 starts a new list, while later pages append.
            page = pages.pageNo;
            if (page == 1)
            {
                items = new ArrayList();
            }

            if (pages != null && pages.list != null && pages.list.size() > 0)
            {
                // Ten rows per page: on page 2 with totalCount 25, 25 > 20 sets hasMore; on page
                // 3, 25 > 30 is false. An empty page leaves hasMore unchanged.
                int pageSize = page;
                items.addAll(pages.list);
                if (pages.totalCount > pageSize * 10)
                    hasMore = true;
                else
                    hasMore = false;
            }

            // The adapter is handed the list and notified on every success, even when no rows came
            // back.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();

        }
        else
        {
            Toast.makeText(activity, R.string.dialog_data_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 重新加载事件响应
     */
    @Override
    public void onRefresh()
    {
        // A header pull reloads page 1 without the dialog and keeps the current filters.
        page = 1;
        loadData(false);
    }

    /**
     * 筛选按钮点击事件响应
     */
    public void showFilterPanel()
    {

        // The panel opens only when both cached lists are non-empty; otherwise the tap does
        // nothing.
        if (((MyApplication) activity.getApplication()).getCategories() != null
            && ((MyApplication) activity.getApplication()).getCategories().size() > 0
            && ((MyApplication) activity.getApplication()).getSections() != null
            && ((MyApplication) activity.getApplication()).getSections().size() > 0)
        {

            // While the panel is open, both title buttons call selectFilter with the current
            // indices, which closes the panel without a reload; the right icon becomes a close
            // mark.
            activity.title.setLeftClickListener(new RetryClickListener(this));
            activity.title.setRightClickListener(new ReloadClickListener(this));
            activity.title.setRightVisibility(VISIBLE);
            activity.title.setRightIcon(R.drawable.title_close);
            // The panel is built with the current selection so it can show what is already chosen.
            filterPanel = new FilterPanel(activity, NoticeListView.this, typeIndex, unitIndex);

            Animation animDown = AnimationUtils.loadAnimation(activity, R.anim.slide_drop_down);
            filterPanel.setAnimation(animDown);

            // Fills the container and is brought to the front so it covers the list.
            container.addView(filterPanel,
                new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
            filterPanel.bringToFront();
            filterPanel.setVisibility(VISIBLE);
        }
    }

}
