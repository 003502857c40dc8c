/*
 * a(int) switches the mail list activity to the given position and then records it as currentTab.
 * The other two callbacks are empty.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;

final class OfficeMailListPageChangeListener implements
		android.support.v4.view.ac {

	final OfficeMailListActivity activity;

	OfficeMailListPageChangeListener(OfficeMailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int position) {
		Log.e("checkid", new StringBuilder().append(position).toString());
		// switchTab gets the position directly because currentTab is only updated after this call.
		activity.switchTab(position);

		activity.currentTab = position;
	}

	@Override
	public final void b(int arg) {
	}

	@Override
	public final void a(int arg0, float arg1) {
	}
}
