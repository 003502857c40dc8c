/*
 * Shows one office mail. onCreate reads the resource id and read flag from the intent, configures
 * the title bar and a restricted WebView, then posts message 1000 to the handler. fetchData starts
 * OfficeMailDetailTask when the network is up, passing the activity itself and the current user's
 * fields. showDetail takes the request outcome and an EmailDetail. On success it fills the sender,
 * subject and date views and renders the HTML body plus a block of attachment links in the
 * WebView; on failure it closes the progress dialog and shows a toast.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.api.email.AttachmentItem;
import com.neusoft.edu.api.email.EmailDetail;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.OfficeMailDetailTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;

public class OfficeMailDetailActivity extends BaseActivity{

	String resourceId ;
	String isRead;
	UserInfo currentUser;
	String status;
	
	private Title titleBar;
	
	TextView senderText;
	TextView subjectText;
	TextView dateText;
	TextView contentText;
	private WebView webView;
	
	
	private String contentHtml;

	@Override
	protected void onCreate(Bundle savedInstanceState ){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.oa_mail_detail);
		// The user is loaded before the handler message is posted because fetchData reads its
		// uuid, name, unit fields and id.
		currentUser = ((MyApplication)this.getApplication()).loadCurrentUser();
		resourceId = this.getIntent().getStringExtra("resource_id");
		isRead = this.getIntent().getStringExtra("is_read");
		titleBar = (Title)this.findViewById(R.id.title_bar);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("办公邮件详情");
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setLeftClickListener(new OfficeMailDetailBackListener(this));
		
		titleBar.setRightVisibility(View.INVISIBLE);	
		findViewById(R.id.oamd_content).setVisibility(View.GONE);
		senderText = (TextView)findViewById(R.id.oamd_from);
		subjectText = (TextView)findViewById(R.id.oamd_subject);
		dateText = (TextView)findViewById(R.id.oamd_create_time);
		contentText = (TextView)findViewById(R.id.oamd_content_body);
		webView = (WebView)findViewById(R.id.oamd_html_webview);
		// A colour value of 0 is fully transparent, so the layout behind shows through the mail
		// body.
		webView.setBackgroundColor(0);
		webView.getSettings().setBuiltInZoomControls(false);
		// Scripts and plugins are off. Pinch zoom is still supported, but the built-in zoom
		// buttons are not shown.
		webView.getSettings().setJavaScriptEnabled(false);
		webView.getSettings().setPluginsEnabled(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.OFF);
		webView.getSettings().setSupportZoom(true);
		webView.setWebViewClient(new OfficeMailDetailWebViewClient(this));

		// The message is posted only after every view field above has been assigned.
		handler.sendEmptyMessage(1000);

	}
	
	/**
	 * The field initializer runs at construction, so the handler exists before onCreate posts to
	 * it.
	 */
	private Handler handler = new OfficeMailDetailHandler(this);
	
	// Loads the mail detail; started through the handler.
	void fetchData(){
		// Without a network the error dialog is shown and no task is started.
		if (isNetworkAvailable(getApplicationContext())){
			showProgressDialog(false);
			new OfficeMailDetailTask().execute(this, 
					currentUser.uuid, 
					resourceId,
					isRead,
					currentUser.userFullname,
					currentUser.unitId,
					currentUser.unitName,
					currentUser.userId);
		}	else{
			this.showNetworkErrorDialog();
		}
	}
	
	public final void showDetail(boolean reqResult, EmailDetail detail ){
		if(reqResult && detail !=null ){
			contentHtml=detail.oaEmailContent;
			subjectText.setText(detail.oaEmailTitle);
			dateText.setText(StringUtils.friendlyTime(detail.createTime));
			senderText.setText(detail.oaEmailUserName);
			
			ArrayList<AttachmentItem> affixes = detail.affixes;
			// The TextView gets a text rendering of the HTML body but is hidden at once; the
			// WebView is what displays the mail.
			contentText.setText(Html.fromHtml(contentHtml));
			contentText.setVisibility(View.GONE);
			
			// Attachment links are gathered inside a right-aligned div; with a null or empty
			// attachment list the block is just an empty div.
			String attStr = "<div align=\"right\">" ;
			if( affixes != null && affixes.size() > 0 ){
				for( int i=0; i < affixes.size(); i++ ){
					// Example: an attachment named a&b.doc stored as x1 yields <a
					// href="x1">a&amp;b.doc</a><br>.
					String attItemStr = "<a href=\""+htmlText(affixes.get(i).affixOtherName)+"\">"+htmlText(affixes.get(i).affixName) + "</a>"+"<br>" ;
					attStr = attStr + attItemStr;
				}
			}
			attStr = attStr + "</div>" ;
			String h = String.format("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/></head><body>"+
					"<div id=\"NewsDetailContentHtml\" data-scroll=\"y\">%s</div></body></html>", contentHtml + attStr);
			// The body and attachment block are loaded with a null base URL, utf-8 encoding and an
			// empty history URL.
			webView.loadDataWithBaseURL(null ,contentHtml + attStr , "text/html", "utf-8", "") ;
		}	else{
			// Reached when the request failed or returned no detail.
			this.closeProgressDialog();
			Toast.makeText(OfficeMailDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
		
	}

	/**
	 * Escapes HTML special characters so that names and stored names cannot break the link markup;
	 * a null value becomes the literal text null.
	 */
	private static String htmlText(String value){
		return value == null ? "null" : TextUtils.htmlEncode(value);
	}
}
