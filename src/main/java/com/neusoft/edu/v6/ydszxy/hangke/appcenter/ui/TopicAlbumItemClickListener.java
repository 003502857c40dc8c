package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.api.comment.AppItem;

import java.util.List;

/**
 * Opens BlogListActivity or AlbumQuanziListActivity for the activity's quanziId, depending on the
 * tapped entry's appName. Entries with any other name do nothing.
 */
final class TopicAlbumItemClickListener implements
		AdapterView.OnItemClickListener {
	TopicAlbumItemClickListener(QuanziDetailMainActivity paramQuanziDetailMyselfActivity, List<AppItem> paramList) {
		this.activity = paramQuanziDetailMyselfActivity;
		this.items = paramList;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// paramInt indexes items directly, so the list must follow the adapter's order, and every
		// appName must be non-null because equals is called on it.
		if(this.items.get(paramInt).appName.equals("\u8bdd\u9898")){
			Intent localIntent = new Intent();
			localIntent.setClass(this.activity.context, BlogListActivity.class);
			localIntent.putExtra("circleId", this.activity.quanziId);
			localIntent.putExtra("get_user_type", this.activity.userType);
			this.activity.startActivity(localIntent);
		}else if(this.items.get(paramInt).appName.equals("\u76f8\u518c")){

			Intent localIntent = new Intent();
			localIntent.setClass(this.activity.context,
					AlbumQuanziListActivity.class);
			// This screen reads the circle under "circle_id", not the "circleId" key sent to
			// BlogListActivity.
			localIntent.putExtra("circle_id", this.activity.quanziId);
			localIntent.putExtra("get_user_type", this.activity.userType);
			this.activity.startActivity(localIntent);
		}

	
	}

	private final List<AppItem> items;
	final QuanziDetailMainActivity activity;
}
