/*
 * A click only shows a long toast with fixed English text. Nothing else on the activity changes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.Toast;

final class OfficeMailListCreateListener implements View.OnClickListener {
	final OfficeMailListActivity activity;

	OfficeMailListCreateListener(OfficeMailListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Toast.makeText(activity, "create new office mail by press this btn",
				Toast.LENGTH_LONG).show();
	}
}
