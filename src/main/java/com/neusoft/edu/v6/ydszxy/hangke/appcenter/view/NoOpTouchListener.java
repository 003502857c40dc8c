/*
 * Touch listener for AppCenterLayout whose onTouch always returns false, so each event goes on to
 * the view's own touch handling.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/** 应用中心页面的触摸监听器(不消费事件) */
final class NoOpTouchListener implements OnTouchListener {
    /* package */final AppCenterLayout owner;

    /* package */NoOpTouchListener(AppCenterLayout owner) {
        this.owner = owner;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
