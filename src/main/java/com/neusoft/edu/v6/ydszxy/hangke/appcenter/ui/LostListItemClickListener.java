/*
 * Item click handler for a lost-and-found page list; a tap on a row currently does nothing, and
 * the owning page view is only stored.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 处理列表项单击事件的监听器
 */
final class LostListItemClickListener implements AdapterView.OnItemClickListener {

	final LostListPageView owner;

	LostListItemClickListener(LostListPageView view) {
		owner = view;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
