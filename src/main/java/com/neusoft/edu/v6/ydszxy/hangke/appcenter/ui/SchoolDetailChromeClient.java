/*
 * Chrome client for the school detail web view that passes received page titles on to the default
 * handling only when the activity has a school name.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class SchoolDetailChromeClient extends WebChromeClient {

    final SchoolDetailActivity activity;

    SchoolDetailChromeClient(final SchoolDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(final WebView view, final String title) {
        // With a null schoolName the title is dropped and the superclass is not called.
        if (this.activity.schoolName != null) {
            super.onReceivedTitle(view, title);
        }
    }

}
