/*
 * Builds the home screen's app shortcut grid by inflating its layout and attaching an
 * AppShortcutAdapter and the two grid listeners. It then loads the current user's stored apps,
 * renumbers them and appends one fixed entry that AppGridClickListener recognises because it is
 * last. The context must be a NewHomeActivity whose application is a MyApplication, or the casts
 * in init fail.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AdapterView;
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

public final class AppGridView
  extends RelativeLayout
{
  NewHomeActivity activity;
  AppShortcutAdapter adapter;
  /**
   * Shared with AppGridClickListener, which compares tap positions against its size; init replaces
   * it with the stored list.
   */
  List apps = new ArrayList();
  private AdapterView.OnItemClickListener itemClickListener = new AppGridClickListener(this);
  private AdapterView.OnItemLongClickListener itemLongClickListener = new AppGridLongClickListener(this);
  GridView localGridView;
  /**
   * Placeholder until init loads the current user, whose userId keys the storage lookup.
   */
  UserInfo session = new UserInfo();
  
  public AppGridView(Context context)
  {
    super(context);
    init(context);
  }
  
  private void init(Context context)
  {
    this.activity = ((NewHomeActivity)context);
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.my_app_center_home_grid_view, this);
    this.session = ((MyApplication)this.activity.getApplication()).loadCurrentUser();
    this.localGridView = ((GridView)findViewById(R.id.my_app_center_home_grid_View));
    this.adapter = new AppShortcutAdapter(this.activity, new ArrayList());
    this.localGridView.setAdapter(this.adapter);
    this.localGridView.setOnItemClickListener(this.itemClickListener);
    this.localGridView.setOnItemLongClickListener(this.itemLongClickListener);
    // Storage is initialised under this name before getApps reads from it.
    AppStorage.init(this.activity, "LocalAppInfo");
    this.apps = AppStorage.getApps(this.session.userId);
    if ((this.apps != null) && (this.apps.size() > 0)) {
      // Stored apps A, B and C get versionCode 0, 1 and 2, so each carries its grid position.
      for (int i = 0; i < this.apps.size(); i++) {
        ((AppItem)this.apps.get(i)).versionCode = i;
      }
    }
    // trailing entry that opens the app center
    AppItem appCenter = new AppItem();
    // Added after the renumbering, so this entry keeps its default versionCode.
    appCenter.id2 = "-100";
    appCenter.name = "应用中心";
    this.apps.add(appCenter);
    // The adapter gets the same list instance the click listener reads, so grid positions and list
    // indices line up.
    this.adapter.setItems(this.apps);
  }
}
