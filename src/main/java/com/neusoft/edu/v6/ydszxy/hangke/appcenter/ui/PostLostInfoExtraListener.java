package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostLostInfoExtraListener implements View.OnClickListener {
	final PostLostInfoActivity activity;

	PostLostInfoExtraListener(PostLostInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Checks the input and posts it (PostLostInfoActivity.submit); the clicked view is not used.
	 */
	public final void onClick(View view) {
		PostLostInfoActivity.submit(activity);
	}
}
