/*
 * Circle tab click: calls clearContentViews, then showCourses, which the circle list back button
 * also returns to.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 圈子标签：显示圈子动态
 */
final class NewHomeOptionDClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeOptionDClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.clearContentViews();
		activity.showCourses();
	}
}
