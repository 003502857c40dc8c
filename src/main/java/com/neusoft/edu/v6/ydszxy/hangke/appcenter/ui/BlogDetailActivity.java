/*
 * Shows one circle topic with its comments in a list, and lets the user comment on the topic or
 * reply to a comment. onCreate reads the circle id, topic id and user type from the launching
 * intent, loads the current user, and builds the title bar and adapter. It then posts message 1000
 * to the handler rather than loading directly. requestDetail runs BlogDetailLoadTask with those
 * ids and the session's uuid and userId, and showDetail closes the progress dialog and binds a
 * returned detail. Both comment methods start PostCommentFreshActivity for a result, and a
 * returned result code of 1000001 repeats the load.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.social.TalkDetail;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.BlogDetailAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.BlogDetailLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

public class BlogDetailActivity extends BaseActivity{
	/** 圈子详情主体布局 */
	private ListView listView;
	
	/** 标题栏对象 */
	private Title title;
	
	/** 列表适配对象 */
	private BlogDetailAdapter adapter;
	
	/** 日志详情 */
	private TalkDetail blogDetail = new TalkDetail();
	
	String userType;  		//用户类型
	String resourceId;		//话题唯一ID
	String circleId;		//圈子ID
	
	/**
	 * Set in onCreate from the application; requestDetail and onActivityResult read its uuid and
	 * userId, so neither may run before onCreate.
	 */
	UserInfo userSession;

	String pendingTag;
	
	private Handler handler = new BlogDetailHandler(this);
	
	/**
	 * <makr>加载话题详情</makr>
	 * <p>有网络时发起详情请求，否则提示网络错误</p>
	 * @param activity	话题详情界面
	 */
	static void requestDetail( BlogDetailActivity activity ) {
		if (activity.isNetworkAvailable(activity.getApplicationContext())) {
			activity.showProgressDialog(false);
			new BlogDetailLoadTask().execute(activity, activity.circleId, activity.resourceId, activity.userSession.uuid, activity.userSession.userId, activity.userType);
		} else {
			activity.showNetworkErrorDialog();
		}
	}
	
	/**
	 * <makr>回复话题</makr>
	 * <p>打开回复话题界面</p>
	 * @param talkDetail	话题详情
	 */
	public final void openCommentActivity( TalkDetail talkDetail ) {
		Intent intent = new Intent();
		intent.setClass(this,PostCommentFreshActivity.class);
		intent.putExtra("title",talkDetail.talkTitle);
		intent.putExtra("friend_id", talkDetail.talkUserId);
		// An empty resource_id together with action_type comment marks a comment on the topic
		// itself; openReplyActivity puts the comment's resourceId here instead, while module_pk_id
		// carries the topic id in both.
		intent.putExtra("resource_id", "");
		intent.putExtra("module_pk_id", talkDetail.resourceId);
		intent.putExtra("fresh_type", "conversation");
		intent.putExtra("action_type", "comment");
		intent.putExtra("circle_id", talkDetail.circleId);
		// Request code 1000001 is used for topic comments and 1000002 for replies.
		startActivityForResult(intent,1000001);
		overridePendingTransition(R.anim.c_comment_post_push_in,R.anim.c_status_detail_push_show );
	}

	/**
	 * <makr>回复评论</makr>
	 * <p>打开回复评论界面</p>
	 * @param talkDetail	话题详情
	 * @param commentItem	评论项
	 */
	public final void openReplyActivity( TalkDetail talkDetail, Comment commentItem ) {
		Intent intent = new Intent();
		intent.setClass(this,PostCommentFreshActivity.class);
		intent.putExtra("title",commentItem.commentText);
		intent.putExtra("friend_id", commentItem.commentUserId);
		intent.putExtra("resource_id", commentItem.resourceId);
		intent.putExtra("module_pk_id", talkDetail.resourceId);
		intent.putExtra("fresh_type", "conversation");
		intent.putExtra("action_type", "reply");
		intent.putExtra("circle_id", talkDetail.circleId);
		startActivityForResult(intent,1000002);
		overridePendingTransition(R.anim.c_comment_post_push_in,R.anim.c_status_detail_push_show );
	}
	
	/**
	 * <makr>显示日志详情</makr>
	 * <p>绑定取到的日志详情到adapter</p>
	 * @param validCode		是否获取成功
	 * @param blogDetail	日志详情
	 */
	public final void showDetail( boolean validCode, TalkDetail blogDetail ) {
		closeProgressDialog();
		// A failed request only shows a toast and keeps the screen open. A successful request with
		// no detail means the topic is deleted, so the screen closes.
		if(validCode == false) {
			Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
		} else if(blogDetail == null) {
			Toast.makeText(this, "该话题已被删除", Toast.LENGTH_SHORT).show();
			onBackPressed();
		} else {
			this.blogDetail = blogDetail;
			if (this.blogDetail != null) {
				// The adapter is attached only once real data exists, and is then given the
				// detail.
				listView.setAdapter(adapter);
				adapter.setBlog(this.blogDetail);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// Only this result code starts a reload, sending the same arguments requestDetail sends;
		// any other code leaves the shown detail unchanged.
		case 1000001:
			if (isNetworkAvailable(getApplicationContext())) {
				showProgressDialog(false);
				new BlogDetailLoadTask().execute(this, circleId, resourceId, userSession.uuid, userSession.userId, userType);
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
		userSession = ((MyApplication)getApplication()).loadCurrentUser();

		circleId = getIntent().getStringExtra("circle_id");
		resourceId = getIntent().getStringExtra("resource_id");
		userType = getIntent().getStringExtra("get_user_type");

		title = (Title) findViewById(R.id.title);
		title.setVisibility(View.VISIBLE);
		title.setTitleText("话题详情");
		title.setLeftVisibility(View.VISIBLE);
		title.setLeftClickListener(new BlogDetailBackListener(this));
		title.setRightVisibility(View.INVISIBLE);
		
		listView = (ListView) findViewById(R.id.art_detail_listView);
		adapter = new BlogDetailAdapter(this);
		
		// The first load is not started here; only message 1000 goes to the handler.
		handler.sendEmptyMessage(1000);
	}
}
