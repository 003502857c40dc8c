/*
 * Decides what a tapped link in the personal post header's WebView does: http or https links
 * ending in one of the listed document, image, archive or package extensions go to another app
 * through an ACTION_VIEW intent, and every other link stays with the WebView.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PersonalDetailLinkClient extends WebViewClient {
  final BlogPersonalDetailAdapter adapter;

  PersonalDetailLinkClient(final BlogPersonalDetailAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onPageFinished(final WebView view, final String url) {
    super.onPageFinished(view, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    boolean handled = false;
    if (url.startsWith("http://") || url.startsWith("https://")) {
      // The check lowercases the URL and looks only at its end, so a link ending in Slides.PPTX
      // opens externally while one with anything after the extension does not.
      if (url.toLowerCase().endsWith(".doc") || url.toLowerCase().endsWith(".docx")
          || url.toLowerCase().endsWith(".ppt") || url.toLowerCase().endsWith(".pptx")
          || url.toLowerCase().endsWith(".xls") || url.toLowerCase().endsWith(".xlsx")
          || url.toLowerCase().endsWith(".png") || url.toLowerCase().endsWith(".gif")
          || url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".pdf")
          || url.toLowerCase().endsWith(".zip") || url.toLowerCase().endsWith(".xlsm")
          || url.toLowerCase().endsWith(".exe") || url.toLowerCase().endsWith(".rar")
          || url.toLowerCase().endsWith(".apk")) {
        try {
          adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          handled = true;
        } catch (ActivityNotFoundException e) {
          // If no installed app can handle the intent, returning false leaves the WebView to load
          // the URL itself.
          handled = false;
        }
      }
    }
    return handled;
  }
}
