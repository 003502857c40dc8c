/*
 * Click handler for the third comment preview of a feed row. It asks the home activity to reply to
 * comment 2 of the row's FreshItem and stores the row position in the list view's offset.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;

final class ReplyThirdClickListener implements View.OnClickListener {
    final StreamAdapter owner;

    private final FreshItem comment;

    private final int position;

    ReplyThirdClickListener(final StreamAdapter owner, final FreshItem comment, final int position) {
        this.owner = owner;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        // get(2) needs at least three comments in the list.
        owner.homeActivity.replyFreshComment(comment, (Comment) comment.commentList.comments.get(2));
        owner.listView.offset = position;
    }

}
