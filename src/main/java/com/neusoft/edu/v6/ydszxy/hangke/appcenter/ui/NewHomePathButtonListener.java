/*
 * Reacts to the floating composer menu opening or closing. On expand it adds a clickable overlay
 * filling contentLayout, brings it to the front, disables the four tab layouts and sets menuOpen.
 * On collapse it removes that overlay, enables the tabs again and clears menuOpen.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.ViewGroup;

import geniuz.myPathbutton.composerLayout;

/**
 * 浮动菜单展开时覆盖内容区并停用四个标签，收起时恢复
 */
final class NewHomePathButtonListener implements composerLayout.OnToggleListener {

	final NewHomeActivity activity;

	NewHomePathButtonListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onToggle(boolean expanded) {
		if (expanded) {
			// The overlay takes the touches meant for the content below while the menu is open.
			activity.overlayView = new View(activity);
			activity.overlayView.setBackgroundColor(0x80000000);
			activity.overlayView.setClickable(true);
			activity.contentLayout.addView(activity.overlayView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			activity.overlayView.bringToFront();

			activity.messageTabLayout.setEnabled(false);
			activity.quanziTabLayout.setEnabled(false);
			activity.appsTabLayout.setEnabled(false);
			activity.settingsTabLayout.setEnabled(false);

			activity.menuOpen = true;
		} else {
			// Collapse relies on overlayView still holding the view that the last expand added.
			activity.contentLayout.removeView(activity.overlayView);

			activity.messageTabLayout.setEnabled(true);
			activity.quanziTabLayout.setEnabled(true);
			activity.appsTabLayout.setEnabled(true);
			activity.settingsTabLayout.setEnabled(true);

			activity.menuOpen = false;
		}
	}
}
