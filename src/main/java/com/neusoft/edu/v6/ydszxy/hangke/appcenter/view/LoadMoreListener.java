/*
 * Footer-pull callback set on PullToRefreshView; both list views implement it to load more.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

public interface LoadMoreListener 
{
	/**
	 * 拉动底部刷新事件
	 */
	void onLoadMore();
}
