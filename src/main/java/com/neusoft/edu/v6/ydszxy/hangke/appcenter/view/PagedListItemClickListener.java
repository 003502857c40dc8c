/*
 * On a tap in an InboxListView, passes the message at the tapped position to the activity's
 * showMessageDetail; nothing happens while the item list is null or empty.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.message.MessageDetail;

final class PagedListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final InboxListView pagedView;
  
  PagedListItemClickListener(InboxListView pagedView)
  {
    this.pagedView = pagedView;
  }
  
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if ((this.pagedView.items != null) && (this.pagedView.items.size() > 0)) {
      // Uses the position directly with no header offset, unlike MessageItemClickListener.
      this.pagedView.activity.showMessageDetail((MessageDetail)this.pagedView.items.get(position));
    }
  }
}
