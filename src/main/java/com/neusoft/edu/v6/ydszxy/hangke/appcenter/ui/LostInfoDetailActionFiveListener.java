/*
 * On click, asks the detail screen to confirm handling of a found item, passing the id of the item
 * currently shown.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 点击后确认处理当前招领信息
 */
final class LostInfoDetailActionFiveListener 
implements View.OnClickListener
{
final LostInfoDetailActivity activity;

LostInfoDetailActionFiveListener(LostInfoDetailActivity LostDetailActivity) {
activity = LostDetailActivity;
}

public void onClick(View view) {
	// lostInfo is read when the click happens, not when the listener is built.
	activity.confirmHandleFound(activity.lostInfo.infoId);
}
}
