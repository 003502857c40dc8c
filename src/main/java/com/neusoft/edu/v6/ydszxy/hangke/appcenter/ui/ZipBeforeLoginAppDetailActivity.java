/*
 * Loads the url extra's index.html from local storage into a script-enabled WebView that starts
 * hidden under a progress dialog. The title bar back button, page navigation and chrome callbacks
 * are handled by separate classes built with this activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

/*
 * Shows a web app unpacked to local storage before the user has logged in.
 */
public class ZipBeforeLoginAppDetailActivity extends BaseActivity {
	
	private Title titleLayout = null;
	private String webName = null;
	
	protected WebView webView;
	protected String backString = null;
	protected String title = null;
	protected String url = null;
	
	@Override
	public void onBackPressed() {
		// Back steps through WebView history until it can no longer go back or reaches one fixed
		// file URL, and then finishes.
		String url = webView.getUrl();
		if (webView.canGoBack() && !url.equals("file:///storage/emulated/0/testV6zip/321321/overview-summary.html")) {
			webView.goBack();
		} else {
			finish();
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_detailactivity);
		
		Intent it = getIntent();
		webName = it.getStringExtra("name");
		url = it.getStringExtra("url") + "/index.html";
		
		titleLayout = (Title)findViewById(R.id.Zip_Detail_Title_Layout);
		titleLayout.setVisibility(View.VISIBLE);
		titleLayout.setTitleText(webName);
		titleLayout.setLeftVisibility(View.VISIBLE);
		titleLayout.setLeftClickListener(new ZipDetailBackListener(this));
		titleLayout.setRightVisibility(View.INVISIBLE);
		Log.d("dev", url);
		
		webView = (WebView)findViewById(R.id.detailWebView);
		
		webView.setVisibility(View.INVISIBLE);
		
		WebSettings settings = webView.getSettings();
		// The activity is exposed to script as interface only on API 17 and above, where only
		// @JavascriptInterface methods can be reached; older devices get no bridge at all.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(this, "interface");
		}
        settings.setJavaScriptEnabled(true);
        
        webView.setWebViewClient(new ZipDetailWebViewClient(this));
        webView.setWebChromeClient(new ZipDetailChromeClient(this));
		
        webView.loadUrl("file://" + url);
        
        showProgressDialog();
	}
	
}
