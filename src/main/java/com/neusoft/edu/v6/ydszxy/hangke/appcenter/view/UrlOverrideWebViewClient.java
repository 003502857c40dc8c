package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideWebViewClient extends WebViewClient {
    final WebLayout owner;

    UrlOverrideWebViewClient(WebLayout webLayout) {
        super();
        owner = webLayout;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns true only when the link is meant for another app; false lets the WebView load
        // it itself.
        boolean ret = false;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Only http(s) links ending in .doc or .docx leave the WebView; "dial:123" becomes
            // "tel:123" for the dialer.
            if (url.endsWith(".doc") || url.endsWith(".docx")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    owner.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no installed app can view the document
                }
                ret = true;
            }
        } else if (url.startsWith("dial:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(("tel:" + url.substring("dial:".length()))));
            try {
                owner.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no installed app can dial the number
            }
            ret = true;
        }
        return ret;
    }
}
