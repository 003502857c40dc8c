/*
 * WebView client for the notice detail page. It dismisses the host activity's progress dialog when
 * a page finishes loading. It sends http and https links that end in one of the listed file
 * extensions to an external VIEW intent and leaves every other URL to the WebView.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebViewClient
  extends WebViewClient
{
  /**
   * Gives access to the host activity, both for closing the dialog and for starting intents.
   */
  final NewsDetailView detailView;
  
  DetailWebViewClient(NewsDetailView detailView)
  {
    this.detailView = detailView;
  }
  
  @Override
  public final void onPageFinished(WebView view, String url)
  {
    this.detailView.activity.closeProgressDialog();
    super.onPageFinished(view, url);
  }
  
  // links to downloadable files are handed to an external viewer
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Any other scheme returns false, so the WebView loads it itself.
    if (url.startsWith("http://") || url.startsWith("https://"))
    {
      // The check ignores case, so ".../Report.PDF" matches ".pdf". A URL with a query string
      // after the extension does not match and loads in place.
      if ((!url.toLowerCase().endsWith(".doc")) && (!url.toLowerCase().endsWith(".docx")) && (!url.toLowerCase().endsWith(".ppt")) && (!url.toLowerCase().endsWith(".pptx")) && (!url.toLowerCase().endsWith(".xls")) && (!url.toLowerCase().endsWith(".xlsx")) && (!url.toLowerCase().endsWith(".png")) && (!url.toLowerCase().endsWith(".gif")) && (!url.toLowerCase().endsWith(".jpg")) && (!url.toLowerCase().endsWith(".pdf")) && (!url.toLowerCase().endsWith(".zip")) && (!url.toLowerCase().endsWith(".xlsm")) && (!url.toLowerCase().endsWith(".exe")) && (!url.toLowerCase().endsWith(".rar")) && (!url.toLowerCase().endsWith(".apk")))
      {
        return false;
      }
      try
      {
        this.detailView.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
      }
      catch (ActivityNotFoundException e)
      {
        // When no app can handle the intent, returning false lets the WebView try the URL itself.
        return false;
      }
      // Returning true marks the URL as handled, so the WebView stays on the current page.
      return true;
    }
    return false;
  }
}
