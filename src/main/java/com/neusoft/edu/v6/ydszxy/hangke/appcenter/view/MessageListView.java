package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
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
  List items = new ArrayList();
  private PullToRefreshListView listView;
  private Title title;
  private UserInfo session = new UserInfo();
  private String typeId;
  private String typeName;
  
  public MessageListView(Context paramContext, String paramString1, String paramString2)
  {
    super(paramContext);
    this.typeId = paramString1;
    this.typeName = paramString2;
    this.activity = ((NewHomeActivity)paramContext);
    this.session = this.activity.getUserInfo();
    ((LayoutInflater)paramContext.getSystemService("layout_inflater")).inflate(R.layout.message_list_view, this);
    this.listView = ((PullToRefreshListView)findViewById(R.id.art_detail_listView));
    this.listView.setOnRefreshListener(this);
    this.title = ((Title)findViewById(R.id.title));
    this.title.setVisibility(8);
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
    localLayoutParams.setMargins(5, 0, 5, 0);
    this.listView.setLayoutParams(localLayoutParams);
    this.adapter = new MessageAdapter(this.activity);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new MessageItemClickListener(this));
    loadData(true);
  }
  
  private void loadData(boolean paramBoolean)
  {
    if (this.activity.isNetworkAvailable(this.activity))
    {
      new HomeLoadTask().execute(new Object[] { this.activity, this, this.session.uuid, this.typeId, this.typeName, this.session.userId });
      if (paramBoolean) {
        this.activity.showProgressDialog();
      }
    }
    else
    {
      this.activity.showNetworkErrorDialog();
    }
  }
  
  public final void onDataLoaded(boolean paramBoolean, MessageListResponse paramMessageListResponse)
  {
    this.activity.closeProgressDialog();
    this.listView.completeRefresh();
    if (paramBoolean)
    {
      this.items = paramMessageListResponse.messages;
      this.adapter.setItems(this.items);
      return;
    }
    Toast.makeText(this.activity, R.string.toast_loading_failed, 0).show();
  }
  
  @Override
  public final void onLoad()
  {
    loadData(false);
  }
}
