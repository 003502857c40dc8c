/*
 * WebView client that keeps navigation inside the same view: each requested URL is loaded into the
 * WebView that asked for it, and returning true stops the default handling from acting on it too.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BlogDetailWebClient extends WebViewClient {
  final BlogDetailViewHolder holder;

  BlogDetailWebClient(final BlogDetailViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onPageFinished(final WebView view, final String url) {
    super.onPageFinished(view, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    view.loadUrl(url);
    return true;
  }
}
