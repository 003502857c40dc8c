/*
 * Shows one album photo and its comments through a CommentAdapter in a ListView. onCreate reads
 * the photo resource id, album id and user name from the Intent, takes the album's photo list from
 * the application's cached items and starts AlbumPhotoDetailTask. onPhotoLoaded attaches the
 * adapter with the loaded PhotoInfo and the session. Comment and reply launch
 * PostCommentFreshActivity with photo and album fields, and a result code of 1000001 reruns the
 * same task. openPhotos puts the photo list back into the application's cached items before
 * opening PhotoActivity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.album.PhotoInfo;
import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.CommentAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.AlbumPhotoDetailTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.List;

public class AlbumPhotoDetailActivity extends BaseActivity
{
	private ListView commentList;
    private CommentAdapter photoAdapter;
    private Title titleBar;
    private UserInfo session = new UserInfo();
    private String resourceId;//照片的资源Id
    private String albumId;//照片集Id
    private String userName;
    private PhotoInfo photo;
    /**
     * Read from the application's cached items in onCreate and written back in openPhotos, so the
     * list is there when PhotoActivity starts.
     */
    private List photos;//相册的照片，全屏翻看用

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_app_personal_photo_detail);

        Intent intent = getIntent();
        MyApplication app = (MyApplication)this.getApplication();
		this.session = app.loadCurrentUser();
        this.resourceId = intent.getStringExtra("resource_id");
        this.albumId = intent.getStringExtra("album_id");
        this.userName = intent.getStringExtra("user_name");
        this.photos = app.getCachedItems();
        this.titleBar = (Title) findViewById(R.id.header);// 头部组件
        this.titleBar.setVisibility(View.VISIBLE);
        this.titleBar.setTitleText("图片详情");
        this.titleBar.setLeftVisibility(View.VISIBLE);
        this.titleBar.setLeftClickListener(new AlbumPhotoDetailBackClickListener(this));
        this.titleBar.setRightVisibility(View.INVISIBLE);

        this.commentList = (ListView)this.findViewById(R.id.comment_list_view);
        this.photoAdapter = new CommentAdapter(AlbumPhotoDetailActivity.this);
        
		// Without a network nothing loads and no message appears.
		if(isNetworkAvailable(this))
		{
	        new AlbumPhotoDetailTask().execute(this, resourceId,
	        		session.uuid,
	        		session.userId);
	        this.showProgressDialog(false);
		}
    }
    
    public void onPhotoLoaded(boolean isSuccessful, PhotoInfo photo)
	{
		if(isSuccessful)
		{
			// A successful load with no photo is treated as deleted: a toast is shown, the page
			// closes, and the method returns before the dialog-closing line.
			if(photo == null)
            {
                Toast.makeText(this, "该照片已被用户删除", Toast.LENGTH_SHORT).show();
                this.onBackPressed();
                return;
            }
			
			this.photo = photo;
			if(this.photo != null)
	    	{
				// The name from the Intent overwrites the photo's userName before the adapter
				// receives it.
				this.photo.userName = userName;
	    		commentList.setAdapter(photoAdapter);
	    		photoAdapter.setData(this.photo, session);
	    	}
		}
		else
		{			
			Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
		}
		this.closeProgressDialog();
	}

    /**
	 * 评论、回复后的回调函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
		// The switch is on resultCode: any request that returns 1000001 triggers a reload.
		switch(resultCode)
		{
		case 1000001:
			if(isNetworkAvailable(getApplicationContext()))
			{
				new AlbumPhotoDetailTask().execute(this, resourceId,
		        		session.uuid,
		        		session.userId);
				 this.showProgressDialog(false);
			}
			else
			{
				this.showNetworkErrorDialog();
			}
			break;
		default:
			break;
		}
	}

    /**
     * 全屏翻看相册的照片，从这一张开始
     */
	public void openPhotos()
	{
		((MyApplication)getApplication()).setCachedItems(photos);
		Intent intent = new Intent(this, PhotoActivity.class);
		// Passes on the index this page was started with, defaulting to 0, so the viewer opens at
		// this photo.
		intent.putExtra("index", getIntent().getIntExtra("index", 0));
		this.startActivity(intent);
	}

    /**
     * 打开评论发布页面
     */
	public void openCommentPost()
	{
		Intent intent = new Intent();
		intent.setClass(this, PostCommentFreshActivity.class);
		
		// photo is set only by a successful onPhotoLoaded, so this method and openReplyPost need a
		// finished load.
		intent.putExtra("title", photo.viewName);
		intent.putExtra("friend_id", photo.creator);
		// An empty resource_id marks a new comment; album_type and circle_id are sent empty, and
		// album_id carries the album.
		intent.putExtra("resource_id", "");
		intent.putExtra("module_pk_id", photo.resourceId);
		intent.putExtra("fresh_type", "photo");
		intent.putExtra("action_type", "comment");
		intent.putExtra("album_type", "");
		intent.putExtra("circle_id", "");
		intent.putExtra("album_id", albumId);

		this.startActivityForResult(intent, 1000001);
		overridePendingTransition(R.anim.c_comment_post_push_in, R.anim.c_status_detail_push_show);
	}
	
    /**
     * 打开回复页面
     * @param comment 评论对象
     */
	public void openReplyPost(Comment comment)
	{
		Intent intent = new Intent();
		intent.setClass(this, PostCommentFreshActivity.class);
		
		intent.putExtra("title", comment.commentText);
		intent.putExtra("friend_id", comment.commentUserId);
		intent.putExtra("resource_id", comment.resourceId);
		// The reply points at the replied comment's resourceId, while module_pk_id stays the
		// photo's.
		intent.putExtra("module_pk_id", photo.resourceId);
		intent.putExtra("fresh_type", "photo");
		intent.putExtra("action_type", "reply");
		intent.putExtra("album_type", "");
		intent.putExtra("circle_id", "");
		intent.putExtra("album_id", albumId);

		this.startActivityForResult(intent, 1000002);
		overridePendingTransition(R.anim.c_comment_post_push_in, R.anim.c_status_detail_push_show);
	}
}
