/*
 * Caches the child views of one feed row in public fields that other code reads and writes
 * directly. The constructor finds each view once by its id in the given row view. gridAdapter is
 * the only field that is not a view, and the constructor leaves it null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter;

public final class QuanziDetailViewHolder {
	public QuanziDetailViewHolder(QuanziDetailMainActivity activity,View view) {
		this.activity = activity;
		// With a null view nothing is looked up, and every view field and gridAdapter stays null.
		// Callers must check before using them.
		if (view != null) {
			// Each cast assumes the layout's widget type under that id. A mismatch throws
			// ClassCastException here, and an id missing from the layout leaves that field null.
			this.headerLayout = ((RelativeLayout) view
					.findViewById(R.id.fresh_item_feed_from_layout));
			this.avatarImage = ((ImageView) view
					.findViewById(R.id.item_quanzi_detail_avatar_image));
			this.contentLayout = ((RelativeLayout) view
					.findViewById(R.id.item_fresh_feed_content_layout));
			this.contentText = ((TextView) view
					.findViewById(R.id.fresh_item_feed_content_text));
			this.nameText = ((TextView) view
					.findViewById(R.id.item_quanzi_detail_avatar_name));
			this.timeText = ((TextView) view
					.findViewById(R.id.item_quanzi_detail_create_date));
			this.titleText = ((TextView) view
					.findViewById(R.id.fresh_item_feed_title_text));
			this.footerLayout = ((RelativeLayout) view
					.findViewById(R.id.fresh_item_time_layout_left));
			this.photoGrid = ((GridView) view
					.findViewById(R.id.item_photo_gridview));
			this.photoImage = ((ImageView) view
					.findViewById(R.id.fresh_item_feed_photo_image));
			// gridAdapter does not come from the layout. It starts null, and because it is public,
			// other code sets it.
			this.gridAdapter = null;
			this.countText = ((TextView) view
					.findViewById(R.id.fresh_item_photo_count_text));
			this.tagLayout = ((LinearLayout) view
					.findViewById(R.id.fresh_item_time_layout_right));
			this.replyLayout = ((RelativeLayout) view
					.findViewById(R.id.fresh_item_reply_layout));
			this.likeLayout = ((RelativeLayout) view
					.findViewById(R.id.fresh_item_like_layout));
			this.shareLayout = ((RelativeLayout) view
					.findViewById(R.id.fresh_item_share_layout));
			this.likeText = ((TextView) view
					.findViewById(R.id.fresh_item_like_text));
			this.replyText = ((TextView) view
					.findViewById(R.id.fresh_item_reply_text));
			this.shareText = ((TextView) view
					.findViewById(R.id.fresh_item_share_text));
			this.moreImage = ((ImageView) view
					.findViewById(R.id.fresh_item_more_image));
		}
	}

	public TextView countText;
	public TextView contentText;
	public RelativeLayout headerLayout;
	public ImageView avatarImage;
	public TextView nameText;
	public TextView timeText;
	public TextView titleText;
	public RelativeLayout footerLayout;
	public RelativeLayout replyLayout;
	public RelativeLayout likeLayout;
	public RelativeLayout shareLayout;
	public LinearLayout tagLayout;
	public TextView replyText;
	public TextView likeText;
	public TextView shareText;
	public ImageView moreImage;
	public AsyncHtmlImageGetter gridAdapter;
	public GridView photoGrid;
	public ImageView photoImage;
	public RelativeLayout contentLayout;
	/**
	 * Stored even when the row view is null.
	 */
	final QuanziDetailMainActivity activity;
}
