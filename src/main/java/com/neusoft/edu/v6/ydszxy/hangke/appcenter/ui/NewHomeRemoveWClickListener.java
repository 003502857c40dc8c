/*
 * Reverses the order of the other back buttons: expandableMenuView leaves contentLayout first, and
 * showCourses runs after that.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 圈子列表的返回按钮：移除列表并回到圈子动态
 */
final class NewHomeRemoveWClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeRemoveWClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.contentLayout.removeView(activity.expandableMenuView);
		activity.showCourses();
	}
}
