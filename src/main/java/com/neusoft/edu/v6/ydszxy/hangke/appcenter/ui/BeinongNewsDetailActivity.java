/*
 * Shows one news article from the intent's "url" extra in a WebView with JavaScript enabled, under
 * a title bar whose left button goes back. The back key first walks the WebView's own history and
 * finishes the activity only when there is no earlier page.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

/**
 * 新闻详细内容界面
 * 
 */
public class BeinongNewsDetailActivity extends BaseActivity
{
  protected WebView webView;
  private Title titleBar = null;
  protected String newsTitle = null;
  protected String newsDate = null;
  protected String url = null;

  // 设定返回键的功能，使返回键跳转到在webView浏览的上一网页
  @Override
  public void onBackPressed()
  {
    if (webView.canGoBack())
    {
      webView.goBack();
    }
    else
    {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.beinong_newsdetailactivity);

    titleBar = (Title) findViewById(R.id.title_bar);
    titleBar.setVisibility(View.VISIBLE);
    titleBar.setTitleText("新闻详情");
    titleBar.setLeftVisibility(View.VISIBLE);
    titleBar.setLeftClickListener(new NewsDetailBackListener(
        BeinongNewsDetailActivity.this));
    titleBar.setRightVisibility(View.INVISIBLE);

    url = getIntent().getStringExtra("url");
    Log.d("dev", url);

    // 用于显示新闻详细内容的WebView
    webView = (WebView) findViewById(R.id.wv_show_newsdetail);
    // The WebView is hidden here, and nothing in this method shows it again.
    webView.setVisibility(View.INVISIBLE);

    WebSettings webSettings = webView.getSettings();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
    {
      // On API 17 and above, this activity is exposed to page scripts under the name "interface".
      webView.addJavascriptInterface(this, "interface");
    }
    webSettings.setJavaScriptEnabled(true);
    webView.setWebViewClient(new NewsWebViewClient(this));
    webView.setWebChromeClient(new NewsWebChromeClient(this));
    webView.loadUrl(url);
    // The progress dialog opens after loading has started, and this class never closes it.
    showProgressDialog();
  }
}
