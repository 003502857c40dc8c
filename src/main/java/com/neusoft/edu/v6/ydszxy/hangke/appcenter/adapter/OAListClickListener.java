/*
 * On click, passes the stored template key to the confirm dialog of the hosting OAAllListActivity,
 * reached through the adapter's context.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OAAllListActivity;

final class OAListClickListener implements View.OnClickListener {
	
	private final String key;
	final ActionListAdapter adapter;

	OAListClickListener(ActionListAdapter adapter, String key) {
		this.adapter = adapter;
		this.key = key;
	}

	public void onClick(View v) {
		((OAAllListActivity)adapter.context).showConfirmDialog(key);
	}
}
