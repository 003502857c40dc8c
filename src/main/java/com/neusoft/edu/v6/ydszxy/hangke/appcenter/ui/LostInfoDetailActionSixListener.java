/*
 * On click, passes the id of the item the detail screen currently shows to its confirmDelete
 * method.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 删除
 */
final class LostInfoDetailActionSixListener 
implements View.OnClickListener
{
final LostInfoDetailActivity activity;

LostInfoDetailActionSixListener(LostInfoDetailActivity LostInfoDetailActivity) {
activity = LostInfoDetailActivity;
}

public void onClick(View view) {
	activity.confirmDelete(activity.lostInfo.infoId);
}
}
