/*
 * Shows one circle photo and its comments in a list. onCreate reads the resource, album and circle
 * ids from the intent and the cached photo list from the application, then
 * AlbumQuanziPhotoDetailTask fetches the photo. onPhotoLoaded hands the photo and current user to
 * CommentAdapter. Comment and reply actions open PostCommentFreshActivity, and a returned result
 * code of 1000001 triggers a fresh fetch. openPhotos puts the cached list back in the application
 * before opening the full-screen viewer.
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
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.AlbumQuanziPhotoDetailTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.List;

/**
 * 圈子照片详细内容页面。 该页面展示的是圈子照片的详细在线内容。
 */
public class AlbumQuanziPhotoDetailActivity extends BaseActivity {

    private ListView listView;
    private UserInfo user = new UserInfo();
    private String resourceId = "";
    private String userName = "";
    private String getUserType = "";

    private String albumId = "";
    private String circleId = "";

    /**
     * Null until onPhotoLoaded succeeds. openCommentPost and openReplyPost dereference it.
     */
    private PhotoInfo photo;
    /**
     * Read from the application cache at start and stored there again by openPhotos.
     */
    private List photos;// 相册的照片，全屏翻看用
    private CommentAdapter detailAdapter;
    private Title titleBar;

    
    /**
     * Posts a top-level comment: resource_id is empty, module_pk_id is the photo's resourceId, and
     * friend_id is the photo's creator.
     */
    public final void openCommentPost() {
        Intent intent = new Intent();
        intent.setClass(this, PostCommentFreshActivity.class);
        intent.putExtra("title", this.photo.viewName);
        intent.putExtra("friend_id", this.photo.creator);
        intent.putExtra("resource_id", "");
        intent.putExtra("module_pk_id", this.photo.resourceId);
        intent.putExtra("fresh_type", "photo");
        intent.putExtra("action_type", "comment");
        intent.putExtra("album_type", "");
        intent.putExtra("circle_id", this.circleId);
        intent.putExtra("album_id", this.albumId);
        startActivityForResult(intent, 1000001);
        overridePendingTransition(R.anim.c_comment_post_push_in, R.anim.c_status_detail_push_show);
    }

    /**
     * 全屏翻看相册的照片，从这一张开始
     */
    public final void openPhotos() {
        ((MyApplication) getApplication()).setCachedItems(this.photos);
        Intent intent = new Intent(this, PhotoActivity.class);
        // The viewer starts at the index this screen was opened with, or 0 if none was passed.
        intent.putExtra("index", getIntent().getIntExtra("index", 0));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This checks resultCode, not requestCode, so whichever request returns 1000001 causes a
        // reload. All other results are ignored.
        if (resultCode == 1000001) {
            if (isNetworkAvailable(getApplicationContext())) {
                new AlbumQuanziPhotoDetailTask().execute(this, this.resourceId,this.user.uuid, this.user.userId, this.getUserType);
                showProgressDialog(false);
            } else {
                showNetworkErrorDialog();
            }
        }
    }

    /**
     * Posts a reply to the given comment, using its text as the title, its author as friend_id and
     * its resourceId as resource_id. The photo stays the module_pk_id.
     */
    public final void openReplyPost(Comment comment) {
        Intent intent = new Intent();
        intent.setClass(this, PostCommentFreshActivity.class);
        intent.putExtra("title", comment.commentText);
        intent.putExtra("friend_id", comment.commentUserId);
        intent.putExtra("resource_id", comment.resourceId);
        intent.putExtra("module_pk_id", this.photo.resourceId);
        intent.putExtra("fresh_type", "photo");
        intent.putExtra("action_type", "reply");
        intent.putExtra("album_type", "");
        intent.putExtra("circle_id", this.circleId);
        intent.putExtra("album_id", this.albumId);
        startActivityForResult(intent, 1000002);
        overridePendingTransition(R.anim.c_comment_post_push_in, R.anim.c_status_detail_push_show);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.detail_list_page);

        Intent intent = this.getIntent();
        this.user = ((MyApplication) this.getApplication()).loadCurrentUser();
        this.resourceId = intent.getStringExtra("resource_id");
        this.userName = intent.getStringExtra("user_name");
        this.getUserType = intent.getStringExtra("get_user_type");
        this.albumId = intent.getStringExtra("album_id");
        this.circleId = intent.getStringExtra("circle_id");
        this.photos = ((MyApplication) this.getApplication()).getCachedItems();
        this.titleBar = (Title) this.findViewById(R.id.title);
        this.titleBar.setVisibility(View.VISIBLE);
        this.titleBar.setTitleText("图片详情");
        this.titleBar.setLeftVisibility(View.VISIBLE);
        this.titleBar.setLeftClickListener(new AlbumQuanziPhotoDetailBackClickListener(this));
        this.titleBar.setRightVisibility(View.INVISIBLE);

        this.listView = (ListView) this.findViewById(R.id.art_detail_listView);
        this.detailAdapter = new CommentAdapter(this);

        // Without network, no request is made and no dialog is shown, so the list stays empty.
        if (this.isNetworkAvailable(this)) {
            new AlbumQuanziPhotoDetailTask().execute(this, this.resourceId, this.user.uuid, this.user.userId, this.getUserType);
            this.showProgressDialog(false);
        }
    }

    public final void onPhotoLoaded(boolean result, PhotoInfo info) {
        if (!result) {
            Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
        } else {
            // A successful call with no photo means the photo was deleted, so the screen is left.
            if (info == null) {
                Toast.makeText(this, "该照片已被用户删除", Toast.LENGTH_SHORT).show();
                onBackPressed();
                return;
            }
            this.photo = info;
            if (this.photo != null) {
                // The user_name extra replaces whatever name the fetched photo carried.
                this.photo.userName = userName;
                this.listView.setAdapter(this.detailAdapter);
                this.detailAdapter.setData(this.photo, this.user);
            }
        }
        this.closeProgressDialog();
    }
}
