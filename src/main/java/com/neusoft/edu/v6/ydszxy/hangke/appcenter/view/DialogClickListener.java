/*
 * On click, passes the ActivityFilterView's primary index, secondary index and mode to its
 * activity's applyFilter.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {
	DialogClickListener(ActivityFilterView dialog) {
		this.dialog = dialog;
	}
	
	private final ActivityFilterView dialog;

	@Override
	public void onClick(View arg0) {
		dialog.activity.applyFilter(dialog.primaryIndex, dialog.secondaryIndex, dialog.mode);
	}
}
