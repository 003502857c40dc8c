/*
 * On click, asks the detail screen to confirm handling of a lost item, passing the id of the item
 * shown now.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 点击后确认处理当前失物信息
 */
final class LostInfoDetailActionSevenListener 
implements View.OnClickListener
{
final LostInfoDetailActivity activity;

LostInfoDetailActionSevenListener(LostInfoDetailActivity LostDetailActivity) {
activity = LostDetailActivity;
}

public void onClick(View view) {
activity.confirmHandleLost(activity.lostInfo.infoId);
}
}
