/*
 * Shows one activity's detail page. onCreate reads the resource id, name, type and organizer user
 * id from the launching Intent, fills the title and category at once, and starts an
 * ActivitiesDetailTask with this activity as its first argument. showActivityDetail takes the
 * first ActivityInfo in the returned list, keeps it in activityInfo, and fills the cover, texts,
 * counts, photo strip and comment rows from it. openCommentPost and openReplyPost read
 * activityInfo and launch PostCommentFreshActivity for a result. onActivityResult repeats the same
 * task call when result code 1000001 comes back, so the page reloads after a post.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.api.activity.ActivityInfo;
import com.neusoft.edu.api.activity.ActivityList;
import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.PictureAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.ActivitiesDetailTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

public class ActivitiesDetailActivity extends BaseActivity
{
	public ImageView coverImage;
	public TextView titleText;
	public TextView contentText;
	public TextView categoryText;
	public TextView timeText;
	public TextView locationText;
	public TextView organizerText;
	public TextView joinCountText;
	public TextView interestCountText;
	public RelativeLayout joinLayout;
	public LinearLayout commentContainer;
	public RelativeLayout photoLayout;
	public GridView photoGrid;
    private Title titleBar;
    /**
     * Replaced in onCreate by the application's current user; its uuid and userId are sent with
     * every detail request.
     */
    private UserInfo session = new UserInfo();
    private String resourceId;
    private String activityName;
    private String activityType;
    private String activityUserId;
    /**
     * Assigned only by a successful showActivityDetail; openCommentPost and openReplyPost
     * dereference it, so they need a completed load first.
     */
    private ActivityInfo activityInfo;

    @Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_app_acv_detail);
		
		Intent intent = getIntent();
		MyApplication app = (MyApplication)this.getApplication();
		this.session = app.loadCurrentUser();
		// The name and type extras give an immediate title and category before the network result
		// arrives.
		this.resourceId = intent.getStringExtra("resource_id");
		this.activityName = intent.getStringExtra("name");
		this.activityType = intent.getStringExtra("type");
		this.activityUserId = intent.getStringExtra("activity_user_id");
		
		this.titleBar = (Title)findViewById(R.id.header);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("活动详情");
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setLeftClickListener(new ActivitiesDetailBackClickListener(this));
		titleBar.setRightVisibility(View.INVISIBLE);
		
		this.coverImage = (ImageView)this.findViewById(R.id.activity_detail_cover_image);
		this.titleText = (TextView)this.findViewById(R.id.activity_detail_title_text);
		this.contentText = (TextView)this.findViewById(R.id.activity_detail_content_text);
		this.categoryText = (TextView)this.findViewById(R.id.activity_detail_category_text);
		this.timeText = (TextView)this.findViewById(R.id.activity_detail_time_text);
		this.locationText = (TextView)this.findViewById(R.id.activity_detail_location_text);
		this.organizerText = (TextView)this.findViewById(R.id.activity_detail_organizer_text);
		this.joinCountText = (TextView)this.findViewById(R.id.activity_detail_count_text);
		this.interestCountText = (TextView)this.findViewById(R.id.activity_detail_interest_count_text);
		this.joinLayout = (RelativeLayout)this.findViewById(R.id.activity_detail_join_layout);
		this.photoGrid = (GridView)this.findViewById(R.id.photo_grid_view);
		this.photoLayout = (RelativeLayout)this.findViewById(R.id.photo_layout);
		this.commentContainer = (LinearLayout)this.findViewById(R.id.comment_layout);

	    joinLayout.setOnClickListener(new ActivitiesDetailClickListener(this));
	    
	    titleText.setText(this.activityName);
	    
	    // The category is bracketed only when a non-empty type was passed; otherwise the view
	    // keeps its layout text until the load fills it.
	    if (activityType != null && !activityType.equals(""))
	    	categoryText.setText("【" + activityType + "】");
		
		// With no network, no task runs and no dialog is shown, so the page keeps only the Intent
		// data.
		if(isNetworkAvailable(this))
		{
			// Arguments in order: this activity, resource id, user uuid, the fixed string "1",
			// user id and organizer user id; the same call is repeated in onActivityResult, and
			// the two must change together.
			new ActivitiesDetailTask().execute(this, resourceId, session.uuid,
					"1", session.userId, activityUserId);
			this.showProgressDialog(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
		// The switch is on resultCode, not requestCode, so both the comment (1000001) and reply
		// (1000002) requests reload when the posting page returns result 1000001; any other result
		// leaves the page as it is.
		switch(resultCode)
		{
		case 1000001:
			if(isNetworkAvailable(getApplicationContext()))
			{
				new ActivitiesDetailTask().execute(this, resourceId, session.uuid,
						"1", session.userId, activityUserId);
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
	 * Fills the page from the first list entry. On success with a null or empty list nothing
	 * changes but the progress dialog is still closed; on failure a short toast is shown.
	 */
	public void showActivityDetail(boolean isSuccessful, ActivityList activityList)
	{
		if(isSuccessful)
		{
			if(activityList != null && activityList.activities != null && activityList.activities.size() > 0 && activityList.activities.get(0) != null)
			{
		    	this.activityInfo = (ActivityInfo) activityList.activities.get(0);
		    	
		    	// The default banner is set first so it stays when photo160 is null, empty or the
		    	// literal string "null".
		    	coverImage.setImageResource(R.drawable.banner_default);
                if (activityInfo.photo160 != null && !activityInfo.photo160.equals("") && !activityInfo.photo160.equals("null"))
                {
                    MyApplication app = (MyApplication)getApplication();
                    app.getThumbCache().loadImage(activityInfo.photo160, coverImage, R.drawable.banner_default);
                }

		    	titleText.setText(activityInfo.name);
		    	contentText.setText(activityInfo.introduce);
		    	
		    	categoryText.setText("【" + activityInfo.createTypeName + "】");
		    	timeText.setText(activityInfo.endTime);
		    	organizerText.setText(activityInfo.unit);
		    	locationText.setText(activityInfo.place);
		    	
		    	// A null or empty count shows as 0 instead of a blank before the suffix.
		    	if (activityInfo.joinCount != null && !activityInfo.joinCount.equals(""))
		    		joinCountText.setText(activityInfo.joinCount + "人要参加");
		    	else
		    		joinCountText.setText("0人要参加");
		    	
		    	if (activityInfo.interestCount != null && !activityInfo.interestCount.equals(""))
		    		interestCountText.setText(activityInfo.interestCount + "人感兴趣");
		    	else
		    		interestCountText.setText("0人感兴趣");
		    	
		    	// Without photos the whole photo layout is hidden; with photos the grid is sized
		    	// to hold them all in one row.
		    	if (activityInfo.photos != null && activityInfo.photos.size() > 0)
		    	{
					final int WIDTH = (int)this.getResources().getDimension(R.dimen.c_common_single_image_size);
					final int HORIZONTAL_SPACING = 10;
					final int STRETCH_MODE = GridView.NO_STRETCH;

					PictureAdapter adapter = new PictureAdapter(
							ActivitiesDetailActivity.this, activityInfo.photos);
					
					int count = adapter.getCount();
					// Each column takes its width plus the 10-pixel spacing, e.g. 3 photos at a
					// 100-pixel dimension give 3 * 110 = 330 pixels; setNumColumns(count) then
					// keeps them on one row.
					int gridViewWidth = count * (WIDTH + HORIZONTAL_SPACING);

					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							gridViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
					photoGrid.setLayoutParams(layoutParams); // 借用LinearLayout的参数
					photoGrid.setColumnWidth(WIDTH);
					photoGrid.setHorizontalSpacing(HORIZONTAL_SPACING);
					photoGrid.setStretchMode(STRETCH_MODE);
					photoGrid.setNumColumns(count);
					photoGrid.setAdapter(adapter);
					photoGrid.setHorizontalScrollBarEnabled(false);
		    	}
		    	else
		    	{
		    		photoLayout.setVisibility(View.GONE);
		    	}
		    	
		    	//显示评论
		    	if(activityInfo.comments != null && activityInfo.comments.comments != null)
				{
		    		// Old rows are removed first because this method runs again after each reload,
		    		// and without this the comments would be appended twice.
		    		commentContainer.removeAllViews();
		    		commentContainer.setVisibility(View.VISIBLE);
		    		
					for(int i = 0; i < activityInfo.comments.comments.size() ; i++)
					{
						Comment comment = (Comment) activityInfo.comments.comments.get(i);
						
						// Each comment gets a freshly inflated row with its own holder; rows are
						// not recycled.
						View statusItem = getLayoutInflater().inflate(R.layout.n_fresh_list_item, null);
						ActivityItemHolder holder = new ActivityItemHolder(this, statusItem);
						
	                    MyApplication app = (MyApplication)getApplication();
	 					app.getThumbCache().loadImage(comment.commentHeadSrc, holder.icon);
					    String userName = comment.commentUserName;
					    // The shown author becomes the word for "me" when the comment's user id
					    // matches the current user's uuid.
					    if (comment.commentUserId.equals(getUserInfo().uuid)) {
					    	userName = "我";
					    }

	 					holder.titleView.setText(StringUtils.friendlyTime(comment.commentTime));
	 					holder.timeView.setText(StringUtils.friendlyTime(comment.commentTime));
	 					holder.contentView.setText(Html.fromHtml(comment.commentText));
	 					holder.titleView.setText(userName);

						// The reply container is hidden on the user's own comments, so a reply can
						// only be opened on other people's comments.
						if (getUserInfo().uuid.equals(comment.commentUserId))
						    holder.container.setVisibility(View.GONE);
						else
						    holder.container.setVisibility(View.VISIBLE);

						holder.container.setOnClickListener(new ActivitiesCommentReplyListener(this, comment));

					    commentContainer.addView(statusItem);
					}
					
					TextView commentView = (TextView)this.findViewById(R.id.comment_List_header_text);
					commentView.setText(activityInfo.comments.comments.size() + "条评论");
					
					// This branch closes the dialog and returns, skipping the close at the end, so
					// the dialog is closed once on every path.
					this.closeProgressDialog();
					
					return;
				}
		    	else
		    	{
		    		// With no comment data the rows are removed, the container is hidden and the
		    		// header reads zero comments.
		    		commentContainer.removeAllViews();
		    		commentContainer.setVisibility(View.GONE);
		    		TextView textView = (TextView)this.findViewById(R.id.comment_List_header_text);
		    		textView.setText("0条评论");
		    	}
			}
		}
		else
		{			
			Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
		}
		
		this.closeProgressDialog();
	}

    /**
     * 打开评论发布页面
     */
	public void openCommentPost()
	{
		Intent intent = new Intent();
		intent.setClass(this, PostCommentFreshActivity.class);
		
		// resource_id is empty for a new comment, while a reply passes the replied comment's
		// resourceId; both use the activity's resourceId as module_pk_id.
		intent.putExtra("title", activityInfo.name);
		intent.putExtra("friend_id", activityInfo.organizerId);
		intent.putExtra("resource_id", "");
		intent.putExtra("module_pk_id", activityInfo.resourceId);
		intent.putExtra("fresh_type", "activity");
		intent.putExtra("action_type", "comment");

		// Request code 1000001; whether the page reloads depends on the result code in
		// onActivityResult.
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
		
		// The replied comment's text is sent as the title and its author as friend_id.
		intent.putExtra("title", comment.commentText);
		intent.putExtra("friend_id", comment.commentUserId);
		intent.putExtra("resource_id", comment.resourceId);
		intent.putExtra("module_pk_id", activityInfo.resourceId);
		intent.putExtra("fresh_type", "activity");
		intent.putExtra("action_type", "reply");

		this.startActivityForResult(intent, 1000002);
		overridePendingTransition(R.anim.c_comment_post_push_in, R.anim.c_status_detail_push_show);
	}
}
