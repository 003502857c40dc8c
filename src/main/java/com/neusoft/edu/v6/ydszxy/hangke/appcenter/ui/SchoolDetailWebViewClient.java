/*
 * Web client that shows the school detail web view and closes the progress dialog when a page
 * finishes, and keeps every link navigation inside that same view.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SchoolDetailWebViewClient extends WebViewClient {

    final SchoolDetailActivity activity;

    SchoolDetailWebViewClient(final SchoolDetailActivity activity) {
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
        // Loads the url into the activity's web view and returns true, so the system does not hand
        // the link to another app.
        this.activity.webView.loadUrl(url);
        return true;
    }

}
