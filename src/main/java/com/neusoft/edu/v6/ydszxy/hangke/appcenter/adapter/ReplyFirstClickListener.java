/*
 * Click handler for the first comment preview of a feed row. It asks the home activity to reply to
 * comment 0 of the row's FreshItem and stores the row position in the list view's offset.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;

final class ReplyFirstClickListener implements View.OnClickListener {
    private final FreshItem comment;

    private final int position;

    final StreamAdapter owner;

    ReplyFirstClickListener(final StreamAdapter owner, final FreshItem comment, final int position) {
        this.owner = owner;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        // get(0) needs at least one comment in the list.
        owner.homeActivity.replyFreshComment(comment, (Comment) comment.commentList.comments.get(0));
        owner.listView.offset = position;
    }

}
