package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 菜单显示时关闭菜单并恢复按钮，否则回到设置并移除关于页面
 */
final class NewHomeSearchToggleListener
implements View.OnClickListener
{
	final NewHomeActivity activity;

	NewHomeSearchToggleListener(NewHomeActivity newhomeactivity) {
	   activity = newhomeactivity;
	}

	public void onClick(View view) {
	    // With the menu open: close it, re-enable all four tab buttons and clear menuOpen.
	    // The about page stays attached in this branch.
	    if(activity.menuOpen){
	    	activity.composer.a();
	    	activity.contentLayout.removeView(activity.overlayView);
			activity.messageTabLayout.setEnabled(true);
			activity.quanziTabLayout.setEnabled(true);
			activity.appsTabLayout.setEnabled(true);
			activity.settingsTabLayout.setEnabled(true);
			activity.menuOpen = false;
	    	}else{
	    	// Back to the settings, then the about page is detached from contentLayout.
	    	activity.showSettings();
	    	activity.contentLayout.removeView(activity.webPageView);
	    	}

}
}
