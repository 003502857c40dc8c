/*
 * Makes the on-screen back button of the my-items list behave like the system back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 处理我的失物列表点击返回按钮事件的监听器
 */
final class LostMyListBackListener
implements View.OnClickListener
{
final LostMyListActivity activity;

LostMyListBackListener(LostMyListActivity myactivity) {
activity = myactivity;
}

public void onClick(View view) {
activity.onBackPressed();
}
}
