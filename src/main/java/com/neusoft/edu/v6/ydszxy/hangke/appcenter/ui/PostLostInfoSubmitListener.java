/*
 * A click calls only showGoodsTypes on the lost-item activity. This listener does not call submit
 * itself.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostLostInfoSubmitListener implements View.OnClickListener {
	final PostLostInfoActivity activity;

	PostLostInfoSubmitListener(PostLostInfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.showGoodsTypes();
	}
}
