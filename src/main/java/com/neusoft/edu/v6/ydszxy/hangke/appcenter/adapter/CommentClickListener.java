/*
 * Click handler tied to one feed row: it asks the home activity to open a comment on that row's
 * FreshItem, then stores the row position in the list view's offset field.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;

final class CommentClickListener implements View.OnClickListener {
    final StreamAdapter owner;

    private final FreshItem comment;

    private final int position;

    CommentClickListener(final StreamAdapter owner, final FreshItem comment, final int position) {
        this.owner = owner;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        owner.homeActivity.commentFresh(comment);
        owner.listView.offset = position;
    }

}
