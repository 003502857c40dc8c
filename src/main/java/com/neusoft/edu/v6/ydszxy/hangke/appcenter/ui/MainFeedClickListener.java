/*
 * Routes a click on a main-detail feed entry to the matching screen. "uploadPicture" entries open
 * AlbumPhotoListActivity, "conversation" entries BlogDetailActivity and "log" entries
 * BlogPersonalDetailActivity; any other freshType, null included, is ignored. Album intents vary
 * with whether the entry's userId equals the signed-in uuid and whether circleId is non-empty.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import com.neusoft.edu.api.comment.FreshItem;

final class MainFeedClickListener implements View.OnClickListener {

    /**
     * Each instance is tied to one FreshItem, whose fields decide both the target screen and every
     * extra.
     */
    MainFeedClickListener(final QuanziDetailMainActivity a, final FreshItem f) {
        activity = a;
        feed = f;
    }

    final QuanziDetailMainActivity activity;

    private final FreshItem feed;

    @Override
    public final void onClick(final View view) {

        if ("uploadPicture".equals(feed.freshType)) {
            // getUserInfo().uuid must be non-null; a null feed.userId is treated as another user's
            // album.
            if (activity.getUserInfo().uuid.equals(feed.userId)) {
                // Both null and "" count as no circle, so only a real circle id adds get_user_type
                // and circle_id.
                if (feed.circleId != null && !feed.circleId.equals("")) {
                    Intent intent = new Intent();
                    // Album intents are built against activity.context but launched with
                    // activity.startActivity, whereas blog intents are launched through
                    // activity.context.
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
                    // Personal own albums take the user name from activity.session rather than
                    // from the feed.
                    intent.putExtra("user_name", activity.session.userFullname);
                    intent.putExtra("user_avater", feed.albumPhotoPersonal1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }
            } else {
                // Other users' albums use tab_type "all" with the circle extras, or "friends"
                // without them when circleId is null or empty.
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
                    // Example: userId "u4", uuid "u1" and circleId null land here with tab_type
                    // "friends" and creator_id "u4".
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
            // Circle posts send circle_id, resource_id taken from appId, and get_user_type;
            // circleId is passed through even when null.
            Intent it = new Intent();
            it.setClass(activity.context, BlogDetailActivity.class);
            it.putExtra("circle_id", feed.circleId);
            it.putExtra("resource_id", feed.appId);
            it.putExtra("get_user_type", feed.circleType);
            activity.context.startActivity(it);
        } else if ("log".equals(feed.freshType)) {
            // Personal logs send resource_id from appId and creator_id from userId. Example:
            // freshType "log", appId "b3" and userId "u8" yield exactly those two extras.
            Intent it = new Intent();
            it.setClass(activity.context, BlogPersonalDetailActivity.class);
            it.putExtra("resource_id", feed.appId);
            it.putExtra("creator_id", feed.userId);
            activity.context.startActivity(it);
        }

    }
}
