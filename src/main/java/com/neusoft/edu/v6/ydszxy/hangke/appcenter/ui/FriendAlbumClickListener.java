/*
 * Handles a click on a friend-detail feed entry by opening AlbumPhotoListActivity for
 * uploaded-picture entries; every other entry type is ignored. The FreshItem captured at
 * construction selects one of four intent shapes. The choice depends on whether the feed's userId
 * matches the signed-in user's uuid and whether the feed carries a non-empty circleId.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import com.neusoft.edu.api.comment.FreshItem;

final class FriendAlbumClickListener implements View.OnClickListener {

    /**
     * Both references are kept for the listener's lifetime, so each feed row needs its own
     * instance; a null feed makes onClick throw on its first read.
     */
    FriendAlbumClickListener(final QuanziDetailFriendActivity a, final FreshItem f) {
        activity = a;
        feed = f;
    }

    final QuanziDetailFriendActivity activity;

    private final FreshItem feed;

    @Override
    public final void onClick(final View v) {

        // Only "uploadPicture" entries react; because equals is called on the literal, a null
        // freshType does nothing instead of throwing.
        if ("uploadPicture".equals(feed.freshType)) {
            // getUserInfo().uuid must be non-null. A null feed.userId counts as another user's
            // album.
            if (activity.getUserInfo().uuid.equals(feed.userId)) {
                // The signed-in user's circle album gets tab_type "my" plus get_user_type,
                // circle_id and creator_id. A null or empty circleId goes to the personal branch
                // below.
                if (feed.circleId != null && !feed.circleId.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, AlbumPhotoListActivity.class);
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
                    intent.setClass(activity, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    // For the user's own personal album, the name comes from
                    // getUserInfo().userFullname, not from feed.userName.
                    intent.putExtra("user_name", activity.getUserInfo().userFullname);
                    intent.putExtra("user_avater", feed.albumPhotoPersonal1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }
            } else {
                // Someone else's album: a circle album opens with tab_type "all" and the circle
                // extras, and a personal one opens with tab_type "friends" and no circle_id or
                // get_user_type. For example, userId "u2" against uuid "u1" with circleId "" lands
                // in the "friends" case.
                if (feed.circleId != null && !feed.circleId.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, AlbumPhotoListActivity.class);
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
                    intent.setClass(activity, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    intent.putExtra("user_name", feed.userName);
                    intent.putExtra("user_avater", feed.albumPhotoPersonal1);
                    intent.putExtra("tab_type", "friends");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
