package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter;

/**
 * Holds the child views of one friend-feed row, looked up once in the constructor, plus the owning
 * activity.
 */
public final class FriendDetailViewHolder {

    public FriendDetailViewHolder(QuanziDetailFriendActivity a, View view) {
        activity = a;

        // With a null view every view field stays null, so binding code must not assume they are
        // set.
        if (view != null) {
            // Each cast must match the widget type declared in the layout, or a ClassCastException
            // is thrown here.
            headerLayout = (RelativeLayout) view.findViewById(R.id.quanzi_detail_feed_header);

            avatarImage = (ImageView) view.findViewById(R.id.quanzi_feed_avatar_image);
            avatarLayout = (RelativeLayout) view.findViewById(R.id.quanzi_feed_avatar_layout);

            dateText = (TextView) view.findViewById(R.id.quanzi_feed_type_text);
            titleText = (TextView) view.findViewById(R.id.quanzi_feed_title_text);
            timeText = (TextView) view.findViewById(R.id.quanzi_feed_time_text);
            contentText = (TextView) view.findViewById(R.id.quanzi_feed_content_text);

            nameLayout = (RelativeLayout) view.findViewById(R.id.quanzi_layout_2_layout);
            photoGrid = (GridView) view.findViewById(R.id.quanzi_feed_photo_grid);

            photoImage = (ImageView) view.findViewById(R.id.quanzi_feed_photo_image);
            // adapter is never taken from the layout. It starts null and must be assigned before
            // use.
            adapter = null;

            countText = (TextView) view.findViewById(R.id.quanzi_feed_photo_count_text);
            commentLayout = (LinearLayout) view.findViewById(R.id.quanzi_feed_comment_layout);
            replyLayout = (RelativeLayout) view.findViewById(R.id.quanzi_feed_reply_layout);
            likeLayout = (RelativeLayout) view.findViewById(R.id.quanzi_feed_like_layout);
            shareLayout = (RelativeLayout) view.findViewById(R.id.quanzi_feed_share_layout);
            likeCountText = (TextView) view.findViewById(R.id.quanzi_feed_like_text);

            shareCountText = (TextView) view.findViewById(R.id.quanzi_feed_share_text);

            replyCountText = (TextView) view.findViewById(R.id.quanzi_feed_reply_text);

            iconImage = (ImageView) view.findViewById(R.id.quanzi_follow_icon_image);
        }
    }

    final QuanziDetailFriendActivity activity;

    public AsyncHtmlImageGetter adapter;

    public ImageView avatarImage;

    public RelativeLayout avatarLayout;

    public TextView contentText;

    public TextView countText;

    public TextView dateText;

    public RelativeLayout headerLayout;

    public ImageView iconImage;

    public RelativeLayout likeLayout;

    public TextView likeCountText;

    public RelativeLayout nameLayout;

    public RelativeLayout replyLayout;

    public TextView replyCountText;

    public GridView photoGrid;

    public ImageView photoImage;

    public RelativeLayout shareLayout;

    public TextView shareCountText;

    public LinearLayout commentLayout;

    public TextView timeText;

    public TextView titleText;
}
