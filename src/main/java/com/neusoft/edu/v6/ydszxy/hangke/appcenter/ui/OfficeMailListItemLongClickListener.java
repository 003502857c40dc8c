/*
 * Consumes every long press on a mail row by returning true and does nothing else, so the long
 * press is not handled further.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class OfficeMailListItemLongClickListener implements
		android.widget.AdapterView.OnItemLongClickListener {
	final OfficeMailListPageView pageView;

	OfficeMailListItemLongClickListener(OfficeMailListPageView pageView) {
		this.pageView = pageView;
	}

	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int position, long l) {
		return true;
	}
}
