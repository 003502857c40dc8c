package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class ActivityTagClickListener implements
		View.OnClickListener {
	ActivityTagClickListener(ActivitiesMainListActivity paramActivitiesMainListActivity, String paramString) {
		this.activity = paramActivitiesMainListActivity;
		this.tag = paramString;
	}

	/**
	 * Re-applies the activity's current typeFilter and myFilter, replacing only the tag with the
	 * one bound here.
	 */
	public void onClick(View paramView) {
		this.activity.applyFilter(this.activity.typeFilter, this.activity.myFilter, this.tag);
	}

	private final String tag;
	final ActivitiesMainListActivity activity;
}
