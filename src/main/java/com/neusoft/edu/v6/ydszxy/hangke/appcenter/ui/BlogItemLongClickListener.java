/*
 * Long-press handler for rows of a BlogPersonalListPageView; a long press only shows a toast.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Toast;

final class BlogItemLongClickListener implements OnItemLongClickListener {
	final BlogPersonalListPageView pageView;

	BlogItemLongClickListener(BlogPersonalListPageView blogListPageView2) {
		this.pageView = blogListPageView2;
	}

	public final boolean onItemLongClick(AdapterView adapterview, View view, int position, long l) {
		Toast.makeText(pageView.activity, "want to delete this item", Toast.LENGTH_LONG).show();
		// Returning true marks the long press as handled, so no ordinary item click is sent for
		// the same touch.
		return true;
	}
}
