/*
 * Opens the album photo list for one bound feed item when its view is clicked, and does nothing
 * for non-upload types. The current user's own uploads use the my tab, another user's uploads in a
 * circle use all, and the rest use friends. Circle uploads also pass circle_id and get_user_type.
 * Every branch passes title, appId, albumPhotoPersonal1 and userId.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;

final class MyselfOpenAlbumClickListener implements
		View.OnClickListener {
	MyselfOpenAlbumClickListener(QuanziDetailMyselfActivity activity,FreshItem comment) {
		this.activity = activity;
		this.comment = comment;
	}

	public void onClick(View view) {
		if ("uploadPicture".equals(this.comment.freshType)) {
			// getUserInfo().uuid must be non-null because equals is called on it. A null
			// comment.userId counts as another user's item.
			if (this.activity.getUserInfo().uuid
					.equals(this.comment.userId)) {
				// A circle id must be non-null and non-empty to count. Otherwise the no-circle
				// branch is taken.
				if ((this.comment.circleId != null)
						&& (!this.comment.circleId.equals(""))) {
					Intent intent = new Intent();
					intent.setClass(this.activity,
							AlbumPhotoListActivity.class);
					intent.putExtra("album_name", this.comment.title);
					intent.putExtra("album_id", this.comment.appId);
					intent.putExtra("user_name", this.comment.userName);
					intent.putExtra("user_avater",
							this.comment.albumPhotoPersonal1);
					intent.putExtra("tab_type", "my");
					intent.putExtra("get_user_type",
							this.comment.circleType);
					intent.putExtra("circle_id", this.comment.circleId);
					intent.putExtra("creator_id", this.comment.userId);
					this.activity.startActivity(intent);
				} else {
					// For the user's own upload with no circle, user_name comes from
					// getUserInfo().userFullname instead of the item.
					Intent intent = new Intent();
					intent.setClass(this.activity,
							AlbumPhotoListActivity.class);
					intent.putExtra("album_name", this.comment.title);
					intent.putExtra("album_id", this.comment.appId);
					intent
							.putExtra("user_name", this.activity.getUserInfo().userFullname);
					intent.putExtra("user_avater",
							this.comment.albumPhotoPersonal1);
					intent.putExtra("tab_type", "my");
					intent.putExtra("creator_id", this.comment.userId);
					this.activity.startActivity(intent);
				}
			} else if ((this.comment.circleId != null)
					&& (!this.comment.circleId.equals(""))) {
				// Another user's upload in a circle opens on the all tab and carries circle_id and
				// get_user_type.
				Intent intent = new Intent();
				intent.setClass(this.activity,
						AlbumPhotoListActivity.class);
				intent.putExtra("album_name", this.comment.title);
				intent.putExtra("album_id", this.comment.appId);
				intent.putExtra("user_name", this.comment.userName);
				intent.putExtra("user_avater",
						this.comment.albumPhotoPersonal1);
				intent.putExtra("tab_type", "all");
				intent.putExtra("get_user_type", this.comment.circleType);
				intent.putExtra("circle_id", this.comment.circleId);
				intent.putExtra("creator_id", this.comment.userId);
				this.activity.startActivity(intent);
			} else {
				// Another user's upload with no circle opens on the friends tab without circle
				// extras.
				Intent intent = new Intent();
				intent.setClass(this.activity,
						AlbumPhotoListActivity.class);
				intent.putExtra("album_name", this.comment.title);
				intent.putExtra("album_id", this.comment.appId);
				intent.putExtra("user_name", this.comment.userName);
				intent.putExtra("user_avater",
						this.comment.albumPhotoPersonal1);
				intent.putExtra("tab_type", "friends");
				intent.putExtra("creator_id", this.comment.userId);
				this.activity.startActivity(intent);
			}
		} 
	}

	private final FreshItem comment;
	final QuanziDetailMyselfActivity activity;
}
