/*
 * Item-click handler for QuanziDetailMainActivity that opens AlbumPhotoListActivity for the
 * FreshItem it was built with, when that item is an "uploadPicture" entry. The tapped position and
 * view are not read, so all items of one adapter view lead to the same album. Four intent shapes
 * exist, picked by whether the feed's userId equals the signed-in uuid and whether circleId is a
 * non-empty string.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.neusoft.edu.api.comment.FreshItem;

final class MainAlbumItemClickListener implements AdapterView.OnItemClickListener {

    MainAlbumItemClickListener(final QuanziDetailMainActivity a, final FreshItem f) {
        activity = a;
        feed = f;
    }

    final QuanziDetailMainActivity activity;

    private final FreshItem feed;

    /**
     * None of the four arguments are used.
     */
    @Override
    public final void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2,
            final long arg3) {
        // Comparing from the literal side means a null freshType is ignored rather than throwing.
        if ("uploadPicture".equals(feed.freshType)) {
            // Own-album test. getUserInfo().uuid must be non-null, while a null feed.userId counts
            // as someone else's album.
            if (activity.getUserInfo().uuid.equals(feed.userId)) {
                // Own circle album: tab_type "my" with get_user_type, circle_id and creator_id. A
                // null or empty circleId falls through to the personal case.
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
                    // Personal own albums show the signed-in user's name from getUserInfo() rather
                    // than feed.userName.
                    intent.putExtra("user_name", activity.getUserInfo().userFullname);
                    intent.putExtra("user_avater", feed.albumPhotoPersonal1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }
            } else {
                // Another user's album gets tab_type "all" when a circle id is present, else
                // "friends"; only the circle case adds get_user_type and circle_id.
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
                    // Example: userId "u5", uuid "u1" and circleId "" reach here and send
                    // album_name, album_id, user_name, user_avater, tab_type "friends" and
                    // creator_id "u5".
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
