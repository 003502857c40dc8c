/*
 * Click handler for the header's comment area: on tap it has the adapter's activity open the
 * comment screen for the adapter's blog as it stands at that moment.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class BlogDetailReplyListener implements OnClickListener {
  final BlogDetailAdapter adapter;

  BlogDetailReplyListener(final BlogDetailAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(final View v) {
    adapter.activity.openCommentActivity(adapter.blog);
  }
}
