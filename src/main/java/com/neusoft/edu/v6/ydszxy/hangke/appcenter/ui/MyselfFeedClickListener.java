/*
 * Opens the screen that matches one feed item's type when the item is clicked. Picture uploads
 * open the album photo list, and the tab depends on whether the current user owns the item and
 * whether it has a circle. Conversations open the blog detail screen and logs open the personal
 * blog detail screen. Every value passed on comes from the bound item, except user_name for the
 * current user's own uploads without a circle, which comes from the activity's account.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;

final class MyselfFeedClickListener implements
		View.OnClickListener {
	MyselfFeedClickListener(QuanziDetailMyselfActivity activity,FreshItem comment) {
		this.activity = activity;
		this.comment = comment;
	}

	public void onClick(View view) {
		// freshType is always on the argument side of equals, so a null or unknown type falls
		// through all three branches and nothing opens.
		if ("uploadPicture".equals(this.comment.freshType)) {
			// getUserInfo().uuid must be non-null because equals is called on it. A null
			// comment.userId is treated as another user's item.
			if (this.activity.getUserInfo().uuid
					.equals(this.comment.userId)) {
				// A circle id counts only when it is non-null and non-empty, and only then are
				// get_user_type and circle_id put in the intent.
				if ((this.comment.circleId != null)
						&& (!this.comment.circleId.equals(""))) {
					Intent intent = new Intent();
					intent.setClass(this.activity.appContext,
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
					// For the user's own upload with no circle, user_name comes from the
					// activity's account full name and not from the item.
					Intent intent = new Intent();
					intent.setClass(this.activity.appContext,
							AlbumPhotoListActivity.class);
					intent.putExtra("album_name", this.comment.title);
					intent.putExtra("album_id", this.comment.appId);
					intent.putExtra("user_name", this.activity.account.userFullname);
					intent.putExtra("user_avater",
							this.comment.albumPhotoPersonal1);
					intent.putExtra("tab_type", "my");
					intent.putExtra("creator_id", this.comment.userId);
					this.activity.startActivity(intent);
				}
			} else if ((this.comment.circleId != null)
					&& (!this.comment.circleId.equals(""))) {
				// Another user's upload that has a circle opens on the all tab and carries the
				// circle extras.
				Intent intent = new Intent();
				intent.setClass(this.activity.appContext,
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
				// Another user's upload with no circle opens on the friends tab and sends no
				// circle extras.
				Intent intent = new Intent();
				intent.setClass(this.activity.appContext,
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
		} else if ("conversation".equals(this.comment.freshType)) {
			// Conversation items send circleId, circleType and appId as resource_id, and this
			// screen is started from appContext.
			Intent intent = new Intent();
			intent.setClass(this.activity.appContext,
					BlogDetailActivity.class);
			intent.putExtra("circle_id", this.comment.circleId);
			intent.putExtra("resource_id", this.comment.appId);
			intent.putExtra("get_user_type", this.comment.circleType);
			 this.activity.appContext.startActivity(intent);
		} else if ("log".equals(this.comment.freshType)) {
			// Log items send only appId as resource_id and the author's userId as creator_id.
			Intent intent = new Intent();
			intent.setClass(this.activity.appContext,
					BlogPersonalDetailActivity.class);
			intent.putExtra("resource_id", this.comment.appId);
			intent.putExtra("creator_id", this.comment.userId);
			 this.activity.appContext.startActivity(intent);
		} 
	}

	private final FreshItem comment;
	final QuanziDetailMyselfActivity activity;
}
