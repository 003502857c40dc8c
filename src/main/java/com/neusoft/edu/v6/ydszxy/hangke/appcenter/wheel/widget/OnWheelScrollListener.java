package com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget;

/**
 * Told by a WheelView when the user starts dragging it and when the wheel has come to rest on an
 * item again.
 */
public interface OnWheelScrollListener {

	/**
	 * 滚轮开始滚动
	 */
	void onScrollStart();

	/**
	 * 滚轮停止滚动
	 */
	void onScrollEnd();
}
