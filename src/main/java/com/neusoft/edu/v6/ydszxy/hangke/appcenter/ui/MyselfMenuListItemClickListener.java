package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.api.comment.AppItem;

import java.util.List;

/**
 * Maps a tapped menu entry to a screen by its appName. No extras are passed, and unmatched names
 * are ignored.
 */
final class MyselfMenuListItemClickListener implements
		AdapterView.OnItemClickListener {
	MyselfMenuListItemClickListener(QuanziDetailMyselfActivity paramQuanziDetailMyselfActivity,List<AppItem> paramList) {
		this.activity = paramQuanziDetailMyselfActivity;
		this.items = paramList;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// paramInt must index items in the adapter's order, and every appName must be non-null
		// because equals is called on it.
		if(this.items.get(paramInt).appName.equals("\u65e5\u5fd7")){
			Intent localIntent = new Intent();
			localIntent.setClass(this.activity.appContext, BlogMyselfListActivity.class);
			this.activity.startActivity(localIntent);
		}else if(this.items.get(paramInt).appName.equals("\u76f8\u518c")){
			Intent localIntent2 = new Intent();
			localIntent2.setClass(this.activity.appContext, AlbumPersonalListActivity.class);
			this.activity.startActivity(localIntent2);
		}else if(this.items.get(paramInt).appName.equals("\u597d\u53cb")){
			Intent localIntent3 = new Intent();
			localIntent3.setClass(this.activity.appContext, FriendGroupListActivity.class);
			this.activity.startActivity(localIntent3);
		}else if(this.items.get(paramInt).appName.equals("\u529e\u516c\u90ae\u4ef6")){
			Intent localIntent4 = new Intent();
			localIntent4.setClass(this.activity.appContext, OfficeMailListActivity.class);
			this.activity.startActivity(localIntent4);
		}else if(this.items.get(paramInt).appName.equals("\u6d3b\u52a8")){
			Intent localIntent5 = new Intent();
			localIntent5.setClass(this.activity.appContext, ActivitiesMainListActivity.class);
			this.activity.startActivity(localIntent5);
		}
	
	}

	private final List<AppItem> items;
	final QuanziDetailMyselfActivity activity;
}
