/*
 * On click, asks the detail screen to confirm handling of a lost item, passing the currently shown
 * item's id.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 点击后确认处理当前失物信息
 */
final class LostInfoDetailActionThreeListener 
implements View.OnClickListener
{
final LostInfoDetailActivity activity;

LostInfoDetailActionThreeListener(LostInfoDetailActivity LostDetailActivity) {
activity = LostDetailActivity;
}

public void onClick(View view) {
activity.confirmHandleLost(activity.lostInfo.infoId);
}
}
