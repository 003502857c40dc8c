/*
 * Caches the child views of one friend-detail feed row so they need not be looked up again. The
 * constructor finds every view once from the inflated row. The fields are public and mutable, so
 * callers fill and reuse them directly.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter;

public final class FriendDetailViewHolder {

    /**
     * A null view leaves every view field null, so callers must pass an inflated row before
     * touching the fields. Each cast throws ClassCastException if the layout uses a different
     * widget type for that id, and an id missing from the row yields null.
     */
    public FriendDetailViewHolder(QuanziDetailFriendActivity a, View view) {
        activity = a;

        if (view != null) {
            itemLayout = (RelativeLayout) view.findViewById(R.id.quanzi_detail_feed_header);

            avatarImage = (ImageView) view.findViewById(R.id.quanzi_feed_avatar_image);
            // commentButton is bound to the avatar layout id, not to a separate button id.
            commentButton = (RelativeLayout) view.findViewById(R.id.quanzi_feed_avatar_layout);

            nameText = (TextView) view.findViewById(R.id.quanzi_feed_type_text);
            titleText = (TextView) view.findViewById(R.id.quanzi_feed_title_text);
            timeText = (TextView) view.findViewById(R.id.quanzi_feed_time_text);
            contentText = (TextView) view.findViewById(R.id.quanzi_feed_content_text);

            // uploadIcon is a RelativeLayout bound to quanzi_layout_2_layout.
            uploadIcon = (RelativeLayout) view.findViewById(R.id.quanzi_layout_2_layout);
            photoGrid = (GridView) view.findViewById(R.id.quanzi_feed_photo_grid);

            singlePhoto = (ImageView) view.findViewById(R.id.quanzi_feed_photo_image);
            // adapter starts null either way; it is a public field that callers may set later.
            adapter = null;

            // allCommentsText is bound to quanzi_feed_photo_count_text. The first, second and
            // third comment rows are bound to the reply, like and share layouts, in that order.
            allCommentsText = (TextView) view.findViewById(R.id.quanzi_feed_photo_count_text);
            commentLayout = (LinearLayout) view.findViewById(R.id.quanzi_feed_comment_layout);
            firstCommentRow = (RelativeLayout) view.findViewById(R.id.quanzi_feed_reply_layout);
            secondCommentRow = (RelativeLayout) view.findViewById(R.id.quanzi_feed_like_layout);
            thirdCommentRow = (RelativeLayout) view.findViewById(R.id.quanzi_feed_share_layout);
            // Each comment text sits in the row of the same name.
            firstCommentText = (TextView) view.findViewById(R.id.quanzi_feed_reply_text);

            secondCommentText = (TextView) view.findViewById(R.id.quanzi_feed_like_text);

            thirdCommentText = (TextView) view.findViewById(R.id.quanzi_feed_share_text);

            iconImage = (ImageView) view.findViewById(R.id.quanzi_follow_icon_image);
        }
    }

    final QuanziDetailFriendActivity activity;

    public AsyncHtmlImageGetter adapter;

    public ImageView avatarImage;

    public RelativeLayout commentButton;

    public TextView contentText;

    public TextView allCommentsText;

    public TextView nameText;

    public RelativeLayout itemLayout;

    public ImageView iconImage;

    public RelativeLayout secondCommentRow;

    public TextView firstCommentText;

    public RelativeLayout uploadIcon;

    public RelativeLayout firstCommentRow;

    public TextView thirdCommentText;

    public GridView photoGrid;

    public ImageView singlePhoto;

    public RelativeLayout thirdCommentRow;

    public TextView secondCommentText;

    public LinearLayout commentLayout;

    public TextView timeText;

    public TextView titleText;
}
