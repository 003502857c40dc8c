/*
 * A click hands the activity to the static checkMessageInput. The clicked view is not used.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostMessageSubmitListener implements View.OnClickListener {
	final PostMessageActivity activity;

	PostMessageSubmitListener(PostMessageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		PostMessageActivity.checkMessageInput(activity);
	}
}
