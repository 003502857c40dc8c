/*
 * Header-pull callback set on PullToRefreshView; both list views reload from the start.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

public interface RefreshListener 
{
	/**
	 * 拉动顶部刷新事件
	 */
	void onRefresh();
}
