/*
 * Makes the on-screen back button behave exactly like the system back key by calling the
 * activity's onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 处理界面上返回按钮事件的处理类。
 */
final class LostInfoDetailBackListener
implements View.OnClickListener
{
final LostInfoDetailActivity activity;

LostInfoDetailBackListener(LostInfoDetailActivity LostInfoDetailActivity) {
activity = LostInfoDetailActivity;
}

public void onClick(View view) {
activity.onBackPressed();
}
}
