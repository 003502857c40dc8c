package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebViewClient
  extends WebViewClient
{
  final NewsDetailView detailView;
  
  DetailWebViewClient(NewsDetailView paramNewsDetailView)
  {
    this.detailView = paramNewsDetailView;
  }
  
  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    this.detailView.activity.closeProgressDialog();
    super.onPageFinished(paramWebView, paramString);
  }
  
  // links to downloadable files are handed to an external viewer
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    if (paramString.startsWith("http://") || paramString.startsWith("https://"))
    {
      if ((!paramString.toLowerCase().endsWith(".doc")) && (!paramString.toLowerCase().endsWith(".docx")) && (!paramString.toLowerCase().endsWith(".ppt")) && (!paramString.toLowerCase().endsWith(".pptx")) && (!paramString.toLowerCase().endsWith(".xls")) && (!paramString.toLowerCase().endsWith(".xlsx")) && (!paramString.toLowerCase().endsWith(".png")) && (!paramString.toLowerCase().endsWith(".gif")) && (!paramString.toLowerCase().endsWith(".jpg")) && (!paramString.toLowerCase().endsWith(".pdf")) && (!paramString.toLowerCase().endsWith(".zip")) && (!paramString.toLowerCase().endsWith(".xlsm")) && (!paramString.toLowerCase().endsWith(".exe")) && (!paramString.toLowerCase().endsWith(".rar")) && (!paramString.toLowerCase().endsWith(".apk")))
      {
        return false;
      }
      try
      {
        this.detailView.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(paramString)));
      }
      catch (ActivityNotFoundException e)
      {
        return false;
      }
      return true;
    }
    return false;
  }
}
