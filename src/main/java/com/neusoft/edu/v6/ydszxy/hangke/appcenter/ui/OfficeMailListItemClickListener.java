/*
 * Opens the mail detail screen for a tapped row, reading the mail from the page view's items by
 * row position. The item's resourceId goes in "resource_id". "is_read" carries the item's own flag
 * on tab 0 but is always "1" on tab 1.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.api.email.EmailItem;

final class OfficeMailListItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final OfficeMailListPageView pageView;

	OfficeMailListItemClickListener(OfficeMailListPageView pageView) {
		this.pageView = pageView;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Taps on a null or empty list are ignored, so get(position) is only reached when items
		// has entries.
		if (pageView.items != null && pageView.items.size() > 0) {
			switch (pageView.activity.currentTab) {
			case 0:
				Intent intent = new Intent();
				intent.setClass(pageView.activity,
						OfficeMailDetailActivity.class);
				intent.putExtra("resource_id", ((EmailItem) pageView.items
						.get(position)).resourceId);
				intent.putExtra("is_read", ((EmailItem) pageView.items
						.get(position)).isRead);
				pageView.activity.startActivity(intent);
				break;
			case 1:
				Intent intent1 = new Intent();
				intent1.setClass(pageView.activity,
						OfficeMailDetailActivity.class);
				intent1.putExtra("resource_id", ((EmailItem) pageView.items
						.get(position)).resourceId);
				intent1.putExtra("is_read", "1");
				pageView.activity.startActivity(intent1);
				break;
			// Any other tab value opens nothing.
			default:
				break;
			}
		}
	}
}
