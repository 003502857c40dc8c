/*
 * Opens a circle's topic list or album list from a menu row. The row's appName is compared with
 * two fixed names, and a match starts its screen with the activity's quanziId and userType. Any
 * other name does nothing.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.api.comment.AppItem;

import java.util.List;

final class TopicAlbumItemClickListener implements
		AdapterView.OnItemClickListener {
	TopicAlbumItemClickListener(QuanziDetailMainActivity activity, List<AppItem> items) {
		this.activity = activity;
		this.items = items;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes items directly, so the list must follow the adapter's order, and every
		// appName must be non-null because equals is called on it.
		if(this.items.get(position).appName.equals("\u8bdd\u9898")){
			Intent intent = new Intent();
			intent.setClass(this.activity.context, BlogListActivity.class);
			// The topic list gets the circle id under the key circleId, while the album branch
			// below uses circle_id.
			intent.putExtra("circleId", this.activity.quanziId);
			intent.putExtra("get_user_type", this.activity.userType);
			this.activity.startActivity(intent);
		}else if(this.items.get(position).appName.equals("\u76f8\u518c")){

			Intent intent = new Intent();
			intent.setClass(this.activity.context,
					AlbumQuanziListActivity.class);
			intent.putExtra("circle_id", this.activity.quanziId);
			intent.putExtra("get_user_type", this.activity.userType);
			this.activity.startActivity(intent);
		}

	
	}

	private final List<AppItem> items;
	final QuanziDetailMainActivity activity;
}
