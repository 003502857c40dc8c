/*
 * Shows one page identified by the quanzi_id extra: a header with the name, a logo and a two-entry
 * category strip, then a list of feed entries. Each entry shows a title, photos or text, an
 * avatar, a time and up to three comments. onCreate starts QuanziDetailPageTask, and onRefresh,
 * onLoadMore and onActivityResult start QuanziDetailLoadTask. The two public handlers take a
 * HomeData or a FreshResponse, close the progress dialog and, on success, call renderPage, which
 * rebuilds every view from quanziDetail, quanziName and feedItems. feedItems, lastCursor and
 * totalCount are the state these paths share.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.neusoft.edu.api.comment.HomeData;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.CardAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.ImageGalleryAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.BitmapUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.QuanziDetailLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.QuanziDetailPageTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.SyncHorizontalScrollView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class QuanziDetailMainActivity extends BaseActivity implements
		LoadMoreListener, RefreshListener {

	Context context;
	private PullToRefreshView refreshView;
	private LinearLayout contentLayout;

	/**
	 * Header data from the detail response; renderPage reads only its logo, and a null value
	 * counts as no logo.
	 */
	private HomeData quanziDetail;
	/**
	 * Raw list of FreshItem objects, cast back in renderPage. onDetailLoaded replaces it, and
	 * onFeedLoaded either clears it (when the response total is 10) or writes a ten-item window
	 * into it.
	 */
	private List feedItems = new ArrayList();;
	/**
	 * endTime of the latest response with items, sent as the cursor argument of load tasks; while
	 * null, "" is sent instead.
	 */
	private String lastCursor;
	/**
	 * Count that the next load-more request is sized from; set to the response total in
	 * onFeedLoaded and to 10 in onDetailLoaded.
	 */
	private int totalCount;

	// 翻页
	int offset = 0;

	/**
	 * Replaced in onCreate by the application's current user; its uuid and userId go into every
	 * task call.
	 */
	UserInfo session = new UserInfo();
	String quanziId;
	String userType;

	private SyncHorizontalScrollView scrollView;
	private ImageView leftArrow;
	private ImageView rightArrow;

	private Title title;
	private String quanziName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 从保存的状态恢复时不再初始化
		if (isFromOnrestore(savedInstanceState)) {
			// When the activity is being restored, nothing below runs, so no layout is set and no
			// field is filled here.
			return;
		}

		setContentView(R.layout.quanzi1);

		Intent intent = getIntent();
		// These three extras are read once and reused by every later task call; a missing extra
		// stays null.
		quanziId = intent.getStringExtra("quanzi_id");
		quanziName = intent.getStringExtra("quanzi_name");
		userType = intent
				.getStringExtra("get_user_type");
		context = this;

		// 取出当前用户信息
		session = ((MyApplication) getApplication()).loadCurrentUser();

		// 标题栏
		title = (Title) findViewById(R.id.quanzi_main_title);
		title.setTitleText("圈子主页");
		title.setLeftClickListener(new MainDetailBackListener(this));
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);

		contentLayout = (LinearLayout) findViewById(R.id.quanzi_main_content_layout);
		refreshView = (PullToRefreshView) findViewById(R.id.quanzi_main_refresh);
		// The activity is both the footer and header listener, so pulls on the view land in
		// onLoadMore and onRefresh.
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		// 判断网络
		if (isNetworkAvailable(context)) {
			// The first load fetches page details; the dialog opened next is closed by
			// onDetailLoaded or onFeedLoaded.
			new QuanziDetailPageTask().execute(context, quanziId, userType,
					session.uuid, session.userId);
			showProgressDialog();
		} else {
			// Without a network no task starts, so feedItems stays empty and renderPage is not
			// called from here.
			showNetworkErrorDialog();
		}
	}

	/**
	 * Reloads the feed only for result code 1000001; any other result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 收到刷新结果码时重新拉取数据
		if (resultCode == 1000001) {

			// 判断网络
			if (!isNetworkAvailable(getApplicationContext())) {
				// Returns before any task starts, leaving the pull indicators as they are.
				showNetworkErrorDialog();
				return;
			}

			// 判断网络
			if (isNetworkAvailable(context)) {
				showProgressDialog(false);
				// The size argument rounds offset up to the next multiple of ten, or adds ten when
				// it already is one: offset 0 gives 0 + (10 - 0) = 10, and offset 23 gives 23 + 7
				// = 30.
				int newOffset = offset;
				// 最后一条的时间标记，没有则为""
				String last = "";
				if (lastCursor != null) {
					last = lastCursor;
				}
				new QuanziDetailLoadTask().execute(this, quanziId, userType,
						session.uuid, session.userId, last, newOffset + (10 - offset % 10));
			} else {
				// Ends both pull indicators so the list does not stay in a loading state.
				refreshView.onHeaderRefreshComplete();
				refreshView.onFooterRefreshComplete();
				showNetworkErrorDialog();
			}

		}
	}

	/** 上拉加载更多 */
	@Override
	public void onLoadMore() {
		// Passes the stored cursor, or "" when no response has set one yet.
		String last = "";
		if (lastCursor != null) {
			last = lastCursor;
		}
		// The request size is max(10, totalCount) plus ten. With totalCount 20 it asks for 30, and
		// right after onDetailLoaded (totalCount 10) it asks for 20.
		int pageSize = 10;
		if (totalCount > pageSize) {
			pageSize = totalCount;
		}
		new QuanziDetailLoadTask().execute(this, quanziId, userType,
				session.uuid, session.userId, last, pageSize + 10);
	}

	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		// Asks again from the start with an empty cursor and size 10. A response whose total is 10
		// makes onFeedLoaded clear feedItems before filling it.
		new QuanziDetailLoadTask().execute(this, quanziId, userType,
				session.uuid, session.userId, "", 10);
	}

	/** 渲染 */
	private void renderPage() {
		// Rebuilds from scratch on every call, so earlier header and feed views, and their
		// listeners, are dropped.
		contentLayout.removeAllViews();

		// 顶部圈子信息
		View header_v = getLayoutInflater()
				.inflate(R.layout.quanzi_header, null);

		ImageView btn_back = (ImageView) header_v
				.findViewById(R.id.quanzi_header_btn_back_img);
		ImageView btn_public = (ImageView) header_v
				.findViewById(R.id.quanzi_header_btn_img_logo);
		ImageView btn = (ImageView) header_v
				.findViewById(R.id.quanzi_header_btn);

		// 设置btn图片操作
		btn.setImageResource(R.drawable.z_quanzi_title_menu);
		// The default thumbnail is shown rounded first and is replaced only if a logo URL is
		// present and parses.
		Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.quanzi_img_list_item_thumb_default);
		logoBitmap = BitmapUtils.toRoundBitmap(logoBitmap);
		btn_public.setImageBitmap(logoBitmap);

		TextView tx = (TextView) header_v
				.findViewById(R.id.quanzi_header_title_text);
		TextView tx_public = (TextView) header_v
				.findViewById(R.id.quanzi_header_title_text_public);
		tx.setText(quanziName); // 设置圈子名称
		tx_public.setVisibility(View.GONE);

		// A null, empty or literal "null" logo keeps the default image; a malformed URL is logged
		// and also keeps it.
		String logo = quanziDetail != null ? quanziDetail.logo : null;
		// 取圈子图片
		if (logo == null || logo.equals("") || logo.equals("null")) {

		} else {
			try {
				URL imageUrl = new URL(logo);
				BitmapUtils.loadBitmapAsync(imageUrl, new MainImageCallback(
						this, btn_public));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}

		btn_back.setOnClickListener(new MainDetailBackClickListener(this));

		// 圈子的分类列表
		GridView itemList = (GridView) header_v
				.findViewById(R.id.quanzi_detail_item_select_list);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Each category column is a quarter of the screen width. With a 1080-pixel screen and two
		// entries, columns are 270 pixels and the grid is 540 pixels wide.
		int gvWidth = metrics.widthPixels / 4;
		List<AppItem> list = new ArrayList<AppItem>();
		AppItem appItem = new AppItem();
		// Two fixed entries are built locally. The click listener gets the same list, so positions
		// in the grid match positions in the listener.
		appItem.appId = "123123123";
		appItem.appName = "话题";
		appItem.index = R.drawable.zc_item_quanzi_img_quanzi_con_huati;
		AppItem appItem2 = new AppItem();
		appItem2.appId = "234234234";
		appItem2.appName = "相册";
		appItem2.index = R.drawable.zc_item_quanzi_img_quanzi_con_xiangce;
		list.add(appItem);
		list.add(appItem2);
		CardAdapter adapter = new CardAdapter(context);
		adapter.setItems(list);
		int cnt = adapter.getCount();
		itemList.setLayoutParams(new LinearLayout.LayoutParams(gvWidth * cnt,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		itemList.setColumnWidth(gvWidth); // 设置列表项宽
		itemList.setHorizontalSpacing(0); // 设置列表项水平间距
		itemList.setVerticalSpacing(0);
		itemList.setStretchMode(GridView.NO_STRETCH);
		itemList.setNumColumns(cnt); // 设置列数量=列表集合数
		itemList.setAdapter(adapter);
		itemList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		itemList.setOnItemClickListener(new TopicAlbumItemClickListener(this, list));

		// 横移
		scrollView = (SyncHorizontalScrollView) header_v
				.findViewById(R.id.quanzi_detail_sync_scoll_view);
		leftArrow = (ImageView) header_v
				.findViewById(R.id.quanzi_detail_item_select_left_arrow);
		rightArrow = (ImageView) header_v
				.findViewById(R.id.quanzi_detail_item_select_right_arrow);

		// bindViews gets the grid and both arrows; the right arrow is hidden straight after.
		scrollView.bindViews(itemList, leftArrow, rightArrow, this);
		rightArrow.setVisibility(View.GONE);

		contentLayout.addView(header_v);

		// With no feed items, a single placeholder view is added instead.
		if (feedItems != null && feedItems.size() > 0) {

			for (int i = 0; i < feedItems.size(); i++) {
				final int location = i;
				final FreshItem item = (FreshItem) feedItems.get(i);
				View feedItemView = getLayoutInflater().inflate(
						R.layout.quanzi_content_item, null);

				final QuanziDetailViewHolder holder = new QuanziDetailViewHolder(this,
						feedItemView);
				// Only picture uploads show the footer area.
				if ("uploadPicture".equals(item.freshType)) {
					holder.footerLayout.setVisibility(View.VISIBLE);
				} else {
					holder.footerLayout.setVisibility(View.GONE);
				}

				// The content area is visible for seven known fresh types and hidden for any
				// other; it gets a click listener either way.
				if ("uploadPicture".equals(item.freshType)
						|| "conversation".equals(item.freshType)
						|| "microblog".equals(item.freshType)
						|| "vote".equals(item.freshType)
						|| "state".equals(item.freshType)
						|| "log".equals(item.freshType)
						|| "activity".equals(item.freshType)) {
					holder.contentLayout.setVisibility(View.VISIBLE);
				} else {
					holder.contentLayout.setVisibility(View.GONE);
				}

				// 设置各项操作事件
				holder.contentLayout
						.setOnClickListener(new CommentFreshClickListener(this,
								item, location));
				holder.replyLayout.setOnClickListener(new ReplyFirstCommentClickListener(
						this, item, location));
				holder.likeLayout.setOnClickListener(new ReplySecondCommentClickListener(
						this, item, location));
				holder.shareLayout.setOnClickListener(new ReplyThirdCommentClickListener(
						this, item, location));

				// An empty name or the string "null" leaves the layout's default text.
				if (!TextUtils.isEmpty(item.userName)
						&& !"null".equals(item.userName)) {
					holder.nameText.setText(item.userName);
				}
				MyApplication app = null;
				// Thumbnail width from resources, used below to size the photo grid.
				int gvItemWidth = (int) context.getResources().getDimension(
						R.dimen.gallery2_thumbnail_width);
				if ("uploadPicture".equals(item.freshType)) {
					OpenAlbumClickListener photoClickListener = new OpenAlbumClickListener(
							this, item);
					// 处理上传图片
					try {
						// A single image view is used only when the first photo is set and the
						// second is null or empty. Every other case, including no photos at all,
						// goes to the grid.
						if (item.albumPhotoPersonal1 != null
								&& !item.albumPhotoPersonal1.equals("")
								&& (item.albumPhotoPersonal2 == null
								|| item.albumPhotoPersonal2.equals(""))) {
							holder.photoGrid.setVisibility(View.GONE);
							holder.photoImage.setVisibility(View.VISIBLE);
							app = (MyApplication) ((Activity) context)
									.getApplication();
							app.getThumbCache().displayImage(item.albumPhotoPersonal1,
									holder.photoImage,
									R.drawable.z_item_activity_def_photo);
							holder.photoImage
									.setOnClickListener(photoClickListener);
						} else {
							holder.photoGrid.setVisibility(View.VISIBLE);
							holder.photoImage.setVisibility(View.GONE);
							// Collects up to four non-empty photo URLs in order, skipping gaps.
							List<String> photoList = new ArrayList<String>();
							if (item.albumPhotoPersonal1 != null
									&& !item.albumPhotoPersonal1.equals("")) {
								photoList.add(item.albumPhotoPersonal1);
							}
							if (item.albumPhotoPersonal2 != null
									&& !item.albumPhotoPersonal2.equals("")) {
								photoList.add(item.albumPhotoPersonal2);
							}
							if (item.albumPhotoPersonal3 != null
									&& !item.albumPhotoPersonal3.equals("")) {
								photoList.add(item.albumPhotoPersonal3);
							}
							if (item.albumPhotoPersonal4 != null
									&& !item.albumPhotoPersonal4.equals("")) {
								photoList.add(item.albumPhotoPersonal4);
							}
							ImageGalleryAdapter adapter1 = new ImageGalleryAdapter(
									context, photoList, item.albumPhotoNum);
							// The grid has two columns of width w with 6-pixel gaps, so it is 2w+6
							// wide. It is two rows tall (2w+12) when the adapter reports more than
							// two cells, else one row (w+6). With w 100 that is 206 by 212 or 206
							// by 106.
							if (adapter1.getCount() > 2) {
								RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
										gvItemWidth * 2 + 6,
										(gvItemWidth + 6) * 2);
								holder.photoGrid.setLayoutParams(layout);
							} else {
								RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
										gvItemWidth * 2 + 6,
										(gvItemWidth + 6) * 1);
								holder.photoGrid.setLayoutParams(layout);
							}
							holder.photoGrid.setColumnWidth(gvItemWidth);
							holder.photoGrid.setHorizontalSpacing(6);
							holder.photoGrid.setVerticalSpacing(6);
							holder.photoGrid
									.setStretchMode(GridView.NO_STRETCH);
							holder.photoGrid.setNumColumns(2);
							holder.photoGrid.setAdapter(adapter1);
							holder.photoGrid
									.setHorizontalScrollBarEnabled(false);
							holder.photoGrid.setSelector(new ColorDrawable(
									Color.TRANSPARENT));
							holder.photoGrid
									.setOnItemClickListener(new MainAlbumItemClickListener(
											this, item));
						}
					} catch (Exception e) {
						// Any exception while laying out photos is logged, and the rest of the
						// entry is still filled.
						Log.e("StreamAdapter", String.valueOf(e.getMessage()), e);
					}
				} else {
					// Non-picture entries show freshText rendered as HTML, or hide and clear the
					// text view when it is empty.
					if (!TextUtils.isEmpty(item.freshText)) {
						holder.contentText.setVisibility(View.VISIBLE);
						String replyStr = item.freshText;
						holder.contentText.setText(Html.fromHtml(replyStr));
					} else {
						holder.contentText.setBackgroundDrawable(null);
						holder.contentText.setVisibility(View.GONE);
						holder.contentText.setText(null);
					}
				}

				// Builds the title line from item.title. Since freshType has one value, at most
				// one step below changes it. Uploads, activities, votes and logs wrap the title in
				// a coloured font tag after a fixed prefix; state and microblog replace it with
				// fixed text; any other type shows the title alone. The result is parsed as HTML,
				// so markup in the title is rendered.
				String shareStr = item.title;
				String textStr = shareStr;

				String contentStr = textStr;
				if ("uploadPicture".equals(item.freshType)) {
					contentStr = "上传了" + item.albumPhotoNum + "张照片至：<font color=\"#5A5341\">"
							+ textStr + "</font>";
				}
				String contentStr2 = contentStr;
				if ("activity".equals(item.freshType)) {
					contentStr2 = "发起了活动 <font color=\"#5A5341\">" + contentStr
							+ "</font>";
				}
				String contentStr3 = contentStr2;
				if ("vote".equals(item.freshType)) {
					contentStr3 = "发起了投票 <font color=\"#5A5341\">" + contentStr2
							+ "</font>";
				}
				String contentStr4 = contentStr3;
				if ("state".equals(item.freshType)) {
					contentStr4 = "更新了状态";
				}
				String contentStr5 = contentStr4;
				if ("log".equals(item.freshType)) {
					contentStr5 = "发布了日志 <font color=\"#5A5341\">" + contentStr4
							+ "</font>";
				}
				String contentStr6 = contentStr5;
				if ("microblog".equals(item.freshType)) {
					contentStr6 = "发表了微博";
				}
				holder.titleText.setText(Html.fromHtml(contentStr6));

				// The default avatar stays unless the URL is non-empty and not "null"; it is also
				// passed as the placeholder for the cached load.
				holder.avatarImage.setImageResource(R.drawable.quanzi_admin);
				if (item.userAvatar != null && !item.userAvatar.equals("")
						&& !item.userAvatar.equals("null")) {
					app = (MyApplication) ((Activity) context).getApplication();
					app.getThumbCache().displayImage(item.userAvatar,
							holder.avatarImage,
							R.drawable.quanzi_admin);
				}

				holder.timeText.setText(StringUtils
						.friendlyTime(item.createTime));

				// With no comment list, the tag area is hidden and no count text is set.
				if (item.commentList == null || item.commentList.comments == null) {
					holder.tagLayout.setVisibility(View.GONE);
				} else {

					// The switch fills likeText, replyText and shareText with the first one, two
					// or three comments, each as the user name then the text in the two configured
					// colours. Zero or more than three comments hide the tag area, but the count
					// line is still set.
					int itemsize = item.commentList.comments.size();
					Comment comment = new Comment();
					// 有多少条评论，判断显示哪几条
					switch (itemsize) {
					case 1:
						comment = (Comment) item.commentList.comments.get(0);
						holder.tagLayout.setVisibility(View.VISIBLE);
						holder.replyLayout.setVisibility(View.VISIBLE);
						holder.likeLayout.setVisibility(View.GONE);
						holder.shareLayout.setVisibility(View.GONE);
						String likeStr = "<font color=\""
								+ context
										.getString(R.string.user_text_color)
								+ "\">"
								+ comment.commentUserName
								+ "&nbsp;</font><font color=\""
								+ context
										.getString(R.string.text_content_color)
								+ "\">" + comment.commentText + "</font>";
						holder.likeText.setText(Html.fromHtml(likeStr));
						break;
					case 2:
						holder.tagLayout.setVisibility(View.VISIBLE);
						holder.replyLayout.setVisibility(View.VISIBLE);
						holder.likeLayout.setVisibility(View.VISIBLE);
						holder.shareLayout.setVisibility(View.GONE);
						comment = (Comment) item.commentList.comments.get(0);
						holder.likeText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">"
										+ comment.commentUserName
										+ "&nbsp;</font><font color=\""
										+ context
												.getString(R.string.text_content_color)
										+ "\">" + comment.commentText
										+ "</font>"));
						comment = (Comment) item.commentList.comments.get(1);
						holder.replyText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">"
										+ comment.commentUserName
										+ "&nbsp;</font><font color=\""
										+ context
												.getString(R.string.text_content_color)
										+ "\">" + comment.commentText
										+ "</font>"));
						break;
					case 3:
						holder.tagLayout.setVisibility(View.VISIBLE);
						holder.replyLayout.setVisibility(View.VISIBLE);
						holder.likeLayout.setVisibility(View.VISIBLE);
						holder.shareLayout.setVisibility(View.VISIBLE);
						comment = (Comment) item.commentList.comments.get(0);
						holder.likeText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">"
										+ comment.commentUserName
										+ "&nbsp;</font><font color=\""
										+ context
												.getString(R.string.text_content_color)
										+ "\">" + comment.commentText
										+ "</font>"));
						comment = (Comment) item.commentList.comments.get(1);
						holder.replyText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">"
										+ comment.commentUserName
										+ "&nbsp;</font><font color=\""
										+ context
												.getString(R.string.text_content_color)
										+ "\">" + comment.commentText
										+ "</font>"));
						comment = (Comment) item.commentList.comments.get(2);
						holder.shareText.setText(Html
								.fromHtml("<font color=\""
										+ context
												.getString(R.string.user_text_color)
										+ "\">"
										+ comment.commentUserName
										+ "&nbsp;</font><font color=\""
										+ context
												.getString(R.string.text_content_color)
										+ "\">" + comment.commentText
										+ "</font>"));
						break;
					default:
						holder.tagLayout.setVisibility(View.GONE);
						break;
					}
					// Shows the full comment count, not only the comments rendered above.
					holder.countText.setText("查看所有"
							+ item.commentList.comments.size() + "条评论");
				}
				holder.headerLayout
						.setOnClickListener(new MainFeedClickListener(this,
								item));
				// Each entry is added after the header, in feedItems order.
				contentLayout.addView(feedItemView);
			}
		} else {
			View noitem_v = getLayoutInflater().inflate(
					R.layout.quanzi_content_noitem, null);
			contentLayout.addView(noitem_v);
		}
	}

	/** fresh加载完成事件 */
	public final void onFeedLoaded(boolean success, FreshResponse response) {
		// The progress dialog and both pull indicators are closed before the result is checked, so
		// they also end on failure.
		closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (success) {
			int remoteSize = response.total;
			// A total of 10 is the first-page case (onRefresh asks for 10), so the list is cleared
			// and refilled from slot 0 instead of patched.
			if (remoteSize == 10) {
				feedItems = new ArrayList();
			}
			// 拉取新数据成功
			if (response != null && response.items != null
					&& response.items.size() > 0) {
				// Cursor and total change only when the response has items; an empty response
				// leaves them as they are and still re-renders.
				lastCursor = response.endTime;
				totalCount = response.total;

				// Writes the response's ten items into the window of slots ending at total. With
				// total 20, slots 10 to 19 receive items 0 to 9. An occupied slot is replaced in
				// place and a missing slot appended, each only if the response has that many items.
				for (int i = remoteSize - 10; i < remoteSize; i++) {
					if (feedItems.size() > i && feedItems.get(i) != null && response.items.size() > i % 10) {
						feedItems.remove(i);
						feedItems.add(i, response.items.get(i % 10));
					} else {
						if (response.items.size() > (i % 10)) {
							feedItems.add(response.items.get(i % 10));
						}
					}
				}

			}
			renderPage();
		} else {
			// On failure the existing list and views are kept, and only a toast is shown.
			Toast.makeText(context, R.string.toast_loading_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	/** 加载完成事件 */
	public final void onDetailLoaded(boolean success, HomeData detailResponse) {
		closeProgressDialog();
		if (success) {
			// Replaces the whole list with the detail's fresh items, dropping any pages loaded
			// earlier.
			quanziDetail = detailResponse;
			feedItems = new ArrayList();
			// 获取到信息列表
			feedItems.addAll(detailResponse.freshItems);
			lastCursor = quanziDetail.endTime;
			// totalCount is fixed at 10 here instead of taken from the response, so the next
			// onLoadMore asks for 20.
			int limit = 10;
			totalCount = limit;
			renderPage();
		} else {
			Toast.makeText(context, R.string.toast_loading_failed,
					Toast.LENGTH_SHORT).show();
		}
	}
}
