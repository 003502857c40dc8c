/*
 * Click handler that replies to the first comment of the bound feed entry through the activity's
 * replyFreshComment, then records the row position in pageOffset.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;

final class FriendReplyFirstClickListener implements View.OnClickListener {

    FriendReplyFirstClickListener(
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

        // Needs at least one Comment in the list. Otherwise get(0) or the cast throws.
        activity.replyFreshComment(feed, (Comment) feed.commentList.comments.get(0));
        // pageOffset is set only after replyFreshComment returns; if that call throws, it stays
        // unchanged.
        activity.pageOffset = position;

    }
}
