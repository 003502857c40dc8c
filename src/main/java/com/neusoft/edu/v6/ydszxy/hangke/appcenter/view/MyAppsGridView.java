/*
 * Shows the current user's locally stored apps in a grid, followed by an app center entry. The
 * constructor needs a NewHomeActivity, inflates the grid layout, and attaches an
 * AppShortcutAdapter that starts empty, plus the item click and long-click listeners. It then
 * calls reloadApps. reloadApps reads the list from AppStorage, renumbers versionCode by position,
 * appends the app center entry and hands the list to the adapter, and it can be called again to
 * refresh the grid.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.AppShortcutAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class MyAppsGridView extends RelativeLayout
{
    NewHomeActivity activity;
    /**
     * Replaced in the constructor by the user loaded from MyApplication.
     */
    UserInfo session = new UserInfo();
    GridView appGrid;
    AppShortcutAdapter appAdapter;

    List appList;

    public MyAppsGridView(Context context)
    {
        super(context);
        appList = new ArrayList();
        // Created before the grid is wired so the listeners passed to it are not null; each
        // listener gets this view as owner.
        itemClickListener = new AppListClickListener(
                this);
        itemLongClickListener = new AppListLongClickListener(
                this);

        activity = (NewHomeActivity) context;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.my_app_center_home_grid_view, this);

        session = ((MyApplication) activity.getApplication()).loadCurrentUser();

        session = ((MyApplication) activity.getApplication()).loadCurrentUser();
        appGrid = (GridView) findViewById(R.id.my_app_center_home_grid_View);

        appAdapter = new AppShortcutAdapter(activity, new ArrayList());
        appGrid.setAdapter(appAdapter);
        appGrid.setOnItemClickListener(itemClickListener);
        appGrid.setOnItemLongClickListener(itemLongClickListener);

        reloadApps();
    }

    /**
     * 重新加载应用列表
     */
    public void reloadApps()
    {
        AppStorage.init(activity, "LocalAppInfo");
        // Each call replaces appList with a freshly read list, so the app center entry below
        // appears once per reload rather than piling up.
        appList = AppStorage.getApps(session.userId);

        if (appList != null && appList.size() > 0)
        {
            for (int i = 0; i < appList.size(); i++)
            {
                AppItem app = (AppItem) appList.get(i);
                // versionCode is set to the item's position, e.g. the third stored app gets 2.
                app.versionCode = i;
            }
        }

        // 应用中心按钮
        AppItem appCenter = new AppItem();
        // This entry is added only to the in-memory list handed to the adapter; nothing here saves
        // it.
        appCenter.id2 = "-100";
        appCenter.name = "应用中心";
        appList.add(appCenter);

        appAdapter.setItems(appList);
    }

    /**
     * Declared after the constructor but assigned in it; having no initializers, they are not
     * reset by field initialization.
     */
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
}
