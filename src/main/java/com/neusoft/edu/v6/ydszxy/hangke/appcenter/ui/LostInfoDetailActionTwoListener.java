/*
 * On click, passes the id of the item the detail screen currently shows to its confirmHandleFound
 * method.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 点击后确认处理当前招领信息
 */
final class LostInfoDetailActionTwoListener 
implements View.OnClickListener
{
final LostInfoDetailActivity activity;

LostInfoDetailActionTwoListener(LostInfoDetailActivity LostDetailActivity) {
activity = LostDetailActivity;
}

public void onClick(View view) {
activity.confirmHandleFound(activity.lostInfo.infoId);
}
}
