/*
 * Shows the signed-in user's personal page: a header with avatar, name, unit and a two-entry
 * horizontal menu, followed by one card per feed item. onCreate starts QuanziDetailUpdateTask with
 * the account's ids, and onUserInfoLoaded takes the resulting TopicFeed to seed streamItems,
 * pageCursor and loadedCount. Pull-down refresh, load-more and a returning child activity each
 * start QuanziDetailSwitchTask, and onStreamPageLoaded merges a returned page into streamItems by
 * index. Both result callbacks end in renderContent, which discards and rebuilds every view from
 * streamItems. Those three fields are the only state carried between calls.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.api.comment.AppItem;
import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;
import com.neusoft.edu.api.comment.FreshResponse;
import com.neusoft.edu.api.comment.TopicFeed;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.CardAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.ImageGalleryAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.BitmapUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.QuanziDetailSwitchTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.QuanziDetailUpdateTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.SyncHorizontalScrollView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class QuanziDetailMyselfActivity extends BaseActivity implements LoadMoreListener, RefreshListener{
	Context appContext;
	
	private Title titleBar;
	
	private LinearLayout listContainer;
	private PullToRefreshView pullToRefresh;
	
	/**
	 * Feed returned to onUserInfoLoaded; renderContent reads only its avatar URL from it.
	 */
	private TopicFeed userInfo;
	/**
	 * Raw list of FreshItem entries addressed by index, so onStreamPageLoaded can replace a slot
	 * in place or append past the end.
	 */
	private List streamItems = new ArrayList(); // 数据列表
	/**
	 * End time of the last page received, sent back as the paging cursor; a null value is sent as
	 * an empty string.
	 */
	private String pageCursor; // 分页游标
	/**
	 * Total reported by the last response, or 10 after the first load; onLoadMore uses it to size
	 * the next request.
	 */
	private int loadedCount; // 已加载的条数
	/**
	 * Replaced in onCreate by the stored current user; its uuid and userId go into every task
	 * request.
	 */
	UserInfo account = new UserInfo();
	
	private SyncHorizontalScrollView syncScrollView;
	private ImageView leftArrowView;
	private ImageView rightArrowView;

	/**
	 * Read only in onActivityResult, where it sets how many items to reload.
	 */
	int itemCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a restore from saved state this returns before the layout or any field is set up.
		if(isFromOnrestore(savedInstanceState)) return;
		setContentView(R.layout.ui_quanzi_detail_myself);
		
		appContext = this;
		account = ((MyApplication)getApplication()).loadCurrentUser();
		
		titleBar = (Title)findViewById(R.id.default_web_tile);
		titleBar.setTitleText("个人主页");
		titleBar.setLeftClickListener(new BackClickListener(this));
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setRightVisibility(View.INVISIBLE);
		
		listContainer = (LinearLayout) this.findViewById(R.id.quanzi_detail_myself_layout_list);
		
		pullToRefresh = (PullToRefreshView)findViewById(R.id.quanzi_detail_myself_layout_list_main_pull_refresh_view);
		// Both listeners point at this activity, so pulling the footer calls onLoadMore and
		// pulling the header calls onRefresh.
		pullToRefresh.setOnFooterRefreshListener(this);
		pullToRefresh.setOnHeaderRefreshListener(this);
		
		if (isNetworkAvailable(appContext)) {
			QuanziDetailUpdateTask task = new QuanziDetailUpdateTask();
			task.execute(this, account.uuid, account.uuid, account.userId);
			 
			 // The dialog opens after the request starts and is closed in onUserInfoLoaded whether
			 // or not the load succeeded.
			 showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}
	
	/**
	 * Clears the container and inflates a fresh header, then adds one item view per streamItems
	 * entry, or an empty-list footer when there are none. Nothing is reused, so the cost of each
	 * call grows with the number of items.
	 */
	private void renderContent() {
		listContainer.removeAllViews();
		
		View headerView = getLayoutInflater().inflate(R.layout.quanzi_detail_myself_header, null);
		ImageView backView = (ImageView)headerView.findViewById(R.id.quanzi_detail_myself_header_layout_top_imageview_back);
		ImageView coverView = (ImageView)headerView.findViewById(R.id.quanzi_detail_myself_header_layout_top_imageview_cover);
		coverView.setImageResource(R.drawable.quanzi_detail_myself_header_cover);
		ImageView avatarView = (ImageView)headerView.findViewById(R.id.quanzi_detail_myself_header_layout_top_imageview_avatar);
		avatarView.setImageBitmap(BitmapUtils.toRoundBitmap(BitmapFactory
				.decodeResource(this.getResources(), R.drawable.avatar_default)));
		
        TextView nameTextView = (TextView) headerView
                .findViewById(R.id.quanzi_detail_myself_header_layout_top_textview_name);
        nameTextView.setText(account.userFullname);
        
        TextView unitTextView = (TextView) headerView
        		.findViewById(R.id.quanzi_detail_myself_header_layout_top_textview_unit);
        unitTextView.setText(account.unitName);
		
		RelativeLayout userLayout = (RelativeLayout)headerView.findViewById(R.id.quanzi_detail_myself_header_layout_top_layout_user);
		userLayout.setVisibility(View.GONE);
		
		// The round default avatar stays on screen unless the feed has a non-empty avatar other
		// than the literal "null". In that case the image is fetched asynchronously, and a
		// malformed URL just prints the trace and keeps the default.
		if(userInfo != null && userInfo.avatar != null && !userInfo.avatar.equals("") && !userInfo.avatar.equals("null")) {
			try {
				URL needImage = new URL(userInfo.avatar);
				BitmapUtils.loadBitmapAsync(needImage, new AvatarBitmapCallback(this, avatarView));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}							
		}
		
		backView.setOnClickListener(new BackPressClickListener(this));
		
		GridView gridView = (GridView)headerView.findViewById(R.id.quanzi_detail_myself_header_layout_bottom_gridview_folder);		        
        DisplayMetrics dm2 = new DisplayMetrics();  
        this.getWindowManager().getDefaultDisplay().getMetrics(dm2);  
          
        // Each menu cell is a quarter of the screen width and the grid is exactly cells times item
        // count wide. For example, a 1080 px screen gives 270 px cells and a 540 px grid for the
        // two entries.
        int itemWidth = dm2.widthPixels / 4;
		// Two fixed menu entries whose index holds a drawable resource id; the same list goes to
		// the click listener so it can map a clicked position back to its entry.
		List folders = new ArrayList();
		AppItem folder = new AppItem();
		folder.appId = "123123123";
		folder.appName = "日志";
		folder.index = R.drawable.cicleitem_promotion_2_big;
		AppItem folder2 = new AppItem();
		folder2.appId = "234234234";
		folder2.appName = "相册";
		folder2.index = R.drawable.cicleitem_album_big;
		folders.add(folder);
		folders.add(folder2);
		CardAdapter adapter = new CardAdapter(this.appContext);
		adapter.setItems(folders);
        int adapterCount = adapter.getCount();  	    
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                itemWidth*adapterCount,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(layoutParams);  
        gridView.setColumnWidth(itemWidth);  
        gridView.setHorizontalSpacing(0);  
        gridView.setVerticalSpacing(0);
        gridView.setStretchMode(GridView.NO_STRETCH);  
        // One column per entry keeps all menu items in a single horizontal row.
        gridView.setNumColumns(adapterCount);  	    
		
		gridView.setAdapter(adapter);		
		// A transparent selector hides the default press highlight.
		gridView.setSelector(new ColorDrawable(0)); 
		gridView.setOnItemClickListener(new MyselfMenuListItemClickListener(this, folders));
        
		syncScrollView = (SyncHorizontalScrollView) headerView.findViewById(R.id.quanzi_detail_myself_header_layout_bottom_horizontal_scroll_view);
		 
		leftArrowView = (ImageView) headerView.findViewById(R.id.quanzi_detail_myself_header_layout_bottom_arrow_left);
		rightArrowView = (ImageView) headerView.findViewById(R.id.quanzi_detail_myself_header_layout_bottom_arrow_right);
		rightArrowView.setVisibility(View.GONE);
		
		syncScrollView.bindViews(gridView, leftArrowView, rightArrowView, this);
		
		listContainer.addView(headerView);
				
		if(this.streamItems != null && this.streamItems.size() > 0) {
			for(int i = 0; i < streamItems.size(); i ++) {				
				// Each entry is cast to FreshItem, so any other element type would throw
				// ClassCastException here.
				FreshItem count = (FreshItem)this.streamItems.get(i);
								
				View v = getLayoutInflater().inflate(R.layout.quanzi_detail_myself_item, null);
				QuanziDetailMyselfViews views = new QuanziDetailMyselfViews(this, v);	
				
				if("uploadPicture".equals(count.freshType)) {
					views.backLayout.setVisibility(View.VISIBLE);
				} else {
					views.backLayout.setVisibility(View.GONE);
				}
											
				// The banner is shown only for these seven fresh types and hidden for any other
				// value.
				if("uploadPicture".equals(count.freshType) || "conversation".equals(count.freshType) ||
						"microblog".equals(count.freshType) || "vote".equals(count.freshType) || 
						"state".equals(count.freshType) || "log".equals(count.freshType) ||
						"activity".equals(count.freshType)) {
					views.bannerLayout.setVisibility(View.VISIBLE);
				} else {
					views.bannerLayout.setVisibility(View.GONE);
				}
											
				// Every listener gets the item and its position i in streamItems.
				views.bannerLayout.setOnClickListener(new MyselfCommentFreshClickListener(this, count, i));
				views.photoLayout.setOnClickListener(new MyselfReplyFirstClickListener(this, count, i));
				views.topicLayout.setOnClickListener(new MyselfReplySecondClickListener(this, count, i));
				views.friendsLayout.setOnClickListener(new MyselfReplyThirdClickListener(this, count, i));
												
				// An empty or literal "null" user name leaves the layout's default text in place.
				if(!TextUtils.isEmpty(count.userName) && !"null".equals(count.userName)) {
					views.nameText.setText(count.userName);
				}
								
				// getDimension returns pixels, so the photo grid sizes below are in pixels.
				int imageWithdim = (int) appContext.getResources().getDimension(R.dimen.album_photo_width);
				
				if("uploadPicture".equals(count.freshType)) {
					MyselfOpenAlbumClickListener listener = new MyselfOpenAlbumClickListener(this, count);
					try {
						// Exactly one photo (first set, second empty) shows a single large cover
						// image. Otherwise a two-column grid is built from the non-empty photos
						// among the four slots, in slot order.
						if(count.albumPhotoPersonal1 != null && !count.albumPhotoPersonal1.equals("") &&
								(count.albumPhotoPersonal2 == null || count.albumPhotoPersonal2.equals(""))) {
							views.gridView.setVisibility(View.GONE);
							views.coverImage.setVisibility(View.VISIBLE);
							
							((MyApplication)((Activity)appContext).getApplication()).getThumbCache().loadImage(
									count.albumPhotoPersonal1, views.coverImage, R.drawable.image_loading);
							views.coverImage.setOnClickListener(listener);
						} else {
							views.gridView.setVisibility(View.VISIBLE);
							views.coverImage.setVisibility(View.GONE);
							
							List photoList = new ArrayList();
						    if(count.albumPhotoPersonal1 != null && !count.albumPhotoPersonal1.equals("")) { 
						    	photoList.add(count.albumPhotoPersonal1);
							}
						    if(count.albumPhotoPersonal2 != null && !count.albumPhotoPersonal2.equals("")) { 
						    	photoList.add(count.albumPhotoPersonal2);
							}
						    if(count.albumPhotoPersonal3 != null && !count.albumPhotoPersonal3.equals("")) { 
						    	photoList.add(count.albumPhotoPersonal3);
							}
						    if(count.albumPhotoPersonal4 != null && !count.albumPhotoPersonal4.equals("")) { 
						    	photoList.add(count.albumPhotoPersonal4);
							}					  
						    
						    ImageGalleryAdapter photoAdapter = new ImageGalleryAdapter(appContext, photoList, count.albumPhotoNum);		
						    // The grid is two rows tall when the adapter reports more than two
						    // items and one row tall otherwise. With a 100 px photo width, that
						    // gives 210 x 220 px or 210 x 110 px.
						    if(photoAdapter.getCount() > 2) {
						    	RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
						    			(imageWithdim + 5)*2,
						    			(imageWithdim + 10)*2);          
						    	views.gridView.setLayoutParams(layoutParams2); 
						    } else {
						    	RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
						    			(imageWithdim + 5)*2,
						    			(imageWithdim + 10)*1);          
						    	views.gridView.setLayoutParams(layoutParams2); 
						    }						    
						    views.gridView.setColumnWidth(imageWithdim);  				  
						    views.gridView.setHorizontalSpacing(10);  
						    views.gridView.setVerticalSpacing(10);  
						    views.gridView.setStretchMode(GridView.NO_STRETCH);  
						    views.gridView.setNumColumns(2);
						    
						    views.gridView.setAdapter(photoAdapter);
						    views.gridView.setHorizontalScrollBarEnabled(false);
						    views.gridView.setSelector(new ColorDrawable(0)); 
						    views.gridView.setOnItemClickListener(new MyselfMenuItemClickListener(this, count));						    
						    
						}						
					} catch (Exception e) {
						Log.e("StreamAdapter", String.valueOf(e.getMessage()), e);
					}												
				} else {
					// Non-photo items render freshText as HTML; when it is empty the view is
					// hidden and its background and text are cleared.
					if(!TextUtils.isEmpty(count.freshText)) {			
						views.descText.setVisibility(View.VISIBLE);
						final String text = count.freshText;
						views.descText.setText(Html.fromHtml(text));
					} else {
						views.descText.setBackgroundDrawable(null);
						views.descText.setVisibility(View.GONE);
						views.descText.setText(null);
					}
				}
				
				// Builds the HTML subtitle: photo, activity, vote and log items wrap the title in
				// a coloured font tag after a fixed prefix. State and microblog items replace the
				// title with a fixed phrase, and any other type shows the plain title. For
				// example, uploadPicture with 3 photos and title X gives the upload prefix, 3,
				// then X in the font tag.
				String subText = count.title;
				if("uploadPicture".equals(count.freshType)) {
					subText = "上传了" + count.albumPhotoNum + "张照片至：<font color=\"#5A5341\">" + subText + "</font>";
				}
				if("activity".equals(count.freshType)) {
					subText = "发起了活动 <font color=\"#5A5341\">" + subText + "</font>";
				}
				if("vote".equals(count.freshType)) {
					subText = "发起了投票 <font color=\"#5A5341\">" + subText + "</font>";
				}			
				if("state".equals(count.freshType)) {
					subText = "更新了状态";
				}			
				if("log".equals(count.freshType)) {
					subText = "发布了日志 <font color=\"#5A5341\">" + subText + "</font>";
				}
				if("microblog".equals(count.freshType)) {
					subText = "发表了微博";
				}
				views.subtitleText.setText(Html.fromHtml(subText));																
				
				// Reset to the default first so the card shows a placeholder until the thumb cache
				// loads a usable URL.
				views.avatarView.setImageResource(R.drawable.avatar_default);
				if(count.userAvatar != null && !count.userAvatar.equals("") && !count.userAvatar.equals("null")) {
					((MyApplication)((Activity)appContext).getApplication()).getThumbCache().loadImage(count.userAvatar,
							views.avatarView, R.drawable.avatar_default);						
				} 
				
				String timeSpan = StringUtils.friendlyTime(count.createTime);					
				views.titleText.setText(timeSpan);								
								
				// Up to three comment rows are shown, each with the commenter's name and the
				// comment text in two colours from string resources. Zero comments, or more than
				// three, hide the whole footer. The "view all" count text is still set for every
				// size, for example 4 when four comments are present.
				if(count.commentList != null && count.commentList.comments != null) {
					int commentCount = count.commentList.comments.size();
					// Placeholder only; cases 1 to 3 overwrite it from the comment list.
					Comment comment = new Comment();
					switch (commentCount) {
					case 0:
						views.footerLayout.setVisibility(View.GONE);
						break;
					case 1:
						comment = (Comment) count.commentList.comments.get(0);
						
						views.footerLayout.setVisibility(View.VISIBLE);
						views.photoLayout.setVisibility(View.VISIBLE);
						views.topicLayout.setVisibility(View.GONE);
						views.friendsLayout.setVisibility(View.GONE);
						
						String firstStr = "<font color=\"" + appContext.getString(R.string.TitlePlace) + "\">" 
								+ comment.commentUserName + "&nbsp;" +
								"</font><font color=\"" + appContext.getString(R.string.ContentText) + "\">" 
								+ comment.commentText + "</font>";
						
						views.photoCountText.setText(Html.fromHtml(firstStr));			
						break;
					case 2:
						views.footerLayout.setVisibility(View.VISIBLE);
						views.photoLayout.setVisibility(View.VISIBLE);
						views.topicLayout.setVisibility(View.VISIBLE);
						views.friendsLayout.setVisibility(View.GONE);
									
						comment = (Comment) count.commentList.comments.get(0);
						firstStr = "<font color=\"" + appContext.getString(R.string.TitlePlace) + "\">" 
								+ comment.commentUserName + "&nbsp;" +
								"</font><font color=\"" + appContext.getString(R.string.ContentText) + "\">" 
								+ comment.commentText + "</font>";

						views.photoCountText.setText(Html.fromHtml(firstStr));						
						
						Comment comment2 = (Comment) count.commentList.comments.get(1);
						String secondStr = "<font color=\"" + appContext.getString(R.string.TitlePlace) + "\">" 
								+ comment2.commentUserName + "&nbsp;" +
								"</font><font color=\"" + appContext.getString(R.string.ContentText) + "\">" 
								+ comment2.commentText + "</font>";

						views.topicCountText.setText(Html.fromHtml(secondStr));						
						break;
					case 3:
						views.footerLayout.setVisibility(View.VISIBLE);
						views.photoLayout.setVisibility(View.VISIBLE);
						views.topicLayout.setVisibility(View.VISIBLE);
						views.friendsLayout.setVisibility(View.VISIBLE);
						
						comment = (Comment) count.commentList.comments.get(0);
						firstStr = "<font color=\"" + appContext.getString(R.string.TitlePlace) + "\">" 
								+ comment.commentUserName + "&nbsp;" +
								"</font><font color=\"" + appContext.getString(R.string.ContentText) + "\">" 
								+ comment.commentText + "</font>";

						views.photoCountText.setText(Html.fromHtml(firstStr));						
						
						comment2 = (Comment) count.commentList.comments.get(1);
						secondStr = "<font color=\"" + appContext.getString(R.string.TitlePlace) + "\">" 
								+ comment2.commentUserName + "&nbsp;" +
								"</font><font color=\"" + appContext.getString(R.string.ContentText) + "\">" 
								+ comment2.commentText + "</font>";

						views.topicCountText.setText(Html.fromHtml(secondStr));						
						
						Comment comment3 = (Comment) count.commentList.comments.get(2);
						String thirdStr = "<font color=\"" + appContext.getString(R.string.TitlePlace) + "\">" 
								+ comment3.commentUserName + "&nbsp;" +
								"</font><font color=\"" + appContext.getString(R.string.ContentText) + "\">" 
								+ comment3.commentText + "</font>";

						views.friendsCountText.setText(Html.fromHtml(thirdStr));						
						break;
					default:
						views.footerLayout.setVisibility(View.GONE);
						break;
					}	

					views.countText.setText("查看所有" + count.commentList.comments.size() + "条评论");
				} else {
					views.footerLayout.setVisibility(View.GONE);
				}
				
				views.headerLayout.setOnClickListener(new MyselfFeedClickListener(this, count));
				
				listContainer.addView(v);
			}
		} else {
			// With no items the header is still shown, followed by the empty-list footer.
			View footerView = getLayoutInflater().inflate(R.layout.empty_list_footer, null);

			listContainer.addView(footerView);	
		}
	}
	
	/**
	 * Asks for loadCount plus 10 items, where loadCount is the larger of 10 and loadedCount. For
	 * example, after the first load loadedCount is 10, so 20 are requested; with 25 loaded, 35 are
	 * requested.
	 */
	@Override
	public final void onLoadMore() {
		String cursor = "";
		if(pageCursor != null) {
			cursor = pageCursor;
		}
		int loadCount = 10;
		if(loadedCount > loadCount) {
			loadCount = loadedCount;
		}
        new QuanziDetailSwitchTask().execute(this, account.uuid, account.uuid, account.userId, 
        		cursor, loadCount + 10);
	}

	/**
	 * Closes the dialog and ends both refresh animations before checking the outcome, so the
	 * spinners stop on failure too.
	 */
	public final void onStreamPageLoaded(boolean resultok, FreshResponse result) {
		closeProgressDialog();
		pullToRefresh.onHeaderRefreshComplete();
		pullToRefresh.onFooterRefreshComplete();

		if (resultok) {
			// A reported total of exactly 10 is treated as a first page, so the list is emptied
			// before merging.
			int count = result.total;
			if (count == 10) {
				streamItems = new ArrayList();
			}
			if (result != null && result.items != null && result.items.size() > 0) {
				pageCursor = result.endTime;
				loadedCount = result.total;
				
				// The page fills indices total-10 to total-1, and index i takes result.items[i %
				// 10]. A slot that already holds an item is replaced in place; otherwise the item
				// is appended. For example, with a total of 20 and 10 items held, i runs from 10
				// to 19 and the ten new items are appended.
				for (int i = count - 10; i < count; i++) {
					if (streamItems.size() > i && streamItems.get(i) != null && result.items.size() > i % 10) { //直接替换
						streamItems.remove(i);
						streamItems.add(i, result.items.get(i % 10));
					} else if (result.items.size() > i % 10) { //添加到末尾
						streamItems.add(result.items.get(i % 10));
					}
				}
						 
			}
			// The list is re-rendered even when the page had no items.
			renderContent();
		} else {

			// On failure only a toast is shown; the list, cursor and count stay as they were.
			Toast.makeText(appContext, R.string.operation_error, Toast.LENGTH_SHORT).show();
		}
	}
	
	public final void onUserInfoLoaded(boolean resultok, TopicFeed result) {
		if (resultok) {			
			userInfo = result;
			// Replaces the whole list with the feed's items. Setting loadedCount to 10 makes the
			// next load-more ask for 20.
			streamItems = new ArrayList();
			streamItems.addAll(result.freshItems);
			
			pageCursor = result.freshEndTime;
			loadedCount = 10;
			
			renderContent();
		} else {			
			Toast.makeText(appContext, R.string.operation_error, Toast.LENGTH_SHORT).show();
		}
		
		closeProgressDialog();
	}			
	 
	@Override
	public final void onRefresh() {
		// Requests the first 10 items with an empty cursor. If the response reports a total of 10,
		// onStreamPageLoaded clears the list before merging.
		new QuanziDetailSwitchTask().execute(this, account.uuid, account.uuid, account.userId, 
				"", 10);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this result code triggers a reload; any other code is ignored.
		if(resultCode == 1000001) {
			if(!isNetworkAvailable(getApplicationContext())) {
				showNetworkErrorDialog();
				return;
			}
			
			if (isNetworkAvailable(appContext)) {
				showProgressDialog(false);
				
				int loadCount = itemCount;
				int commentCount = itemCount;
				String cursor = "";
				if(pageCursor != null) {
					cursor = pageCursor;
				}		
				// Rounds itemCount up to the next multiple of 10, adding a full 10 when it is
				// already a multiple. For example, 23 becomes 30, 20 becomes 30 and 0 becomes 10.
				int count =  commentCount + (10 - loadCount % 10);			

				QuanziDetailSwitchTask task = new QuanziDetailSwitchTask();
				task.execute(this, account.uuid, account.uuid, account.userId, 
						cursor, count);
			} else {
				pullToRefresh.onHeaderRefreshComplete();
				pullToRefresh.onFooterRefreshComplete();
				showNetworkErrorDialog();
			}
		}
	}
}
