/*
 * Finds and keeps the views of the personal post header so BlogPersonalDetailAdapter can bind one
 * post into them. The constructor also sets up the content WebView, switching off built-in zoom
 * controls, JavaScript and plugins, and installs a PersonalDetailWebClient, which the adapter
 * later replaces with PersonalDetailLinkClient.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter;

final class PersonalDetailViewHolder {
  final BlogPersonalDetailAdapter adapter;
  TextView authorText;
  TextView commentCount;
  RelativeLayout commentLayout;
  TextView dateText;
  /**
   * Null after construction; BlogPersonalDetailAdapter creates it while binding the header.
   */
  AsyncHtmlImageGetter helper;
  ImageView avatar;
  TextView hiddenText;
  TextView titleText;
  TextView sourceText;
  /**
   * Shows only the attachment-link HTML page that the adapter builds.
   */
  WebView contentView;

  public PersonalDetailViewHolder(final BlogPersonalDetailAdapter adapter, final View v) {
    this.adapter = adapter;

    this.titleText = (TextView) v.findViewById(R.id.txt_title);
    this.helper = null;
    this.avatar = (ImageView) v.findViewById(R.id.img_avatar);
    this.commentCount = (TextView) v.findViewById(R.id.txt_comment_count);
    this.dateText = (TextView) v.findViewById(R.id.txt_date);
    this.authorText = (TextView) v.findViewById(R.id.txt_author);
    this.sourceText = (TextView) v.findViewById(R.id.txt_source);
    this.contentView = (WebView) v.findViewById(R.id.webview_content);
    this.contentView.getSettings().setBuiltInZoomControls(false);
    // JavaScript and plugins stay off for everything this WebView loads.
    this.contentView.getSettings().setJavaScriptEnabled(false);
    this.contentView.getSettings().setPluginsEnabled(false);
    this.contentView.getSettings().setPluginState(PluginState.OFF);
    this.contentView.getSettings().setSupportZoom(true);
    // Keeps tapped links inside this WebView until the adapter sets its own link client.
    this.contentView.setWebViewClient(new PersonalDetailWebClient(this));
    this.commentLayout = (RelativeLayout) v.findViewById(R.id.layout_comment);
    this.hiddenText = (TextView) v.findViewById(R.id.txt_hidden_text);
  }
}
