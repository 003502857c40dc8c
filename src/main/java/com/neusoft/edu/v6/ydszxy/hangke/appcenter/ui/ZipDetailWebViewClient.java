/*
 * Web client that shows the zip detail web view and closes the progress dialog when a page
 * finishes. It keeps link navigation inside that view and skips links that start with "encrypt".
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ZipDetailWebViewClient extends WebViewClient {

    final ZipBeforeLoginAppDetailActivity activity;

    ZipDetailWebViewClient(final ZipBeforeLoginAppDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        this.activity.webView.setVisibility(View.VISIBLE);
        this.activity.closeProgressDialog();
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
            final String url) {
        if (url.startsWith("encrypt")) {
            // links with the "encrypt" prefix are not loaded
        } else {
            this.activity.webView.loadUrl(url);
        }
        // True is returned on both paths, so the web view never loads a link by itself; only urls
        // passed to loadUrl above are shown.
        return true;
    }
}
