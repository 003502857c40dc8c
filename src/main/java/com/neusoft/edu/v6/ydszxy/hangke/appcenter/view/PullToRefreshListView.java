/*
 * ListView whose header is hidden by a negative top padding equal to its measured height, and is
 * revealed as the user drags down from the top of the list. onScroll records the first visible
 * item. onTouchEvent records a start y while the list is at the top and moves refreshState among
 * the four states by drag distance. changeHeaderViewByState shows the arrow, progress bar and
 * texts for each state. Releasing in NORMAL switches to REFRESHING and calls the listener's
 * onLoad, and the header stays open until completeRefresh sets DONE and hides it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.Date;

public class PullToRefreshListView extends ListView implements
		AbsListView.OnScrollListener {
	private static final int NORMAL = 0;// 下拉超过头部高度，松开即刷新
	private static final int RELEASE = 1;// 下拉过程
	private static final int REFRESHING = 2;// 正在加载数据
	private static final int DONE = 3;// 加载结束
	private Context context;
	private LinearLayout headerView;
	// 有两个头部时，落在此视图内的触摸不拦截
	private View excludedView;
	private TextView lastUpdateText;
	private TextView titleText;
	private ProgressBar progressBar;
	private ImageView arrowImage;
	private boolean hasStartY;
	/**
	 * Starts as DONE, which matches the header that the constructor hides.
	 */
	private int refreshState = DONE;
	/**
	 * Set when a drag crosses into NORMAL. The RELEASE display consumes it to rotate the arrow
	 * back, and ACTION_UP clears it.
	 */
	private boolean shouldReverseArrow;
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseAnimation;
	private LayoutInflater inflater;
	/**
	 * Recorded only while the first visible item is 0 and kept until ACTION_UP, so the pull
	 * distance is measured from where the touch first met the top of the list.
	 */
	private int startY;
	private int headerWidth;
	private int headerHeight;
	private int firstVisibleItem;
	public PageLoadListener onRefreshListener;

	/**
	 * Must be called by the owner after loading. Until then refreshState stays REFRESHING and
	 * onTouchEvent ignores any further pulls. The last update text is stamped with the current
	 * local time.
	 */
	public void completeRefresh() {
		Log.v("abc", "onRefreshComplete");
		refreshState = DONE;
		lastUpdateText.setText(context.getString(R.string.pull_to_refresh_header_last_time)
				+ new Date().toLocaleString());
		changeHeaderViewByState();
	}

	private void changeHeaderViewByState() {
		Log.v("abc", "changeHeaderViewByState");
		switch (refreshState) {
		case NORMAL:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			// setFillAfter keeps the arrow flipped after this animation ends, until
			// reverseAnimation runs or the animation is cleared.
			arrowImage.startAnimation(flipAnimation);
			titleText.setText(R.string.pull_to_refresh_header_hint_ready);
			Log.v("abc", "当前状态，松开刷新");
			break;
		case RELEASE:
			progressBar.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// 从松开刷新状态退回时把箭头转回来
			if (shouldReverseArrow) {
				shouldReverseArrow = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(reverseAnimation);
			}
			titleText.setText(R.string.pull_to_refresh_header_hint_normal);
			Log.v("abc", "当前状态，下拉刷新");
			break;
		case REFRESHING:
			// Zero top padding shows the whole header at its natural height. It also undoes any
			// extra padding left from a long drag.
			headerView.setPadding(0, 0, 0, 0);
			headerView.invalidate();
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			titleText.setText(R.string.pull_to_refresh_header_hint_loading);
			Log.v("abc", "当前状态,正在刷新...");
			break;
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerView.invalidate();
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.pull_to_refresh_arrow);
			titleText.setText(R.string.pull_to_refresh_header_hint_normal);
			lastUpdateText.setVisibility(View.VISIBLE);
			Log.v("abc", "当前状态，done");
			break;
		}
	}

	public void setOnRefreshListener(PageLoadListener pageLoadListener) {
		Log.v("abc", "setonRefreshListener");
		onRefreshListener = pageLoadListener;
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		RotateAnimation rotateAnimation;
		Log.v("abc", "init");
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.pull_list_header, null);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.pull_list_header_arrow);
		arrowImage.setMinimumWidth(50);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.pull_list_header_progress);
		titleText = (TextView) headerView.findViewById(R.id.pull_list_header_title);
		lastUpdateText = (TextView) headerView
				.findViewById(R.id.pull_list_header_time);
		// 测量头部视图的尺寸
		Log.v("abc", "measureView");
		// The header is inflated with a null root, so it normally has no layout params, and
		// MATCH_PARENT by WRAP_CONTENT is assumed for measuring.
		ViewGroup.LayoutParams p = headerView.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// Only a fixed positive height is measured exactly. MATCH_PARENT and WRAP_CONTENT are
		// negative constants, so they fall through to UNSPECIFIED and the header reports its
		// natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(childWidthSpec, childHeightSpec);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// The measured headerHeight is also the pull distance that separates RELEASE from NORMAL
		// in onTouchEvent.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		addHeaderView(headerView);
		setOnScrollListener(this);
		// flipAnimation turns the arrow from 0 to -180 degrees about its centre over 250 ms.
		// reverseAnimation turns it from -180 back to 0.
		rotateAnimation = new RotateAnimation(0.0F, -180.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		flipAnimation = rotateAnimation;
		rotateAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250L);
		flipAnimation.setFillAfter(true);
		reverseAnimation = new RotateAnimation(-180.0F, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(250L);
		reverseAnimation.setFillAfter(true);
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = super.onInterceptTouchEvent(event);
		// The exclusion applies only when exactly two header views are present and excludedView is
		// set. A touch inside excludedView's left, top, right and bottom is not intercepted, so
		// that view receives it.
		if (getHeaderViewsCount() == 2) {
			if (this.excludedView != null) {
				Rect excludedRect = new Rect(this.excludedView.getLeft(),
						this.excludedView.getTop(),
						this.excludedView.getRight(),
						this.excludedView.getBottom());
				if (excludedRect.contains((int) event.getX(),
						(int) event.getY()))
					intercept = false;
			}
		}
		return intercept;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.v("abc", "onScroll");
		this.firstVisibleItem = firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.v("abc", "onScrollStateChanged");
	}

	public boolean onTouchEvent(MotionEvent event) {
		Log.v("abc", "onTouchEvent");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (firstVisibleItem == 0 && !hasStartY) {
				startY = (int) event.getY();
				hasStartY = true;
				Log.v("abc", "在down时候记录当前位置‘");
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			// RELEASE (pulled less than the header height) collapses to DONE without loading,
			// while NORMAL starts a refresh. The first branch sets DONE, so the second cannot also
			// fire on the same event.
			if (refreshState != REFRESHING) {
				if (refreshState == RELEASE) {
					refreshState = DONE;
					changeHeaderViewByState();
					Log.v("abc", "由下拉刷新状态，到done状态");
				}
				if (refreshState == NORMAL) {
					refreshState = REFRESHING;
					changeHeaderViewByState();
					Log.v("abc", "onRefresh");
					if (onRefreshListener != null) {
						onRefreshListener.onLoad();
					}
					Log.v("abc", "由松开刷新状态，到done状态");
				}
			}
			// Clearing the start lets the next gesture record a fresh startY.
			hasStartY = false;
			shouldReverseArrow = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int tempY = (int) event.getY();
			// A start is also recorded on a move, so a drag that scrolls the list up to the top
			// begins measuring from that point.
			if (!hasStartY && firstVisibleItem == 0) {
				Log.v("abc", "在move时候记录下位置");
				hasStartY = true;
				startY = tempY;
			}
			if (refreshState != REFRESHING && hasStartY) {
				if (refreshState == NORMAL) {
					// From NORMAL, a distance that drops below headerHeight but stays positive
					// returns to RELEASE. A distance of zero or less collapses to DONE, and
					// anything at or above headerHeight stays NORMAL.
					if (tempY - startY < headerHeight && tempY - startY > 0) {
						refreshState = RELEASE;
						changeHeaderViewByState();
						Log.v("abc", "由松开刷新状态转变到下拉刷新状态");
					} else if (tempY - startY <= 0) {
						refreshState = DONE;
						changeHeaderViewByState();
						Log.v("abc", "由松开刷新状态转变到done状态");
					}
				}
				if (refreshState == RELEASE) {
					// Example with headerHeight 60: a distance of 60 or more enters NORMAL.
					if (tempY - startY >= headerHeight) {
						refreshState = NORMAL;
						shouldReverseArrow = true;
						changeHeaderViewByState();
						Log.v("abc", "由done或者下拉刷新状态转变到松开刷新");
					} else if (tempY - startY <= 0) {
						refreshState = DONE;
						changeHeaderViewByState();
						Log.v("abc", "由DOne或者下拉刷新状态转变到done状态");
					}
				}
				if (refreshState == DONE) {
					// From DONE, any downward distance enters RELEASE. The NORMAL threshold is not
					// checked again until the next move event.
					if (tempY - startY > 0) {
						refreshState = RELEASE;
						changeHeaderViewByState();
					}
				}
				if (refreshState == RELEASE) {
					// The header tracks the finger one to one. With headerHeight 60 and a distance
					// of 20, the top padding is -40, so 20 px of the header show.
					headerView.setPadding(0, -1 * headerHeight + (tempY - startY),
							0, 0);
					headerView.invalidate();
				}
				if (refreshState == NORMAL) {
					Log.v("abc", "tempY - startY = " + (tempY - startY));
					// The cap is 2.5 times headerHeight, using integer division. With headerHeight
					// 60 the cap is 120 + 30 = 150. A distance of 149 gives padding 89, while any
					// distance of 150 or more pins the padding at 120.
					if (tempY - startY >= headerHeight * 2 + (headerHeight) / 2) {
						headerView.setPadding(0, headerHeight * 2, 0, 0);
						headerView.invalidate();
					} else {
						headerView.setPadding(0, tempY - startY - headerHeight, 0, 0);
						headerView.invalidate();
					}
				}
			}
			break;
		}
		}
		// The event always reaches ListView as well, so the list keeps scrolling and handling
		// clicks during a pull.
		return super.onTouchEvent(event);
	}

	@Override
	public void scrollTo(int x, int y) {
		Log.v("abc", "scrollTo");
		super.scrollTo(x, y);
	}
}
