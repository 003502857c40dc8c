package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.message.MessageDetail;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.PostMessageActivity;

final class MessageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MessageListView messageView;
  
  MessageItemClickListener(MessageListView paramMessageListView)
  {
    this.messageView = paramMessageListView;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if ((this.messageView.items != null) && (this.messageView.items.size() > 0))
    {
      // the list has a pull-to-refresh header row, so positions are shifted by one
      Intent localIntent = new Intent();
      localIntent.setClass(this.messageView.activity, PostMessageActivity.class);
      localIntent.putExtra("type", 2);
      localIntent.putExtra("resourceID", ((MessageDetail)this.messageView.items.get(paramInt - 1)).resourceId);
      localIntent.putExtra("messageID", ((MessageDetail)this.messageView.items.get(paramInt - 1)).msgId);
      localIntent.putExtra("friend_id", ((MessageDetail)this.messageView.items.get(paramInt - 1)).sendUid);
      localIntent.putExtra("friend_name", ((MessageDetail)this.messageView.items.get(paramInt - 1)).senderName);
      localIntent.putExtra("title", ((MessageDetail)this.messageView.items.get(paramInt - 1)).title);
      this.messageView.activity.startActivityForResult(localIntent, 100000);
      this.messageView.activity.overridePendingTransition(R.anim.c_comment_post_push_in, R.anim.c_status_detail_push_show);
    }
  }
}
