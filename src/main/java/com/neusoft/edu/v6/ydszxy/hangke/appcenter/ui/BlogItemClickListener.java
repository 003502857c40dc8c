/*
 * Row-tap handler for a BlogPersonalListPageView that opens BlogPersonalDetailActivity for the
 * tapped entry. It passes the screen's blog user along with the entry's resource id and creator
 * id.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.neusoft.edu.social.BlogDetail;

final class BlogItemClickListener implements OnItemClickListener
{
  final BlogPersonalListPageView pageView;

  BlogItemClickListener (BlogPersonalListPageView blogListPageView2)
  {
    this.pageView = blogListPageView2;
  }

  public final void onItemClick (AdapterView adapterview, View view, int i, long l)
  {
    // Taps are ignored while the page has no list or an empty one. The row position indexes items
    // directly, so the adapter's rows must follow the order of items.
    if (pageView.items != null && pageView.items.size () > 0)
    {
      Intent intent = new Intent ();
      intent.setClass (pageView.activity, BlogPersonalDetailActivity.class);
      intent.putExtra ("blog_user_id", pageView.activity.blogUserId);
      intent.putExtra ("resource_id",
          ((BlogDetail) pageView.items.get (i)).resourceId);
      intent.putExtra ("creator_id",
          ((BlogDetail) pageView.items.get (i)).blogUserId);
      pageView.activity.startActivity (intent);
    }
  }
}
