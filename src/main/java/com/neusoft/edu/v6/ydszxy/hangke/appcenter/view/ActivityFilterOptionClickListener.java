/*
 * Click handler for one option row. It keeps the row position given at creation and passes it to
 * selectOption on the filter view that owns the adapter.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class ActivityFilterOptionClickListener implements View.OnClickListener {
	final ActivityFilterOptionAdapter adapter;
	private final int position;

	ActivityFilterOptionClickListener(ActivityFilterOptionAdapter listAdapter, int position) {
		adapter = listAdapter;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.owner.selectOption(position);
	}
}
