/*
 * Click handler for the personal header's comment area: on tap it has the adapter's activity open
 * the comment screen for the adapter's profile as it is at that moment.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class PersonalReplyListener implements OnClickListener {
  final BlogPersonalDetailAdapter adapter;

  PersonalReplyListener(final BlogPersonalDetailAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(final View v) {
    adapter.activity.openCommentActivity(adapter.profile);
  }
}
