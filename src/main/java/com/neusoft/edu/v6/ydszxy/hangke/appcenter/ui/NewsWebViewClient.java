/*
 * Web client for the news detail page: each link loads inside the activity's own webView. When a
 * page finishes loading, the view is made visible and the progress dialog closes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NewsWebViewClient extends WebViewClient {
	
	final BeinongNewsDetailActivity activity;
	
	NewsWebViewClient(BeinongNewsDetailActivity beinongNewsDetailActivity) {
		activity = beinongNewsDetailActivity;
	}
	
	@Override
	public final void onPageFinished(WebView arg0, String arg1) {
		activity.webView.setVisibility(View.VISIBLE);
		activity.closeProgressDialog();
		super.onPageFinished(arg0, arg1);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		// Returning true tells the WebView this client has handled the URL itself.
		return true;
	}
}
