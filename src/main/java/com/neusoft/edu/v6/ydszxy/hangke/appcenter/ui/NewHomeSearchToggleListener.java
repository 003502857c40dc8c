package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 菜单显示时关闭菜单并恢复按钮，否则重置并移除第二个面板
 */
final class NewHomeSearchToggleListener
implements View.OnClickListener
{
	final NewHomeActivity activity;

	NewHomeSearchToggleListener(NewHomeActivity newhomeactivity) {
	   activity = newhomeactivity;
	}

	public void onClick(View view) {
	    // With the menu open: close it, re-enable all four tab buttons and clear the quit flag.
	    // secondPanel stays attached in this branch.
	    if(activity.menuShown){
	    	activity.menuPanel.close();
	    	activity.rootLayout.removeView(activity.menuView);
			activity.firstTabButton.setEnabled(true);
			activity.secondTabButton.setEnabled(true);
			activity.thirdTabButton.setEnabled(true);
			activity.fourthTabButton.setEnabled(true);
			activity.setQuitFlagFalse();
	    	}else{
	    	// The panel is reset before it is detached from rootLayout.
	    	activity.resetSecondPanel();
	    	activity.rootLayout.removeView(activity.secondPanel);
	    	}

}
}
