/*
 * Long-press handler for a page list row: shows a long toast on the owning page's activity and
 * consumes the event.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * 处理列表项长按事件的监听器
 */
final class LostListItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final LostListPageView owner;

	LostListItemLongClickListener(LostListPageView view) {
		owner = view;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// The toast uses owner.activity as its context; position and id are not used, so every row
		// shows the same text.
		Toast.makeText(owner.activity, "want to delete this item", Toast.LENGTH_LONG).show();
		// Returning true marks the long press as handled, so no item click follows it.
		return true;
	}
}
