/*
 * Web page panel that must be created from a NewHomeActivity. The constructor inflates the layout,
 * sets up the WebView with a transparent background, JavaScript and LinkHandlingWebClient, then
 * loads the given URL. canGoBack and goBack expose the WebView's history so a caller can step back
 * through pages before leaving the view.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

public final class WebPageView extends RelativeLayout
{

    public WebPageView(Context context, String s)
    {
        super(context);
        webView = null;
        url = "";
        // The URL passed in replaces the empty default and is loaded once, at the end of the
        // constructor.
        url = s;
        activity = (NewHomeActivity)context;
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.web_layout, this);
        webView = (WebView)findViewById(R.id.web_view);
        webView.setScrollbarFadingEnabled(true);
        // Colour 0 is fully transparent, so whatever lies behind the panel shows through the page.
        webView.setBackgroundColor(0);
        // Both -1 values are MATCH_PARENT, and the margins are in pixels, not dp.
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, -1);
        layoutparams.setMargins(5, 0, 5, 15);
        webView.setLayoutParams(layoutparams);
        webView.getSettings().setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client receives this view, so its link handling can start intents through activity.
        webView.setWebViewClient(new LinkHandlingWebClient(this));
        webView.loadUrl(url);
    }

    public final boolean canGoBack()
    {
        return webView.canGoBack();
    }

    public final void goBack()
    {
        webView.goBack();
    }

    /**
     * Package-private so LinkHandlingWebClient can start activities through it.
     */
    NewHomeActivity activity;
    private String url;
    private WebView webView;
}
