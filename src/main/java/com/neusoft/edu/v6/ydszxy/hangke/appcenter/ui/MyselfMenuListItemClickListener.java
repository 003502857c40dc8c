/*
 * Maps a clicked row of an app menu to the screen it opens. The row's AppItem is fetched by
 * position from the list given at construction, and its appName is checked against five fixed
 * names in turn. The first match starts its list screen, and a name that matches none does
 * nothing.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.api.comment.AppItem;

import java.util.List;

final class MyselfMenuListItemClickListener implements
		AdapterView.OnItemClickListener {
	MyselfMenuListItemClickListener(QuanziDetailMyselfActivity activity,List<AppItem> items) {
		this.activity = activity;
		this.items = items;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position must index items in the adapter's order, and every appName must be non-null
		// because equals is called on it.
		if(this.items.get(position).appName.equals("\u65e5\u5fd7")){
			// None of the five targets gets any intent extras. Each one is started through the
			// activity with appContext as the class context.
			Intent intent = new Intent();
			intent.setClass(this.activity.appContext, BlogMyselfListActivity.class);
			this.activity.startActivity(intent);
		}else if(this.items.get(position).appName.equals("\u76f8\u518c")){
			Intent intent = new Intent();
			intent.setClass(this.activity.appContext, AlbumPersonalListActivity.class);
			this.activity.startActivity(intent);
		}else if(this.items.get(position).appName.equals("\u597d\u53cb")){
			Intent intent = new Intent();
			intent.setClass(this.activity.appContext, FriendGroupListActivity.class);
			this.activity.startActivity(intent);
		}else if(this.items.get(position).appName.equals("\u529e\u516c\u90ae\u4ef6")){
			Intent intent = new Intent();
			intent.setClass(this.activity.appContext, OfficeMailListActivity.class);
			this.activity.startActivity(intent);
		}else if(this.items.get(position).appName.equals("\u6d3b\u52a8")){
			Intent intent = new Intent();
			intent.setClass(this.activity.appContext, ActivitiesMainListActivity.class);
			this.activity.startActivity(intent);
		}
	
	}

	/**
	 * Held by reference, so changes made to the list after construction show up in later clicks.
	 */
	private final List<AppItem> items;
	final QuanziDetailMyselfActivity activity;
}
