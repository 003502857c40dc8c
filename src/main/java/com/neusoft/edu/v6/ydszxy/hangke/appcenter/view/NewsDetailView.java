/*
 * Shows one notice. The header fields are filled at once from the constructor arguments, then a
 * HomeNoticeTask fetches the article and calls onDetailLoaded. On success, the article HTML plus a
 * right-aligned block of attachment links goes into the WebView, and DetailWebViewClient closes
 * the progress dialog when the page finishes. On failure, this class closes the dialog and shows a
 * toast. Without a network the task never starts and an error dialog appears.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.pim.PimAffix;
import com.neusoft.edu.pim.PimArticle;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.HomeNoticeTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;

public final class NewsDetailView
  extends RelativeLayout
{
  /**
   * DetailWebViewClient reads this to close the dialog and to start intents.
   */
  NewHomeActivity activity;
  /**
   * Receives a Spanned copy of the content but is hidden; the WebView displays the content.
   */
  TextView contentView;
  private String htmlContent;
  private RelativeLayout contentLayout;
  private UserInfo session;
  private Title title;
  private WebView webView;
  
  public NewsDetailView(Context context, String resourceId, String title, String unitName, String createTime, String unitLogo)
  {
    super(context);
    this.activity = ((NewHomeActivity)context);
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.news_detail_view, this);
    this.title = ((Title)findViewById(R.id.title));
    this.title.setVisibility(View.GONE);
    this.contentLayout = ((RelativeLayout)findViewById(R.id.news_detail_content_layout));
    // -1 for both sizes means match_parent.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
    layoutParams.setMargins(5, 0, 5, 5);
    this.contentLayout.setLayoutParams(layoutParams);
    this.session = ((MyApplication)this.activity.getApplication()).loadCurrentUser();
    TextView sourceText = (TextView)findViewById(R.id.news_detail_source);
    Object titleText = (TextView)findViewById(R.id.news_detail_title);
    TextView timeText = (TextView)findViewById(R.id.news_detail_time);
    this.contentView = ((TextView)findViewById(R.id.news_detail_content));
    ImageView logoImage = (ImageView)findViewById(R.id.news_detail_logo);
    this.webView = ((WebView)findViewById(R.id.web_view));
    // A transparent background lets the layout show through the page.
    this.webView.setBackgroundColor(0);
    this.webView.getSettings().setBuiltInZoomControls(false);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setPluginsEnabled(true);
    this.webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
    this.webView.getSettings().setSupportZoom(true);
    // Because this client closes the progress dialog when a page finishes, the success path below
    // does not close it.
    this.webView.setWebViewClient(new DetailWebViewClient(this));
    ((TextView)titleText).setText(title);
    timeText.setText(StringUtils.friendlyTime(createTime));
    sourceText.setText("来自：" + unitName);
    // The default logo is set first, so it stays when unitLogo is null or empty; the same drawable
    // is also passed to the cache call.
    logoImage.setImageResource(R.drawable.source_default);
    if ((unitLogo != null) && (!unitLogo.equals(""))) {
      ((MyApplication)this.activity.getApplication()).getThumbCache().displayImage(unitLogo, logoImage, R.drawable.source_default);
    }
    if (this.activity.isNetworkAvailable(this.activity))
    {
      // Arguments go as one array: the activity, this view as callback, resource id, uuid, user
      // id.
      new HomeNoticeTask().execute(new Object[] { this.activity, this, resourceId, this.session.uuid, this.session.userId });
      this.activity.showProgressDialog();
      return;
    }
    this.activity.showNetworkErrorDialog();
  }
  
  public final void onDetailLoaded(boolean success, PimArticle article)
  {
    // A null article counts as a failure even when success is true.
    if ((success) && (article != null))
    {
      this.htmlContent = article.content;
      ArrayList affixes = article.affixes;
      Object html = Html.fromHtml(this.htmlContent);
      this.contentView.setText((CharSequence)html);
      this.contentView.setVisibility(View.GONE);
      // attachments are appended as right-aligned links below the content
      html = "<div align=\"right\">";
      // With no affixes, the footer is just an empty right-aligned div.
      if ((affixes != null) && (affixes.size() > 0))
      {
        html = "<div align=\"right\">";
        for (int i = 0; i < affixes.size(); i++)
        {
          // An affix with otherName "a&b.pdf" and name "Plan" becomes <a
          // href="a&amp;b.pdf">Plan</a><br>.
          String link = "<a href=\"" + htmlText(((PimAffix)affixes.get(i)).otherName) + "\">" + htmlText(((PimAffix)affixes.get(i)).name) + "</a><br>";
          html = (String)html + link;
        }
      }
      String footer = (String)html + "</div>";
      String.format("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/></head><body><div id=\"NewsDetailContentHtml\" data-scroll=\"y\">%s</div></body></html>", this.htmlContent + footer);
      // The raw content with the footer appended is loaded, so attachment links tapped here pass
      // through DetailWebViewClient.
      this.webView.loadDataWithBaseURL(null, this.htmlContent + footer, "text/html", "utf-8", "");
      return;
    }
    // This path closes the dialog itself because no page load will follow.
    this.activity.closeProgressDialog();
    Toast.makeText(this.activity, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
  }
  
  /**
   * A null value becomes the text "null". Any other text is HTML-escaped by TextUtils.htmlEncode,
   * so characters such as & < > and quotes cannot break the link markup.
   */
  private static String htmlText(String text)
  {
    if (text == null) {
      return "null";
    }
    return TextUtils.htmlEncode(text);
  }
}
