/*
 * Click listener that makes a view act as the back button of BlogMyselfListActivity by calling its
 * onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class BlogMyselfListBackListener implements View.OnClickListener {
	final BlogMyselfListActivity activity;

	BlogMyselfListBackListener(BlogMyselfListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
