/*
 * Loads the page given by the "url" extra into a WebView titled with the "name" extra, with
 * JavaScript enabled and the activity exposed to page scripts as "interface" on API 17 and above.
 * Back steps through the WebView history and closes the activity once there is nothing to go back
 * to.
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

public class SchoolDetailActivity extends BaseActivity {

	private String pageName = null;
	private Title titleBar;
	protected String title = null;
	protected String schoolName = null;
	protected String pageUrl = null;
	protected WebView webView;

	@Override
	public void onBackPressed() {

		// At one fixed local summary page, back closes the activity even when the WebView still
		// has history; the canGoBack check runs first, so the URL is compared only when there is
		// history.
		String currentUrl = webView.getUrl();
		if (webView.canGoBack()
				&& !currentUrl
						.equals("file:///storage/emulated/0/testV6zip/321321/overview-summary.html")) {
			webView.goBack();
		} else {
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_default_web_title_webview);

		pageName = getIntent().getStringExtra("name");
		
		pageUrl = getIntent().getStringExtra("url");
				
		titleBar = (Title) findViewById(R.id.default_web_tile);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText(pageName);
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setLeftClickListener(new SchoolDetailBackListener(this));
		titleBar.setRightVisibility(View.INVISIBLE);

		Log.d("dev", pageUrl);

		webView = (WebView) findViewById(R.id.default_web_view);

		// The WebView starts invisible while the progress dialog is shown.
		webView.setVisibility(View.INVISIBLE);

		WebSettings webSettings = webView.getSettings();		
		
		// The interface is added only on API 17 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(this, "interface");
		}

		webSettings.setJavaScriptEnabled(true);
														
		webView.setWebViewClient(new SchoolDetailWebViewClient(this));

		webView.setWebChromeClient(new SchoolDetailChromeClient(this));
		webView.loadUrl(pageUrl);

		showProgressDialog();

	}

}
