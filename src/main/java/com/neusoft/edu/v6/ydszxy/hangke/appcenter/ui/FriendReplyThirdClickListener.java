/*
 * Click handler that replies to the third comment of the bound feed entry via replyFreshComment,
 * then stores the row position in pageOffset.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;

final class FriendReplyThirdClickListener implements View.OnClickListener {

    FriendReplyThirdClickListener(
            final QuanziDetailFriendActivity a, final FreshItem f, final int i) {
        activity = a;
        feed = f;
        position = i;
    }

    final QuanziDetailFriendActivity activity;

    private final FreshItem feed;

    private final int position;

    @Override
    public final void onClick(final View arg0) {

        // Index 2 requires at least three entries with a Comment in the third slot, or get(2) or
        // the cast throws.
        activity.replyFreshComment(feed, (Comment) feed.commentList.comments.get(2));
        activity.pageOffset = position;

    }
}
