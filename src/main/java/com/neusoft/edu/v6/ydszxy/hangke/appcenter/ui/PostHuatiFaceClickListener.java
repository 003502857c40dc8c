/*
 * Toggles the face panel by the send button's tag, compared with ==. "1001" opens it through
 * showFacePanel and "1002" closes it through cancelFacePopUpWindow(true).
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostHuatiFaceClickListener implements View.OnClickListener {
	final PostHuatiActivity activity;

	PostHuatiFaceClickListener(PostHuatiActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.sendButton.getTag() == "1001")
			activity.showFacePanel();
		else if (activity.sendButton.getTag() == "1002")
			activity.cancelFacePopUpWindow(true);

	}
}
