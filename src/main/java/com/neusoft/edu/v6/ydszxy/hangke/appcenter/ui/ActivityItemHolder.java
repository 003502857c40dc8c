/*
 * Holds the child views of one item row, each looked up once by id from the row's view in the
 * constructor, along with the activity that owns the list.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class ActivityItemHolder {
	final ActivitiesDetailActivity activity;
	TextView titleView;
	ImageView icon;
	TextView timeView;
	TextView contentView;
	RelativeLayout container;

	/**
	 * Each findViewById returns null when the given view has no child with that id, so the row
	 * layout must contain title, img, time, content and ac_layout.
	 */
	public ActivityItemHolder(ActivitiesDetailActivity activitiesDetailActivity, View view) {
		activity = activitiesDetailActivity;
		titleView = (TextView) view.findViewById(R.id.title);
		icon = (ImageView) view.findViewById(R.id.img);
		timeView = (TextView) view.findViewById(R.id.time);
		contentView = (TextView) view.findViewById(R.id.content);
		container = (RelativeLayout) view.findViewById(R.id.ac_layout);
	}
}
