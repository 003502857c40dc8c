/*
 * Watches the mail detail WebView. It hides the progress dialog when a page finishes and hands
 * attachment links to another app. shouldOverrideUrlLoading starts a VIEW intent for a matching
 * URL and returns true, so the WebView does not load it. When no app can take the intent, it
 * returns false and the WebView opens the link itself.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OfficeMailDetailWebViewClient extends WebViewClient {

	final OfficeMailDetailActivity activity;

	OfficeMailDetailWebViewClient(OfficeMailDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// The dialog is closed before the base class runs, on every finished page, including pages
		// reached by following a link.
		activity.closeProgressDialog();
		super.onPageFinished(view, url);
	}

	/**
	 * Only http and https URLs ending in a listed extension leave the WebView, matched in lower
	 * case; all other URLs load in place because false is returned.
	 */
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Attachment links are handed to an external viewer
		if (url.startsWith("http://") || url.startsWith("https://")) {
			if (url.toLowerCase().endsWith(".doc")
					|| url.toLowerCase().endsWith(".docx")
					|| url.toLowerCase().endsWith(".ppt")
					|| url.toLowerCase().endsWith(".pptx")
					|| url.toLowerCase().endsWith(".xls")
					|| url.toLowerCase().endsWith(".xlsx")
					|| url.toLowerCase().endsWith(".png")
					|| url.toLowerCase().endsWith(".gif")
					|| url.toLowerCase().endsWith(".jpg")
					|| url.toLowerCase().endsWith(".pdf")
					|| url.toLowerCase().endsWith(".zip")
					|| url.toLowerCase().endsWith(".xlsm")
					|| url.toLowerCase().endsWith(".exe")
					|| url.toLowerCase().endsWith(".rar")) {
				try {
					activity.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse(url)));
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			} else if (url.toLowerCase().endsWith(".apk")) {
				try {
					activity.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse(url)));
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			} else {
				return false;
			}
		}
		return false;
	}
}
