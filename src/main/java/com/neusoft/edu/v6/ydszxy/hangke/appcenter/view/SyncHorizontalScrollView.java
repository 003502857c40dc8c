/*
 * Watches a horizontal scroll view's position and toggles a left and right arrow image to hint
 * whether more content lies in either direction. The views and the activity are handed in by
 * bindViews, which also records the display width used for all comparisons.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView{

	private Activity activity;
	/**
	 * 内容视图
	 */
	private View contentView;
	//箭头
	private ImageView leftArrow;
	private ImageView rightArrow;
	
	//屏幕宽度
	private int screenWidth = 0;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void bindViews(View content, ImageView left, ImageView right,Activity activity ) {
		this.activity = activity;
		contentView = content;
		leftArrow = left;
		rightArrow = right;

		DisplayMetrics dm = new DisplayMetrics();
		// Uses the full display width, so the edge checks assume this view spans the screen.
		SyncHorizontalScrollView.this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		super.onScrollChanged(l, t, oldl, oldt);

		// 防止空指针异常
		if (!activity.isFinishing() && contentView != null && rightArrow != null && leftArrow != null) {

			//如果内容宽度不超过屏幕则不显示左右箭头
			if(contentView.getWidth()<=screenWidth)
			{
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.GONE);
				return;
			}
			if (l == 0) {
				leftArrow.setVisibility(ImageView.GONE);
				rightArrow.setVisibility(ImageView.VISIBLE);
			} else if (contentView.getWidth() - l == screenWidth) {
				leftArrow.setVisibility(ImageView.VISIBLE);
				rightArrow.setVisibility(ImageView.GONE);
			} else {
				leftArrow.setVisibility(ImageView.VISIBLE);
				rightArrow.setVisibility(ImageView.VISIBLE);
			}
		}
	}
	
}
