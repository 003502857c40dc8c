/*
 * Forwards every touch on the bound view to the activity's gestureDetector and returns its result,
 * so the view consumes the event only when the detector reports it handled.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * @ClassName: GestureTouchListener
 * @Description: 手势绑定的侦听事件
 * 
 */
final class GestureTouchListener implements View.OnTouchListener {
    final ArrangeActivity arrangeActivity;

    GestureTouchListener(ArrangeActivity arrangeActivity) {
        this.arrangeActivity = arrangeActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return arrangeActivity.gestureDetector.onTouchEvent(event);
    }

}
