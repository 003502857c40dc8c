package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 菜单显示时关闭菜单并恢复按钮，否则回到通知列表并移除通知详情
 */
final class NewHomeToggleListener
implements View.OnClickListener
{
	final NewHomeActivity activity;

	NewHomeToggleListener(NewHomeActivity newhomeactivity) {
	   activity = newhomeactivity;
	}

	public void onClick(View view) {
	    // With the menu open: close it, re-enable all four tab buttons and clear menuOpen.
	    // The news detail view stays attached in this branch.
	    if(activity.menuOpen){
	    	activity.composer.a();
	    	activity.contentLayout.removeView(activity.overlayView);
			activity.messageTabLayout.setEnabled(true);
			activity.quanziTabLayout.setEnabled(true);
			activity.appsTabLayout.setEnabled(true);
			activity.settingsTabLayout.setEnabled(true);
			activity.menuOpen = false;
	    	}else{
	    	// Back to the notice list, then the news detail view is detached from contentLayout.
	    	activity.showNoticeList();
	    	activity.contentLayout.removeView(activity.newsDetailView);
	    	}

}
}
