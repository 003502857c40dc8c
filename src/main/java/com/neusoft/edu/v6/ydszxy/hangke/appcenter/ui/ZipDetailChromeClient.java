/*
 * Chrome client for the zip detail web view that passes received page titles on to the default
 * handling only when the activity has a title.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ZipDetailChromeClient extends WebChromeClient {

    final ZipBeforeLoginAppDetailActivity activity;

    ZipDetailChromeClient(final ZipBeforeLoginAppDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(final WebView view, final String title) {
        // With a null title on the activity, the received title is dropped and the superclass is
        // not called.
        if (this.activity.title != null) {
            super.onReceivedTitle(view, title);
        }
    }
}
