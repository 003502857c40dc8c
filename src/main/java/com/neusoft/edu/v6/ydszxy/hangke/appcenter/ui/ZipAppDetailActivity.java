/*
 * Runs a local web app in a script-enabled WebView and lets the page script read the logged-in
 * user and call an encryption helper. onCreate loads the user, builds a file URL from the url
 * extra, keeps the view hidden under a progress dialog until a page finishes, and handles link
 * clicks itself. Back steps through the WebView history before finishing.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

/*
 * Shows a web app unpacked to local storage, starting at its index.html.
 */
public class ZipAppDetailActivity extends BaseActivity {
	
	protected WebView mWebView;
	protected String mBackString = null;
	protected String mTitle = null;
	protected String mUrl = null;
	/**
	 * Of these keys, onCreate here reads only KEY_URL; the title text comes from the name extra.
	 */
	public static final int JUMP_INTERNAL = 0;
	public static final int JUMP_NEW = 1;
	public static final int JUMP_FORBIDDEN = 2;
	public static final String KEY_URL = "url";
	public static final String KEY_ICON_RES = "title";
	public static final String KEY_TITLE = "title";
	public static final String KEY_BACK_TEXT = "back_text";
	public static final String KEY_JUMP_TYPE = "jump_type";
	/**
	 * Set in onCreate and read by the script getters below, so those getters rely on onCreate
	 * having run.
	 */
	private UserInfo curuser = null;
	
	private Title mTitleLayout = null;
	private String mWebName = null;
	
	/**
	 * Callable from page script as interface.encryptReqString; returns DesCipher's result for req,
	 * or the empty string when encryption throws.
	 */
	@JavascriptInterface
	public String encryptReqString(String req){
		Log.e("devdev", req);
		String tmp= "";
		try{
			tmp=DesCipher.encrypt(req); 
		}catch(Exception e){
			e.printStackTrace();
		}
		return tmp;
	}
	 
	/**
	 * Each of these script-callable getters returns one field of the user loaded in onCreate: user
	 * id, full name, unit id, unit name or uuid.
	 */
	@JavascriptInterface
	public String getUserNumberID(){
		return curuser.userId;
	}
	@JavascriptInterface
	public String getUserName(){
		return curuser.userFullname;
	}
	@JavascriptInterface
	public String getUserUnitID(){
		return curuser.unitId;
	}
	@JavascriptInterface
	public String getUserUnitName()
	{
		return curuser.unitName;
	}
	@JavascriptInterface
	public String getUserUniID(){
		return curuser.uuid;
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_detailactivity);
		
		MyApplication aPp = (MyApplication) getApplication();
		curuser = aPp.loadCurrentUser();
		
		Intent it = getIntent();
		mWebName = it.getStringExtra("name");
		mUrl = it.getStringExtra(KEY_URL) + "/index.html";
		
		mTitleLayout = (Title)findViewById(R.id.Zip_Detail_Title_Layout);
		mTitleLayout.setVisibility(View.VISIBLE);
		mTitleLayout.setTitleText(mWebName);
		mTitleLayout.setLeftVisibility(View.VISIBLE);
		mTitleLayout.setLeftClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mTitleLayout.setRightVisibility(View.INVISIBLE);
		Log.d("dev", mUrl);
		
		mWebView = (WebView)findViewById(R.id.detailWebView);
		
		mWebView.setVisibility(View.INVISIBLE); // shown once the page has finished loading
		
		WebSettings settings = mWebView.getSettings();
		// The whole activity is exposed to script under the name interface; on API 17 and above,
		// only methods marked @JavascriptInterface can be reached.
		mWebView.addJavascriptInterface(this, "interface");
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		// Reveals the page and closes the dialog opened after loadUrl below; this runs for
        		// every finished page, not just the first.
        		mWebView.setVisibility(View.VISIBLE);
        		closeProgressDialog();
        		super.onPageFinished(view, url);
        	}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// URLs starting with "encrypt" are swallowed, local pages load here,
				// everything else is handed to the browser
				if(!url.startsWith("encrypt")){
					Uri uri = Uri.parse(url);
					if ("file".equalsIgnoreCase(uri.getScheme())) {
						mWebView.loadUrl(url);
					} else {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, uri));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				// Returning true stops the WebView from navigating on its own, so file links load
				// only through the explicit loadUrl and encrypt links go nowhere; if no app can
				// handle another link, the exception is only logged.
				return true;
			}
			
			
        });
        
        mWebView.setWebChromeClient(new WebChromeClient()
        {
        	@Override
        	public void onReceivedTitle(WebView view, String title) {
        		// super.onReceivedTitle runs only when mTitle is non-null; the title bar text is
        		// not touched here.
        		if (mTitle != null)
                    super.onReceivedTitle(view, title);
        	}

        	
        });
		
        mWebView.loadUrl("file://" + mUrl);
        showProgressDialog();
	}

	
	@Override
	public void onBackPressed() {
		// Back steps back in history while the WebView can go back and is not on one fixed file
		// URL; otherwise the activity finishes.
		String url = mWebView.getUrl();
		if (mWebView.canGoBack() && !url.equals("file:///storage/emulated/0/testV6zip/321321/overview-summary.html")) {
			mWebView.goBack();
		} else {
			finish();
		}
	}
	
}
