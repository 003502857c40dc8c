/*
 * Builds the app center screen: a grid of the visitor's locally stored apps followed by a fixed
 * entry for the app center itself, and an advertisement gallery with one page-indicator view per
 * advertisement. The constructor inflates the layout and calls initViews, which wires the grid and
 * gallery listeners and ends with refresh. refresh reloads the app list from AppStorage and
 * rebuilds the gallery through initGallery. The listener classes reach back into activity, appList
 * and refresh, so appList is the shared state that delete and reorder act on.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.AppShortcutAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.ColorTagAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BeforeLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用中心页面
 * 
 */
public final class AppCenterLayout extends RelativeLayout {
    BeforeLoginActivity activity;

    GridView gridView;

    AppShortcutAdapter gridAdapter;

    /**
     * After refresh this list ends with the app center entry; the reorder and delete listeners
     * treat the last index as that entry and every earlier index as a stored app.
     */
    List<AppItem> appList = new ArrayList<AppItem>();

    /* 顶部广告栏 */
    private MainScreenAdvGallery gallery;
    private ColorTagAdapter galleryAdapter;
    LinearLayout indicatorLayout;

    List<String> advList = new ArrayList<String>();
    /**
     * Set to the number of advertisements on each refresh.
     */
    int advCount = 1;

    /**
     * 初始化，绑定，事件监听
     * 
     * @param context
     */
    public AppCenterLayout(Context context) {
        super(context);
        activity = (BeforeLoginActivity) context;
        ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.app_center_layout, this);

        // The listener fields below are initialised right after super(context), before this line
        // runs, so initViews installs non-null listeners.
        initViews();
    }

    /**
     * 点击 App
     */
    private OnItemClickListener gridItemClickListener = new AppCenterGridClickListener(this);

    /**
     * 长点击 App
     */
    private OnItemLongClickListener gridItemLongClickListener = new AppItemLongClickListener(
            this);

    /**
     * Called from refresh after advList is replaced, so it builds a new adapter over the current
     * list rather than reusing the one made in initViews.
     */
    private void initGallery() {
        // 向顶部广告栏添加数据
        gallery = (MainScreenAdvGallery) findViewById(R.id.app_center_layout_adv_gallery);

        galleryAdapter = new ColorTagAdapter(activity, advList);
        gallery.setAdapter(galleryAdapter);
        // The jump to a far position happens only with two or more advertisements; with zero or
        // one the gallery stays on its first item.
        if (advList != null && advList.size() != 0 && advList.size() != 1) {
            gallery.setSelection(3000);
        }

        // 添加页面指示器
        indicatorLayout = (LinearLayout) findViewById(R.id.app_center_layout_page_indicator);
        indicatorLayout.removeAllViews();
        indicatorLayout.removeAllViews();
        // One indicator view per advertisement; clearing first keeps repeated refreshes from
        // piling up views.
        for (int i = 0; i < advList.size(); i++) {
            View view2 = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.mainscreen_page_indicator_item, null);
            indicatorLayout.addView(view2);
        }
    }

    /**
     * 初始化视图，设置默认监听
     */
    private void initViews() {
        gridView = (GridView) findViewById(R.id.app_center_layout_grid_view);
        // Starts empty; the refresh at the end of initViews fills it through setItems.
        gridAdapter = new AppShortcutAdapter(activity, new ArrayList<AppItem>());
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(gridItemClickListener);
        gridView.setOnItemLongClickListener(gridItemLongClickListener);

        // 向顶部广告栏添加数据
        gallery = (MainScreenAdvGallery) findViewById(R.id.app_center_layout_adv_gallery);

        galleryAdapter = new ColorTagAdapter(activity, advList);
        gallery.setAdapter(galleryAdapter);

        // 添加页面指示器
        indicatorLayout = (LinearLayout) findViewById(R.id.app_center_layout_page_indicator);
        indicatorLayout.removeAllViews();
        indicatorLayout.removeAllViews();
        // advList is still empty here, so no indicator is added; initGallery adds them during
        // refresh.
        for (int i = 0; i < advList.size(); i++) {
            View view2 = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.mainscreen_page_indicator_item, null);
            indicatorLayout.addView(view2);
        }

        // 为gallery添加Listener
        gallery.setOnItemClickListener(new NoOpItemClickListener(this));

        /**
         * 用户界面分页部分的滚动事件的处理
         * */
        gallery.setOnItemSelectedListener(new PageIndicatorSelectListener(this));

        gallery.setOnTouchListener(new NoOpTouchListener(this));

        // 刷新布局，主要是刷布局数据
        refresh();
    }

    /**
     * 从本地加载数据并绑定
     */
    public void refresh() {
        String app_LocalStorageKey = "LocalAppInfo";
        String uid = "visitor_user_id";
        AppStorage.init(activity, app_LocalStorageKey);
        // Replaces the list object on every refresh; the listeners always read it through their
        // owner, so they see the new one.
        appList = AppStorage.getApps(uid);
        // update versionCode
        if (appList != null && appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                // versionCode is reused as the stored order index: after this loop each app's
                // value equals its grid position, e.g. three apps get 0, 1 and 2, which
                // MoveDownClickListener then adjusts.
                appList.get(i).versionCode = i;
            }
        }

        // add 应用中心 item to appList
        AppItem list_item = new AppItem();
        // The id "-100" and the null type mark this entry: delete falls to its last branch for it
        // and reorder refuses it by its position.
        list_item.id2 = "-100";
        list_item.name = "应用中心";
        appList.add(list_item);

        // AppShortcutAdapter
        gridAdapter.setItems(appList);

        // The advertisement list is rebuilt from three fixed strings on every refresh.
        advList = new ArrayList<String>();
        advList.add("145145");
        advList.add("123123");
        advList.add("3213121");

        advCount = advList.size();
        initGallery();
    }
}
