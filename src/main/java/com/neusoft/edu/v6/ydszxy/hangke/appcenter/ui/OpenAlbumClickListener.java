package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;

final class OpenAlbumClickListener implements
		View.OnClickListener {
	OpenAlbumClickListener(QuanziDetailMainActivity paramQuanziDetailMyselfActivity, FreshItem paramFreshItem) {
		this.activity = paramQuanziDetailMyselfActivity;
		this.comment = paramFreshItem;
	}

	/**
	 * Only "uploadPicture" items react. The tab is "my" for the viewer's own uploads, "all" for
	 * others' uploads with a circle, and "friends" for others' uploads without one.
	 */
	public void onClick(View paramView) {
		if ("uploadPicture".equals(this.comment.freshType)) {
			// getUserInfo().uuid must be non-null because equals is called on it. A null
			// comment.userId just counts as another user's item.
			if (this.activity.getUserInfo().uuid
					.equals(this.comment.userId)) {
				// A null or empty circleId leads to the branch that sends neither get_user_type
				// nor circle_id.
				if ((this.comment.circleId != null)
						&& (!this.comment.circleId.equals(""))) {
					Intent localIntent2 = new Intent();
					localIntent2.setClass(this.activity,
							AlbumPhotoListActivity.class);
					localIntent2.putExtra("album_name", this.comment.title);
					localIntent2.putExtra("album_id", this.comment.appId);
					localIntent2.putExtra("user_name", this.comment.userName);
					localIntent2.putExtra("user_avater",
							this.comment.albumPhotoPersonal1);
					localIntent2.putExtra("tab_type", "my");
					localIntent2.putExtra("get_user_type",
							this.comment.circleType);
					localIntent2.putExtra("circle_id", this.comment.circleId);
					localIntent2.putExtra("creator_id", this.comment.userId);
					this.activity.startActivity(localIntent2);
				} else {
					Intent localIntent1 = new Intent();
					localIntent1.setClass(this.activity,
							AlbumPhotoListActivity.class);
					localIntent1.putExtra("album_name", this.comment.title);
					localIntent1.putExtra("album_id", this.comment.appId);
					// For an own upload without a circle, the shown name comes from the signed-in
					// user instead of the item.
					localIntent1
							.putExtra("user_name", this.activity.getUserInfo().userFullname);
					localIntent1.putExtra("user_avater",
							this.comment.albumPhotoPersonal1);
					localIntent1.putExtra("tab_type", "my");
					localIntent1.putExtra("creator_id", this.comment.userId);
					this.activity.startActivity(localIntent1);
				}
			} else if ((this.comment.circleId != null)
					&& (!this.comment.circleId.equals(""))) {
				Intent localIntent4 = new Intent();
				localIntent4.setClass(this.activity,
						AlbumPhotoListActivity.class);
				localIntent4.putExtra("album_name", this.comment.title);
				localIntent4.putExtra("album_id", this.comment.appId);
				localIntent4.putExtra("user_name", this.comment.userName);
				localIntent4.putExtra("user_avater",
						this.comment.albumPhotoPersonal1);
				localIntent4.putExtra("tab_type", "all");
				localIntent4.putExtra("get_user_type", this.comment.circleType);
				localIntent4.putExtra("circle_id", this.comment.circleId);
				localIntent4.putExtra("creator_id", this.comment.userId);
				this.activity.startActivity(localIntent4);
			} else {
				Intent localIntent3 = new Intent();
				localIntent3.setClass(this.activity,
						AlbumPhotoListActivity.class);
				localIntent3.putExtra("album_name", this.comment.title);
				localIntent3.putExtra("album_id", this.comment.appId);
				localIntent3.putExtra("user_name", this.comment.userName);
				localIntent3.putExtra("user_avater",
						this.comment.albumPhotoPersonal1);
				localIntent3.putExtra("tab_type", "friends");
				localIntent3.putExtra("creator_id", this.comment.userId);
				this.activity.startActivity(localIntent3);
			}
		} 
	}

	private final FreshItem comment;
	final QuanziDetailMainActivity activity;
}
