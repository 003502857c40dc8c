/*
 * Opens PostHuatiActivity with type 1 for a result under request code 1000001, then sets the
 * c_comment_post_push_in and c_status_detail_push_show transition animations.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class BlogMyselfListPostListener implements View.OnClickListener {
	final BlogMyselfListActivity activity;

	BlogMyselfListPostListener(BlogMyselfListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, PostHuatiActivity.class);
		intent.putExtra("type", 1);
		activity.startActivityForResult(intent, 1000001);
		// The animations are set right after startActivityForResult so that Android applies them
		// to the transition just started.
		activity.overridePendingTransition(R.anim.c_comment_post_push_in, R.anim.c_status_detail_push_show);
	}
}
