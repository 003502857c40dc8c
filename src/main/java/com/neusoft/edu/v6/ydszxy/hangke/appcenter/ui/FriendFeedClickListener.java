/*
 * Opens the detail screen that matches a friend-detail feed entry when it is clicked. Uploaded
 * pictures go to AlbumPhotoListActivity, "conversation" entries to BlogDetailActivity and "log"
 * entries to BlogPersonalDetailActivity. For albums, the intent depends on whether the feed's
 * userId equals the signed-in uuid and whether circleId is non-empty. Any other or null freshType
 * does nothing.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import com.neusoft.edu.api.comment.FreshItem;

final class FriendFeedClickListener implements View.OnClickListener {

    /**
     * Keeps the activity for its context, user info and appData, and keeps the FreshItem that
     * decides the target.
     */
    FriendFeedClickListener(final QuanziDetailFriendActivity activity, final FreshItem feed) {
        this.activity = activity;
        this.feed = feed;
    }

    final QuanziDetailFriendActivity activity;

    private final FreshItem feed;

    @Override
    public final void onClick(final View view) {

        if ("uploadPicture".equals(feed.freshType)) {
            // getUserInfo().uuid must be non-null or this throws; a null feed.userId falls to the
            // other-user branches.
            if (activity.getUserInfo().uuid.equals(feed.userId)) {
                if (feed.circleId != null && !feed.circleId.equals("")) {
                    Intent intent = new Intent();
                    // Intents are addressed through activity.context, but album screens are
                    // started with activity.startActivity, while the blog screens below use
                    // activity.context.startActivity.
                    intent.setClass(activity.context, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    intent.putExtra("user_name", feed.userName);
                    intent.putExtra("user_avater", feed.albumPhotoPersonal1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("get_user_type", feed.circleType);
                    intent.putExtra("circle_id", feed.circleId);
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity.context, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    // The user's own personal album takes its name from
                    // activity.appData.userFullname instead of feed.userName.
                    intent.putExtra("user_name", activity.appData.userFullname);
                    intent.putExtra("user_avater", feed.albumPhotoPersonal1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }
            } else {
                // Other users' albums with a circle get tab_type "all" plus get_user_type and
                // circle_id. Without a circle (null or ""), they get tab_type "friends" and only
                // creator_id.
                if (feed.circleId != null && !feed.circleId.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity.context, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    intent.putExtra("user_name", feed.userName);
                    intent.putExtra("user_avater", feed.albumPhotoPersonal1);
                    intent.putExtra("tab_type", "all");
                    intent.putExtra("get_user_type", feed.circleType);
                    intent.putExtra("circle_id", feed.circleId);
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);

                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity.context, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    intent.putExtra("user_name", feed.userName);
                    intent.putExtra("user_avater", feed.albumPhotoPersonal1);
                    intent.putExtra("tab_type", "friends");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }
            }
        } else if ("conversation".equals(feed.freshType)) {
            // Circle posts carry circle_id, resource_id taken from appId, and get_user_type;
            // circleId is passed as is, even when null.
            Intent it = new Intent();
            it.setClass(activity.context, BlogDetailActivity.class);
            it.putExtra("circle_id", feed.circleId);
            it.putExtra("resource_id", feed.appId);
            it.putExtra("get_user_type", feed.circleType);
            activity.context.startActivity(it);
        } else if ("log".equals(feed.freshType)) {
            // Personal logs need only resource_id from appId and creator_id from userId. Example:
            // freshType "log", appId "a9" and userId "u2" give those two extras and no circle
            // data.
            Intent it = new Intent();
            it.setClass(activity.context, BlogPersonalDetailActivity.class);
            it.putExtra("resource_id", feed.appId);
            it.putExtra("creator_id", feed.userId);
            activity.context.startActivity(it);
        }

    }
}
