/*
 * Shows one personal blog with its comments in a list, and lets the user comment on the blog or
 * reply to a comment. onCreate reads the blog id and creator id from the intent, loads the current
 * user, and builds the title bar and adapter. It then posts message 1000 to the handler instead of
 * loading directly. requestDetail runs BlogPersonalDetailLoadTask with both ids plus the session's
 * userId and uuid, and showDetail closes the progress dialog and hands a returned blog to the
 * adapter. Comment screens start for a result, and a returned result code of 1000001 repeats the
 * load.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.social.BlogDetail;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.BlogPersonalDetailAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.BlogPersonalDetailLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

public class BlogPersonalDetailActivity extends BaseActivity{
	/**整个ListView**/
	private ListView listView;
	
	/**顶部标题栏**/
	private Title title;
	
	/**ListView的适配器**/
	private BlogPersonalDetailAdapter adapter;
	
	/**日志详情**/
	private BlogDetail blogDetail = new BlogDetail();
	
	String resourceId;
	String creatorId;
	
	/**
	 * Set in onCreate; every load reads its userId and uuid, so loads must come after onCreate.
	 */
	UserInfo userSession;
	
	String pendingTag;
	
	private Handler handler = new BlogPersonalDetailHandler(this);
	
	/**
	 * <makr>加载日志详情</makr>
	 * <p>有网络时发起详情请求，否则提示网络错误</p>
	 * @param activity	日志详情界面
	 */
	static void requestDetail( BlogPersonalDetailActivity activity ) {
		if (activity.isNetworkAvailable(activity.getApplicationContext())) {
			activity.showProgressDialog(false);
			new BlogPersonalDetailLoadTask().execute(activity, activity.resourceId, activity.creatorId, activity.userSession.userId, activity.userSession.uuid);
		} else {
			activity.showNetworkErrorDialog();
		}
	}
	
	/**
	 * <makr>回复日志</makr>
	 * <p>打开回复日志界面</p>
	 * @param blogDetail	日志详情
	 */
	public final void openCommentActivity( BlogDetail blogDetail ) {
		Intent intent = new Intent();
		intent.setClass(this,PostCommentFreshActivity.class);
		intent.putExtra("title",blogDetail.blogTitle);
		intent.putExtra("friend_id", blogDetail.blogUserId);
		// An empty resource_id with action_type comment targets the blog itself, while a reply
		// passes the comment's resourceId. Unlike the topic screen, no circle_id is sent and
		// fresh_type is blog.
		intent.putExtra("resource_id", "");
		intent.putExtra("module_pk_id", blogDetail.resourceId);
		intent.putExtra("fresh_type", "blog");
		intent.putExtra("action_type", "comment");
		// Request code 1000001 is used for blog comments and 1000002 for replies.
		startActivityForResult(intent,1000001);
		overridePendingTransition(R.anim.c_comment_post_push_in,R.anim.c_status_detail_push_show );
	}

	/**
	 * <makr>回复评论</makr>
	 * <p>打开回复评论界面</p>
	 * @param blogDetail	日志详情
	 * @param commentItem	评论项
	 */
	public final void openReplyActivity( BlogDetail blogDetail, Comment commentItem ) {
		Intent intent = new Intent();
		intent.setClass(this,PostCommentFreshActivity.class);
		intent.putExtra("title",commentItem.commentText);
		intent.putExtra("friend_id", commentItem.commentUserId);
		intent.putExtra("resource_id", commentItem.resourceId);
		intent.putExtra("module_pk_id", blogDetail.resourceId);
		intent.putExtra("fresh_type", "blog");
		intent.putExtra("action_type", "reply");
		startActivityForResult(intent,1000002);
		overridePendingTransition(R.anim.c_comment_post_push_in,R.anim.c_status_detail_push_show );	
	}
	
	/**
	 * <makr>显示日志详情</makr>
	 * <p>绑定取到的日志详情到adapter</p>
	 * @param validCode		是否获取成功
	 * @param blogDetail	日志详情
	 */
	public final void showDetail( boolean validCode, BlogDetail blogDetail ) {
		closeProgressDialog();
		// A failed request leaves the screen open with a toast. A successful request without a
		// blog means it is deleted, so the screen closes.
		if(validCode == false) {
			Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
		} else if(blogDetail == null) {
			Toast.makeText(this, "该日志已被删除", Toast.LENGTH_SHORT).show();
			onBackPressed();
		} else {
			this.blogDetail = blogDetail;
			if (this.blogDetail != null) {
				// The list gets its adapter only once data exists, then setProfile supplies the
				// blog.
				listView.setAdapter(adapter);
				adapter.setProfile(this.blogDetail);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// Only this result code reloads; here the task is started before the progress dialog is
		// shown.
		case 1000001:
			if (isNetworkAvailable(getApplicationContext())) {
				new BlogPersonalDetailLoadTask().execute(this, resourceId, creatorId, userSession.userId, userSession.uuid);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_list_page);
		
		userSession  = ((MyApplication)getApplication()).loadCurrentUser();
		
		resourceId = getIntent().getStringExtra("resource_id");
		creatorId = getIntent().getStringExtra("creator_id");
		
		title = (Title) findViewById(R.id.title);
		title.setVisibility(View.VISIBLE);
		title.setTitleText("日志详情");
		title.setLeftVisibility(View.VISIBLE);
		title.setLeftClickListener(new BlogPersonalDetailBackListener(this));
		title.setRightVisibility(View.INVISIBLE);
		
		listView = (ListView) findViewById(R.id.art_detail_listView);
		adapter = new BlogPersonalDetailAdapter(this);
		
		// The first load is deferred to the handler through message 1000.
		handler.sendEmptyMessage(1000);
	}
}
