package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.TextUtils2;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.HomeNoticeTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;

public final class NewsDetailView
  extends RelativeLayout
{
  NewHomeActivity activity;
  TextView contentView;
  private String htmlContent;
  private RelativeLayout contentLayout;
  private UserInfo session;
  private Title title;
  private WebView webView;
  
  public NewsDetailView(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    super(paramContext);
    this.activity = ((NewHomeActivity)paramContext);
    ((LayoutInflater)paramContext.getSystemService("layout_inflater")).inflate(R.layout.news_detail_view, this);
    this.title = ((Title)findViewById(R.id.title));
    this.title.setVisibility(8);
    this.contentLayout = ((RelativeLayout)findViewById(R.id.news_detail_content_layout));
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    localLayoutParams.setMargins(5, 0, 5, 5);
    this.contentLayout.setLayoutParams(localLayoutParams);
    this.session = ((MyApplication)this.activity.getApplication()).loadCurrentUser();
    TextView localTextView = (TextView)findViewById(R.id.news_detail_source);
    Object localObject = (TextView)findViewById(R.id.news_detail_title);
    TextView localTextView1 = (TextView)findViewById(R.id.news_detail_time);
    this.contentView = ((TextView)findViewById(R.id.news_detail_content));
    ImageView localImageView = (ImageView)findViewById(R.id.news_detail_logo);
    this.webView = ((WebView)findViewById(R.id.web_view));
    this.webView.setBackgroundColor(0);
    this.webView.getSettings().setBuiltInZoomControls(false);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setPluginsEnabled(true);
    this.webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
    this.webView.getSettings().setSupportZoom(true);
    this.webView.setWebViewClient(new DetailWebViewClient(this));
    ((TextView)localObject).setText(paramString2);
    localTextView1.setText(TextUtils2.friendlyTime(paramString4));
    localTextView.setText("来自：" + paramString3);
    localImageView.setImageResource(R.drawable.source_default);
    if ((paramString5 != null) && (!paramString5.equals(""))) {
      ((MyApplication)this.activity.getApplication()).getThumbCache().displayImage(paramString5, localImageView, R.drawable.source_default);
    }
    if (this.activity.isNetworkAvailable(this.activity))
    {
      new HomeNoticeTask().execute(new Object[] { this.activity, this, paramString1, this.session.uuid, this.session.userId });
      this.activity.showProgressDialog();
      return;
    }
    this.activity.showNetworkErrorDialog();
  }
  
  public final void onDetailLoaded(boolean paramBoolean, PimArticle paramPimArticle)
  {
    if ((paramBoolean) && (paramPimArticle != null))
    {
      this.htmlContent = paramPimArticle.content;
      ArrayList localArrayList = paramPimArticle.affixes;
      Object localObject = Html.fromHtml(this.htmlContent);
      this.contentView.setText((CharSequence)localObject);
      this.contentView.setVisibility(8);
      // attachments are appended as right-aligned links below the content
      localObject = "<div align=\"right\">";
      if ((localArrayList != null) && (localArrayList.size() > 0))
      {
        localObject = "<div align=\"right\">";
        for (int i = 0; i < localArrayList.size(); i++)
        {
          String link = "<a href=\"" + htmlText(((PimAffix)localArrayList.get(i)).otherName) + "\">" + htmlText(((PimAffix)localArrayList.get(i)).name) + "</a><br>";
          localObject = (String)localObject + link;
        }
      }
      String footer = (String)localObject + "</div>";
      String.format("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/></head><body><div id=\"NewsDetailContentHtml\" data-scroll=\"y\">%s</div></body></html>", this.htmlContent + footer);
      this.webView.loadDataWithBaseURL(null, this.htmlContent + footer, "text/html", "utf-8", "");
      return;
    }
    this.activity.closeProgressDialog();
    Toast.makeText(this.activity, R.string.toast_loading_failed, 0).show();
  }
  
  private static String htmlText(String paramString)
  {
    if (paramString == null) {
      return "null";
    }
    return TextUtils.htmlEncode(paramString);
  }
}
