/*
 * Pull-to-refresh list of one message type for the home activity. The constructor wires up the
 * list and adapter, then starts a HomeLoadTask with a progress dialog. The task reports back
 * through onDataLoaded, which ends the dialog and the refresh and replaces items on success. A
 * pull calls onLoad, which reloads without the dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.message.MessageListResponse;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.MessageAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.HomeLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class MessageListView
  extends RelativeLayout
  implements PageLoadListener
{
  NewHomeActivity activity;
  private MessageAdapter adapter;
  /**
   * Replaced as a whole on each successful load; MessageItemClickListener reads this same field.
   */
  List items = new ArrayList();
  private PullToRefreshListView listView;
  private Title title;
  private UserInfo session = new UserInfo();
  private String typeId;
  private String typeName;
  
  public MessageListView(Context context, String typeId, String typeName)
  {
    super(context);
    this.typeId = typeId;
    this.typeName = typeName;
    this.activity = ((NewHomeActivity)context);
    // The session supplies the uuid and userId that are passed to the load task.
    this.session = this.activity.getUserInfo();
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.message_list_view, this);
    this.listView = ((PullToRefreshListView)findViewById(R.id.art_detail_listView));
    this.listView.setOnRefreshListener(this);
    this.title = ((Title)findViewById(R.id.title));
    this.title.setVisibility(View.GONE);
    // -1 and -2 mean match_parent width and wrap_content height.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
    layoutParams.setMargins(5, 0, 5, 0);
    this.listView.setLayoutParams(layoutParams);
    this.adapter = new MessageAdapter(this.activity);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new MessageItemClickListener(this));
    // The first load shows the progress dialog; refreshes pass false.
    loadData(true);
  }
  
  private void loadData(boolean isNeedDialog)
  {
    // Offline, nothing loads and an error dialog is shown instead.
    if (this.activity.isNetworkAvailable(this.activity))
    {
      // Arguments go as one array: the activity, this view as callback, uuid, type id, type name,
      // user id.
      new HomeLoadTask().execute(new Object[] { this.activity, this, this.session.uuid, this.typeId, this.typeName, this.session.userId });
      if (isNeedDialog) {
        this.activity.showProgressDialog();
      }
    }
    else
    {
      this.activity.showNetworkErrorDialog();
    }
  }
  
  public final void onDataLoaded(boolean success, MessageListResponse response)
  {
    // The dialog and the refresh indicator are both ended whatever the outcome.
    this.activity.closeProgressDialog();
    this.listView.completeRefresh();
    if (success)
    {
      // On failure the earlier items stay on screen and only a toast appears.
      this.items = response.messages;
      this.adapter.setItems(this.items);
      return;
    }
    Toast.makeText(this.activity, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public final void onLoad()
  {
    loadData(false);
  }
}
