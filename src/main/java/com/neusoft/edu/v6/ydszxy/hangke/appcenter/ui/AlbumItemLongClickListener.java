/*
 * Answers a long press on an album row by showing a toast and nothing else. Returning true marks
 * the press as handled, so no ordinary click follows it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class AlbumItemLongClickListener implements
		AdapterView.OnItemLongClickListener {

	private final AlbumListPageView page;

	AlbumItemLongClickListener(AlbumListPageView page) {
		this.page = page;
	}

	public final boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		Toast.makeText(page.activity, "want to delete this item",
				Toast.LENGTH_LONG).show();
		return true;
	}
}
