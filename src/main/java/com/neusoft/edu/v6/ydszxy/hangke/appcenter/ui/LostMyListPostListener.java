/*
 * Opens the post-new-item screen for a result, with request code 10001, the same code the list's
 * item click uses.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

/**
 * 打开失物信息发布界面的处理类。
 */
final class LostMyListPostListener
implements View.OnClickListener
{
final LostMyListActivity activity;

LostMyListPostListener(LostMyListActivity myactivity) {
activity = myactivity;
}

public void onClick(View view) {
Intent intent = new Intent();
intent.setClass(activity, PostLostInfoActivity.class);
activity.startActivityForResult(intent,10001);
}
}
