package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;

final class MyselfFeedClickListener implements
		View.OnClickListener {
	MyselfFeedClickListener(QuanziDetailMyselfActivity paramQuanziDetailMyselfActivity,FreshItem paramFreshItem) {
		this.activity = paramQuanziDetailMyselfActivity;
		this.comment = paramFreshItem;
	}

	/**
	 * Routes by freshType. "uploadPicture" opens the photo list, "conversation" opens
	 * BlogDetailActivity, "log" opens BlogPersonalDetailActivity, and any other type does nothing.
	 */
	public void onClick(View paramView) {
		if ("uploadPicture".equals(this.comment.freshType)) {
			// getUserInfo().uuid must be non-null because equals is called on it. A null
			// comment.userId is treated as another user's item.
			if (this.activity.getUserInfo().uuid
					.equals(this.comment.userId)) {
				// A null or empty circleId leads to the branch that sends neither get_user_type
				// nor circle_id.
				if ((this.comment.circleId != null)
						&& (!this.comment.circleId.equals(""))) {
					Intent localIntent2 = new Intent();
					localIntent2.setClass(this.activity.appContext,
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
					localIntent1.setClass(this.activity.appContext,
							AlbumPhotoListActivity.class);
					localIntent1.putExtra("album_name", this.comment.title);
					localIntent1.putExtra("album_id", this.comment.appId);
					// Here the name comes from activity.account, while every other branch sends
					// the item's own userName.
					localIntent1.putExtra("user_name", this.activity.account.userFullname);
					localIntent1.putExtra("user_avater",
							this.comment.albumPhotoPersonal1);
					localIntent1.putExtra("tab_type", "my");
					localIntent1.putExtra("creator_id", this.comment.userId);
					this.activity.startActivity(localIntent1);
				}
			} else if ((this.comment.circleId != null)
					&& (!this.comment.circleId.equals(""))) {
				Intent localIntent4 = new Intent();
				localIntent4.setClass(this.activity.appContext,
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
				localIntent3.setClass(this.activity.appContext,
						AlbumPhotoListActivity.class);
				localIntent3.putExtra("album_name", this.comment.title);
				localIntent3.putExtra("album_id", this.comment.appId);
				localIntent3.putExtra("user_name", this.comment.userName);
				localIntent3.putExtra("user_avater",
						this.comment.albumPhotoPersonal1);
				// Others' uploads without a circle use the "friends" tab. Others' uploads with one
				// use "all", and the viewer's own use "my".
				localIntent3.putExtra("tab_type", "friends");
				localIntent3.putExtra("creator_id", this.comment.userId);
				this.activity.startActivity(localIntent3);
			}
		} else if ("conversation".equals(this.comment.freshType)) {
			Intent localIntent2 = new Intent();
			localIntent2.setClass(this.activity.appContext,
					BlogDetailActivity.class);
			// circleId is sent unchecked here, so unlike the album branches it may be null or
			// empty.
			localIntent2.putExtra("circle_id", this.comment.circleId);
			localIntent2.putExtra("resource_id", this.comment.appId);
			localIntent2.putExtra("get_user_type", this.comment.circleType);
			 // Unlike the album branches, these two branches start from appContext rather than
			 // from the activity.
			 this.activity.appContext.startActivity(localIntent2);
		} else if ("log".equals(this.comment.freshType)) {
			Intent localIntent2 = new Intent();
			localIntent2.setClass(this.activity.appContext,
					BlogPersonalDetailActivity.class);
			localIntent2.putExtra("resource_id", this.comment.appId);
			// The personal blog screen gets the author's id as creator_id and no circle extras.
			localIntent2.putExtra("creator_id", this.comment.userId);
			 this.activity.appContext.startActivity(localIntent2);
		} 
	}

	private final FreshItem comment;
	final QuanziDetailMyselfActivity activity;
}
