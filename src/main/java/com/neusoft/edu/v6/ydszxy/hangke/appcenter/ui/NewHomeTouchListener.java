package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 监听是否有单击事件
 */
final class NewHomeTouchListener
implements View.OnTouchListener
{
final NewHomeActivity activity;
NewHomeTouchListener(NewHomeActivity newhomeactivity) {
activity = newhomeactivity;
}

public boolean onTouch(View view, MotionEvent motionevent) {
// Every touch event (down, move and up) calls dismissPopup and is consumed, so one tap can call it
// several times.
activity.dismissPopup();
return true;
}
}
