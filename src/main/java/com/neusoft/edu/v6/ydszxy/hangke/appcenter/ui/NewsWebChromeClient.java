/*
 * Chrome client that passes a received page title on to the default handling only when its
 * activity's newsDate is non-null; otherwise the title is dropped.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class NewsWebChromeClient extends WebChromeClient {
	
	final BeinongNewsDetailActivity activity;
	
	NewsWebChromeClient(BeinongNewsDetailActivity beinongNewsDetailActivity) {
		activity = beinongNewsDetailActivity;
	}
	
	@Override
	public final void onReceivedTitle(WebView view, String title) {
		if(activity.newsDate != null){
			super.onReceivedTitle(view, title);
		}
	}
	
}
