/*
 * Page that shows a single URL in a WebView. The constructor inflates web_layout, makes the
 * WebView background transparent, enables JavaScript and high render priority, installs
 * UrlOverrideWebViewClient so that document and dial links go to other apps, and then loads the
 * URL.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BaseActivity;

public final class WebLayout extends RelativeLayout {
    private String url = "";

    /** 宿主activity的引用 */
    /* package */BaseActivity activity;
    private WebView webView;

    public WebLayout(Context context, String url) {
        super(context);
        this.url = url;
        // The context must be a BaseActivity; UrlOverrideWebViewClient uses this activity to start
        // intents.
        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.web_layout, this);
        webView = (WebView) findViewById(R.id.web_view);
        webView.setScrollbarFadingEnabled(true);
        // Colour 0 is fully transparent ARGB, so the layout behind shows through until the page
        // paints.
        webView.setBackgroundColor(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        // The client is set before loadUrl so that the first navigation already goes through its
        // URL override.
        webView.setWebViewClient(new UrlOverrideWebViewClient(this));
        webView.loadUrl(this.url);
    }
}
