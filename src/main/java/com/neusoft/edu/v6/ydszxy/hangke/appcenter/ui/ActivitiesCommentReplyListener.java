/*
 * Click listener bound to one Comment. A click hands that comment to
 * ActivitiesDetailActivity.openReplyPost, so each reply view carries its own comment.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

import com.neusoft.edu.api.comment.Comment;

final class ActivitiesCommentReplyListener implements View.OnClickListener {
    final ActivitiesDetailActivity activity;
    private final Comment item;

    ActivitiesCommentReplyListener(ActivitiesDetailActivity activity, Comment item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        activity.openReplyPost(item);
    }
}
