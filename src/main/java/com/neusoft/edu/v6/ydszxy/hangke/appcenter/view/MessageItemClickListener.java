/*
 * Opens PostMessageActivity when a row of MessageListView is tapped. It passes the tapped
 * message's resource id, message id, sender and title as intent extras, and starts the activity
 * for a result with request code 100000 and a custom transition.
 */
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
  
  MessageItemClickListener(MessageListView messageView)
  {
    this.messageView = messageView;
  }
  
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Taps do nothing until loaded messages exist.
    if ((this.messageView.items != null) && (this.messageView.items.size() > 0))
    {
      // the list has a pull-to-refresh header row, so positions are shifted by one
      Intent intent = new Intent();
      intent.setClass(this.messageView.activity, PostMessageActivity.class);
      intent.putExtra("type", 2);
      // Tapping the first message row gives position 1, which reads items.get(0).
      intent.putExtra("resourceID", ((MessageDetail)this.messageView.items.get(position - 1)).resourceId);
      intent.putExtra("messageID", ((MessageDetail)this.messageView.items.get(position - 1)).msgId);
      intent.putExtra("friend_id", ((MessageDetail)this.messageView.items.get(position - 1)).sendUid);
      intent.putExtra("friend_name", ((MessageDetail)this.messageView.items.get(position - 1)).senderName);
      intent.putExtra("title", ((MessageDetail)this.messageView.items.get(position - 1)).title);
      this.messageView.activity.startActivityForResult(intent, 100000);
      // overridePendingTransition takes effect when it is called right after startActivity.
      this.messageView.activity.overridePendingTransition(R.anim.c_comment_post_push_in, R.anim.c_status_detail_push_show);
    }
  }
}
