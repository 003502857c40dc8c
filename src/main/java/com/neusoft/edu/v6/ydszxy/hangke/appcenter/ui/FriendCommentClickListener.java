/*
 * Click handler that starts a comment on the bound feed entry through the activity, then records
 * the row's list position in the activity's pageOffset.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import com.neusoft.edu.api.comment.FreshItem;

final class FriendCommentClickListener implements View.OnClickListener {

    FriendCommentClickListener(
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

        activity.commentFresh(feed);
        // The position is written only after commentFresh returns.
        activity.pageOffset = position;

    }
}
