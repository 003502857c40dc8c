/*
 * Click listener that makes a view act as the back button of BlogDetailActivity by calling its
 * onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class BlogDetailBackListener implements View.OnClickListener {
	final BlogDetailActivity activity;

	BlogDetailBackListener(BlogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
