package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkHandlingWebClient extends WebViewClient
{

    LinkHandlingWebClient(WebPageView webpageview)
    {
        super();
        pageView = webpageview;
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
    }

    /**
     * Returning true stops the WebView from loading the URL; false lets it load in place.
     */
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        boolean flag = false;
        if(!s.startsWith( "http://") && !s.startsWith("https://")){
			// "dial:" links open the dialer with the number filled in
			if(s.startsWith("dial:"))
			{
				// substring(5) drops "dial:", so "dial:12345" becomes "tel:12345".
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse((new StringBuilder("tel:")).append(s.substring(5)).toString()));
				try {
					pageView.activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// no installed app can dial the number
				}
				flag = true;
			}
		}else{
            // Word documents are handed to an external viewer
            if(s.endsWith(".doc") || s.endsWith(".docx")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                try {
                    pageView.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no installed app can view the document
                }
                flag = true;
            }
        }
        return flag;
    }

    final WebPageView pageView;
}
