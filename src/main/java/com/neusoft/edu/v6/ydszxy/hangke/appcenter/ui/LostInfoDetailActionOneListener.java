/*
 * On click, passes the id of the item the detail screen currently shows to its confirmHandleLost
 * method.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 点击后确认处理当前失物信息
 */
final class LostInfoDetailActionOneListener 
implements View.OnClickListener
{
final LostInfoDetailActivity activity;

LostInfoDetailActionOneListener(LostInfoDetailActivity LostDetailActivity) {
activity = LostDetailActivity;
}

public void onClick(View view) {
activity.confirmHandleLost(activity.lostInfo.infoId);
}
}
