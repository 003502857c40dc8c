/*
 * Gallery that moves at most one item per fling instead of coasting through several. When both
 * fling events are present, the gesture is turned into a left or right directional key press;
 * otherwise the normal Gallery fling runs. Long presses are ignored, and the touch methods only
 * log before passing the event on.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MainScreenAdvGallery extends Gallery {
	public MainScreenAdvGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.d("PullToRefreshView", "onFling = " + e1 + " " + e2);
		Log.d("PullToRefreshView", "onFling = velocityX " + velocityX + " velocityY" + velocityY);
		if (e1 == null || e2 == null) {
			return super.onFling(e1, e2, velocityX, velocityY);
		} else {
			// 每次滑动只切换一页
			boolean arg = e2.getX() > e1.getX();
			// A rightward drag (end x greater than start x) sends DPAD_LEFT, which moves to the
			// previous item. Returning true marks the fling as consumed.
			this.onKeyDown(arg ? KeyEvent.KEYCODE_DPAD_LEFT
					: KeyEvent.KEYCODE_DPAD_RIGHT, null);
			return true;
		}
	}

	/**
	 * 忽略长按
	 */
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.d("PullToRefreshView", "1111onInterceptTouchEvent = " );
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.d("PullToRefreshView", "1111onTouchEvent = " );
		return super.onTouchEvent(event);
	}
}
