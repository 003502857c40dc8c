/*
 * Shows one friend's home page in a pull-to-refresh screen: a header with the friend's name,
 * avatar and a one-entry card grid, followed by one inflated view per feed item. onCreate reads
 * the friend id and name, loads the current user and starts QuanziDetailUpdateTask, and
 * onFriendLoaded seeds the item list and cursor from the returned TopicFeed. Pulling the header or
 * footer starts QuanziDetailSwitchTask, and onStreamLoaded merges each returned page into the list
 * by slot. Both loaders end in renderPage, which clears the container and rebuilds every view from
 * the current list, so the list, cursor and lastCount must be updated before it runs.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

public class QuanziDetailFriendActivity extends BaseActivity implements
		LoadMoreListener, RefreshListener {

	/**
	 * Set by onFriendLoaded; until then it is null and the header keeps the default avatar.
	 */
	private TopicFeed friendInfo;
	private String friendId, friendName;
	Context context;
	UserInfo appData = new UserInfo();

	/**
	 * Holds FreshItem objects, which renderPage casts back when it draws each row.
	 */
	private List items = new ArrayList();
	private LinearLayout contentLayout;
	private PullToRefreshView refreshView;
	/**
	 * Total from the last loaded page (10 after the first load); onLoadMore derives the next
	 * request size from it.
	 */
	private int lastCount;
	/**
	 * End time of the last loaded page, sent to the switch task as a paging cursor; a null cursor
	 * is sent as an empty string.
	 */
	private String cursor;
	private Title titleBar;

	private SyncHorizontalScrollView scrollView;
	private ImageView leftArrow;
	private ImageView rightArrow;

	/**
	 * Offset that onActivityResult rounds up to the next multiple of 10 before reloading.
	 */
	int pageOffset;

	/**
	 * Rebuilds the whole page from items on every call, so each refresh or page load discards and
	 * re-inflates all views.
	 */
	private void renderPage() {
		contentLayout.removeAllViews();
		// 得到好友信息评论列表
		View viewContainer = getLayoutInflater().inflate(
				R.layout.quanzi_friend_header, null);
		TextView name = (TextView) viewContainer
				.findViewById(R.id.friend_header_name);
		TextView signature = (TextView) viewContainer
				.findViewById(R.id.friend_header_signature);
		ImageView avatar = (ImageView) viewContainer
				.findViewById(R.id.friend_header_avatar);
		ImageView backImageView=(ImageView)viewContainer.findViewById(R.id.friend_header_back);
		ImageView backImage=(ImageView)viewContainer
				.findViewById(R.id.friend_header_cover);
		backImage.setImageResource(R.drawable.quanzi_detail_myself_header_cover);
		// The round default avatar stays if friendInfo is null or its avatar is empty or the
		// literal "null"; otherwise the URL loads asynchronously and the callback replaces it.
		avatar.setImageBitmap(BitmapUtils.toRoundBitmap(BitmapFactory
				.decodeResource(getResources(), R.drawable.avatar_default)));
		
		name.setText(friendName);
		signature.setVisibility(View.GONE);
		if (friendInfo != null && !(friendInfo.avatar == null || friendInfo.avatar
				.equals("") || friendInfo.avatar.equals("null"))) {
			try {
				URL url = new URL(friendInfo.avatar);
				BitmapUtils.loadBitmapAsync(url,
						new FriendImageCallback(QuanziDetailFriendActivity.this, avatar));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		backImageView.setOnClickListener(new QuanziDetailFriendBackListener(this));
		
		viewContainer.findViewById(R.id.card_scroll_view).setVisibility(View.GONE);
		
		final GridView gv=(GridView)viewContainer.findViewById(R.id.card_grid);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The grid is sized so each card takes a quarter of the screen width, e.g. 1080 px wide
		// gives 270 px columns.
		int columnWidth=dm.widthPixels/4;
		List tempItems=new ArrayList();
		AppItem temp=new AppItem();
		temp.appId="123123123";
		temp.appName="日志";
		temp.index=R.drawable.zc_item_quanzi_img_quanzi_con_rizhi;
		tempItems.add(temp);
		final CardAdapter adapter=new CardAdapter(context);
		adapter.setItems(tempItems);
		// With the single card built above, the grid is one column wide, e.g. 270 px on a 1080 px
		// screen.
		final int totalWidth= columnWidth * adapter.getCount();
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams
                (totalWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		gv.setLayoutParams(param); 
		gv.setColumnWidth(columnWidth);
		gv.setHorizontalSpacing(0); 
		gv.setVerticalSpacing(0);
		gv.setStretchMode(GridView.NO_STRETCH);
		// One column per card keeps every card in a single row.
		gv.setNumColumns(adapter.getCount()); 
		gv.setAdapter(adapter);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setOnItemClickListener(new FriendItemClickNoOpListener(this));
		
		scrollView=(SyncHorizontalScrollView)viewContainer.findViewById(R.id.card_scroll_view);
		leftArrow=(ImageView)viewContainer.findViewById(R.id.card_left_arrow);
		rightArrow=(ImageView)viewContainer.findViewById(R.id.card_right_arrow);
		// The right arrow starts hidden; the scroll view gets both arrows and this activity as its
		// partners through bindViews.
		rightArrow.setVisibility(View.GONE);
	    scrollView.bindViews(gv, leftArrow, rightArrow,this);
	    
		contentLayout.addView(viewContainer);
		// An empty or null list falls through to the empty-list placeholder below.
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				FreshItem item = (FreshItem) items.get(i);

				viewContainer = getLayoutInflater().inflate(R.layout.quanzi_friend_feed_item, null);
				FriendDetailViewHolder holder = new FriendDetailViewHolder(
						QuanziDetailFriendActivity.this, viewContainer);

				// Only photo uploads show the upload icon; every other type hides it.
				if ("uploadPicture".equals(item.freshType)) {
					holder.uploadIcon.setVisibility(View.VISIBLE);
				} else {
					holder.uploadIcon.setVisibility(View.GONE);
				}

				// The comment button appears only for these seven feed types; the click listeners
				// below are attached regardless of visibility.
				if ("uploadPicture".equals(item.freshType)
						|| "conversation".equals(item.freshType)
						|| "microblog".equals(item.freshType) || "vote".equals(item.freshType)
						|| "state".equals(item.freshType) || "log".equals(item.freshType)
						|| "activity".equals(item.freshType)) {
					holder.commentButton.setVisibility(View.VISIBLE);
				} else {
					holder.commentButton.setVisibility(View.GONE);
				}

				// Each listener gets the item and its position i in items, so positions must match
				// the list order when a click arrives.
				holder.commentButton.setOnClickListener(new FriendCommentClickListener(
						QuanziDetailFriendActivity.this, item, i));
				holder.firstCommentRow.setOnClickListener(new FriendReplyFirstClickListener(
						QuanziDetailFriendActivity.this, item, i));
				holder.secondCommentRow.setOnClickListener(new FriendReplySecondClickListener(
						QuanziDetailFriendActivity.this, item, i));
				holder.thirdCommentRow.setOnClickListener(new FriendReplyThirdClickListener(
						QuanziDetailFriendActivity.this, item, i));
				// An empty or literal "null" user name leaves the name view with whatever the
				// layout gave it.
				if (!TextUtils.isEmpty(item.userName)
						&& !"null".equals(item.userName)) {
					holder.nameText.setText(item.userName);
				}

				// Thumbnail width from resources, used to size the photo grid for upload items.
				int columnMinWidth = (int) context.getResources()
						.getDimension(R.dimen.gallery2_thumbnail_width);

				if ("uploadPicture".equals(item.freshType)) {

					final FriendAlbumClickListener l1 = new FriendAlbumClickListener(
							QuanziDetailFriendActivity.this, item);
					try {
						// A single photo view is used only when the first photo is set and the
						// second is absent; otherwise the grid path collects whichever of the four
						// photo paths are non-empty, in order.
						if (item.albumPhotoPersonal1 != null
								&& !item.albumPhotoPersonal1.equals("")
								&& (item.albumPhotoPersonal2 == null
								|| item.albumPhotoPersonal2.equals(""))) {
							holder.photoGrid.setVisibility(View.GONE);
							holder.singlePhoto.setVisibility(View.VISIBLE);
							MyApplication app = (MyApplication) ((Activity) context)
									.getApplication();
							app.getThumbCache().displayImage(item.albumPhotoPersonal1,
									holder.singlePhoto, R.drawable.photo_default);
							holder.singlePhoto.setOnClickListener(l1);
						} else {
							holder.photoGrid.setVisibility(View.VISIBLE);
							holder.singlePhoto.setVisibility(View.GONE);
							RelativeLayout.LayoutParams gallerParam = null;
							List pathList = new ArrayList();
							if (item.albumPhotoPersonal1 != null
									&& !item.albumPhotoPersonal1.equals("")) {
								pathList.add(item.albumPhotoPersonal1);
							}
							if (item.albumPhotoPersonal2 != null
									&& !item.albumPhotoPersonal2.equals("")) {
								pathList.add(item.albumPhotoPersonal2);
							}
							if (item.albumPhotoPersonal3 != null
									&& !item.albumPhotoPersonal3.equals("")) {
								pathList.add(item.albumPhotoPersonal3);
							}
							if (item.albumPhotoPersonal4 != null
									&& !item.albumPhotoPersonal4.equals("")) {
								pathList.add(item.albumPhotoPersonal4);
							}
							// The adapter also gets albumPhotoNum, so its count may differ from
							// the number of paths collected.
							ImageGalleryAdapter gallerAdapter = new ImageGalleryAdapter(
									context, pathList, item.albumPhotoNum);
							// The grid is always two columns wide plus 6 px spacing, one row high
							// for up to two cells and two rows above that; with a 100 px thumbnail
							// that is 206 by 106 or 206 by 212.
							if (gallerAdapter.getCount() > 2) {
								gallerParam = new RelativeLayout.LayoutParams(
										columnMinWidth * 2 + 6,
										(columnMinWidth + 6) * 2);
								holder.photoGrid.setLayoutParams(gallerParam);
							} else {
								gallerParam = new RelativeLayout.LayoutParams(
										columnMinWidth * 2 + 6,
										(columnMinWidth + 6));
								holder.photoGrid.setLayoutParams(gallerParam);
							}
							holder.photoGrid.setColumnWidth(columnMinWidth);
							holder.photoGrid.setHorizontalSpacing(6);
							holder.photoGrid.setVerticalSpacing(6);
							holder.photoGrid.setStretchMode(GridView.NO_STRETCH);
							holder.photoGrid.setNumColumns(2); // 设置每行列数
							holder.photoGrid.setAdapter(gallerAdapter);
							holder.photoGrid.setHorizontalScrollBarEnabled(false);
							holder.photoGrid.setSelector(
									new ColorDrawable(Color.TRANSPARENT));
							holder.photoGrid
									.setOnItemClickListener(new FriendAlbumItemClickListener(
											QuanziDetailFriendActivity.this, item));
						}
					} catch (Exception ex) {
						// Any failure while laying out photos is only logged, so the row is still
						// added, without its photos.
						Log.e("StreamAdapter", String.valueOf(ex.getMessage()), ex);
					}

				} else {
					// Non-photo items show freshText as HTML; when it is empty the text view is
					// hidden, cleared and stripped of its background.
					if (!TextUtils.isEmpty(item.freshText)) {
						holder.contentText.setVisibility(View.VISIBLE);
						String text = item.freshText;
						holder.contentText.setText(Html.fromHtml(text));
					} else {
						holder.contentText.setBackgroundDrawable(null);
						holder.contentText.setVisibility(View.GONE);
						holder.contentText.setText(null);
					}
				}

				// The title starts as item.title; upload, activity, vote and log types wrap it
				// after a prefix in a coloured font tag, while state and microblog replace it with
				// fixed text. For an upload of 3 photos to album X, the result is the upload
				// prefix with 3, followed by X in colour.
				String text = item.title;
				if ("uploadPicture".equals(item.freshType))
					text = "上传了" + item.albumPhotoNum + "张照片至："
							+ "<font color=\"#5A5341\">" + text + "</font>";
				if ("activity".equals(item.freshType))
					text = "发起了活动 " + "<font color=\"#5A5341\">" + text
							+ "</font>";

				if ("vote".equals(item.freshType))
					text = "发起了投票 " + "<font color=\"#5A5341\">" + text
							+ "</font>";

				// Any type not matched here shows the raw title, parsed as HTML.
				if ("state".equals(item.freshType)) {
					text = "更新了状态";
				}

				if ("log".equals(item.freshType)) {
					text = "发布了日志 " + "<font color=\"#5A5341\">" + text
							+ "</font>";
				}
				if ("microblog".equals(item.freshType))
					text = "发表了微博";

				holder.titleText.setText(Html.fromHtml(text));

				// The default avatar is set first so a reused or failed cache load still shows a
				// placeholder.
				holder.avatarImage.setImageResource(R.drawable.avatar_default);
				if (item.userAvatar != null && !item.userAvatar.equals("") && !item.userAvatar.equals("null")) {
					MyApplication app = (MyApplication) ((Activity) context)
							.getApplication();
					app.getThumbCache().displayImage(item.userAvatar, holder.avatarImage, R.drawable.avatar_default);
				}
				holder.timeText.setText(StringUtils.friendlyTime(item.createTime));

				// A missing comment list or comments field hides the whole comment area.
				if (item.commentList != null
						&& item.commentList.comments != null) {

					int num = item.commentList.comments.size();
					Comment first = new Comment();
					// One to three comments fill that many rows, each as the user name and the
					// text in two colours from string resources; zero or more than three hide the
					// comment area.
					switch (num) {
					case 0:
						holder.commentLayout.setVisibility(View.GONE);
						break;
					case 1:
						first = (Comment) item.commentList.comments.get(0);
						holder.commentLayout.setVisibility(View.VISIBLE);
						holder.firstCommentRow.setVisibility(View.VISIBLE);
						holder.secondCommentRow.setVisibility(View.GONE);
						holder.thirdCommentRow.setVisibility(View.GONE);
						holder.firstCommentText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">" + first.commentUserName
										+ "&nbsp;</font>" + "<font color=\""
										+ context.getString(R.string.text_content_color) + "\">"
										+ first.commentText + "</font>"));
						break;
					case 2:
						holder.commentLayout.setVisibility(View.VISIBLE);
						holder.firstCommentRow.setVisibility(View.VISIBLE);
						holder.secondCommentRow.setVisibility(View.VISIBLE);
						holder.thirdCommentRow.setVisibility(View.GONE);
						first = (Comment) item.commentList.comments.get(0);
						holder.firstCommentText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">" + first.commentUserName
										+ "&nbsp;</font>" + "<font color=\""
										+ context.getString(R.string.text_content_color) + "\">"
										+ first.commentText + "</font>"));
						Comment second = (Comment) item.commentList.comments
								.get(1);
						holder.secondCommentText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">" + second.commentUserName
										+ "&nbsp;</font>" + "<font color=\""
										+ context.getString(R.string.text_content_color) + "\">"
										+ second.commentText + "</font>"));
						break;
					case 3:
						holder.commentLayout.setVisibility(View.VISIBLE);
						holder.firstCommentRow.setVisibility(View.VISIBLE);
						holder.secondCommentRow.setVisibility(View.VISIBLE);
						holder.thirdCommentRow.setVisibility(View.VISIBLE);
						first = (Comment) item.commentList.comments.get(0);
						holder.firstCommentText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">" + first.commentUserName
										+ "&nbsp;</font>" + "<font color=\""
										+ context.getString(R.string.text_content_color) + "\">"
										+ first.commentText + "</font>"));
						Comment second2 = (Comment) item.commentList.comments
								.get(1);
						holder.secondCommentText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">" + second2.commentUserName
										+ "&nbsp;</font>" + "<font color=\""
										+ context.getString(R.string.text_content_color) + "\">"
										+ second2.commentText + "</font>"));
						Comment third = (Comment) item.commentList.comments
								.get(2);
						holder.thirdCommentText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">" + third.commentUserName
										+ "&nbsp;</font>" + "<font color=\""
										+ context.getString(R.string.text_content_color) + "\">"
										+ third.commentText + "</font>"));
						break;
					default:
						holder.commentLayout.setVisibility(View.GONE);
					}

					// The full count is written even when the comment area is hidden, e.g. four
					// comments still yield the view-all text with 4.
					holder.allCommentsText.setText("查看所有"
							+ item.commentList.comments.size() + "条评论");
				} else {
					holder.commentLayout.setVisibility(View.GONE);
				}

				holder.itemLayout.setOnClickListener(new FriendFeedClickListener(
						QuanziDetailFriendActivity.this, item));

				contentLayout.addView(viewContainer);
			}

		} else {
			// Placeholder row when there are no items; the header above is still shown.
			viewContainer = getLayoutInflater().inflate(R.layout.empty_list_item, null);
			contentLayout.addView(viewContainer);
		}
	}

	/*
	 * 执行翻页操作并且刷新查看页面
	 */
	@Override
	public final void onLoadMore() {
		// Asks for max(lastCount, 10) + 10 items from the current cursor, e.g. lastCount 30
		// requests 40, and a first load (lastCount 10) requests 20.
		new QuanziDetailSwitchTask().execute(this, friendId,
				appData.uuid, appData.userId,
				cursor == null ? "" : cursor,
				(lastCount > 10 ? lastCount : 10) + 10);
	}

	/*
	 * 装载翻页的数据，并且将新数据添加到列表窗口中去，并且刷新页面。
	 */
	public final void onStreamLoaded(boolean success, FreshResponse freshDocument) {
		// Both refresh indicators are closed whichever one started the request, and whether or not
		// it succeeded.
		closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();

		if (success == true) {
			int count = freshDocument.total;
			// A total of 10, the size a refresh requests, starts a new list so the page replaces
			// old items instead of merging into them.
			if (count == 10) {
				items = new ArrayList();
			}
			if (freshDocument != null && freshDocument.items != null
					&& freshDocument.items.size() > 0) {
				// The cursor and lastCount advance only when the page has items; an empty page
				// keeps both and only redraws.
				cursor = freshDocument.endTime;
				lastCount = freshDocument.total;
				// Fills list slots count-10 to count-1 from page positions 0 to 9. For count 30,
				// slots 20..29 take page items 0..9. A slot that already holds an item is replaced
				// in place, otherwise the page item is appended, each only while the page still has
				// one, so a short last page adds fewer than 10.
				for (int i = count - 10; i < count; i++) {
					if (items.size() > i && items.get(i) != null && freshDocument.items.size() > i % 10) {
						items.remove(i);
						items.add(i, (FreshItem) freshDocument.items.get(i % 10));
					} else {
						if (freshDocument.items.size() > i % 10) {
							items.add((FreshItem) freshDocument.items.get(i % 10));
						}
					}
				}
			}
			// Redraws on every successful response, even when the page added nothing.
			renderPage();
		} else {
			Toast.makeText(context, R.string.toast_loading_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * 成功装载了好友圈中的好友资料
	 */
	public final void onFriendLoaded(boolean isSuccess, TopicFeed friendTopicFeed) {
		// On success the friend's first page replaces the whole list and sets the paging state.
		if (isSuccess == true) {
			friendInfo = friendTopicFeed;
			items = new ArrayList();
			items.addAll(friendTopicFeed.freshItems);
			cursor = friendTopicFeed.freshEndTime;
			// Fixing lastCount at 10 makes the next load more request 20 items.
			lastCount = 10;
			renderPage();
		} else {
			Toast.makeText(context, R.string.toast_loading_failed,
					Toast.LENGTH_SHORT).show();
		}
		// The progress dialog is closed on both success and failure, after the page or the toast
		// is shown.
		closeProgressDialog();
	}

	@Override
	public final void onRefresh() {
		// Reloads the first page: empty cursor and 10 items, which onStreamLoaded treats as a
		// fresh list.
		new QuanziDetailSwitchTask().execute(this, friendId,
				appData.uuid, appData.userId, "", 10);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Only the result code 1000001 triggers a reload; any other result is ignored.
		if(arg1==1000001){
			if(!isNetworkAvailable(getApplicationContext())){
				showNetworkErrorDialog();
				return;
			}
			if(isNetworkAvailable(context)){
				showProgressDialog(false);
				// Rounds pageOffset up to the next multiple of 10, or adds 10 when it is already
				// one: 23 gives delta 7 and a request for 30, while 20 gives delta 10 and also 30.
				int delta =10-pageOffset%10;
				new QuanziDetailSwitchTask().execute(QuanziDetailFriendActivity.this,
						friendId, appData.uuid, appData.userId,
						cursor == null ? "" : cursor,
						pageOffset+delta);
			}else{
				refreshView.onHeaderRefreshComplete();
				refreshView.onFooterRefreshComplete();
				showNetworkErrorDialog();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFromOnrestore reports true for the saved state, setup stops before the layout is
		// set or any field is read.
		if(isFromOnrestore(savedInstanceState))return;
		setContentView(R.layout.quanzi_friend_detail);
		Intent intent=getIntent();
		friendId=intent.getStringExtra("friend_id");
		friendName=intent.getStringExtra("friend_name");

		// Must be set before any load completes, because renderPage and the loaders use context
		// for resources, toasts and adapters.
		context = this;

		// Replaces the placeholder UserInfo; its uuid and userId are sent with every task request.
		appData = ((MyApplication) getApplication()).loadCurrentUser();

		titleBar = (Title) findViewById(R.id.title);
		titleBar.setTitleText("好友主页");
		titleBar.setLeftClickListener(new FriendDetailBackClickListener(this));
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setRightVisibility(View.INVISIBLE);

		contentLayout = (LinearLayout) findViewById(R.id.lvHotbrands);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_root);
		// This activity handles both the footer pull (onLoadMore) and the header pull (onRefresh).
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		// Without a network only the error dialog is shown and nothing is rendered; otherwise the
		// friend load starts and the progress dialog stays up until onFriendLoaded closes it.
		if (!isNetworkAvailable(context)) {
			showNetworkErrorDialog();
		} else {
			new QuanziDetailUpdateTask().execute(this, friendId,
					appData.uuid, appData.userId);
			showProgressDialog();
		}
	}
}
