/*
 * Closes the face popup through cancelFacePopUpWindow(true) when the send button's tag is "1002",
 * compared with ==. Any other tag leaves everything as it is.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostCommentFreshFaceClickListener implements View.OnClickListener {
	final PostCommentFreshActivity activity;

	PostCommentFreshFaceClickListener(PostCommentFreshActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.sendButton.getTag() != "1001"
				&& activity.sendButton.getTag() == "1002")
			activity.cancelFacePopUpWindow(true);
	}
}
