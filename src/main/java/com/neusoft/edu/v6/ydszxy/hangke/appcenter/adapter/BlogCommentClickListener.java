/*
 * Reply-tap handler for one comment row: it keeps that comment and, on click, has the adapter's
 * activity open the reply screen.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.neusoft.edu.api.comment.Comment;

final class BlogCommentClickListener implements OnClickListener {
  final BlogDetailAdapter adapter;
  private final Comment comment;

  BlogCommentClickListener(final BlogDetailAdapter adapter, final Comment comment) {
    this.adapter = adapter;
    this.comment = comment;
  }

  @Override
  public final void onClick(final View v) {
    // The blog is read from the adapter at click time, so a later setBlog changes which blog goes
    // with the comment.
    adapter.activity.openReplyActivity(adapter.blog, comment);
  }
}
