/*
 * Wraps one scrollable child, either an AdapterView or a ScrollView, in a vertical layout that
 * adds a pull-down header and a pull-up footer. The header is placed first with a top margin of
 * minus its own height, so it starts hidden. The footer is placed last. That one header margin
 * drives both gestures: raising it reveals the header, and lowering it below -headerHeight shifts
 * everything up to reveal the footer. onInterceptTouchEvent claims a vertical drag only when the
 * child sits at its top or bottom, and onTouchEvent moves the margin, flips the arrows and calls
 * the listener on release.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.Date;

public class PullToRefreshView extends LinearLayout {

	
	/*====================================================================
	*
	* 0. FIELDS
	* 
	=====================================================================*/
	
	private static final String TAG = "PullToRefreshView";

	
	/**
	 * 刷新接口 
	 */
	private RefreshListener headerRefreshListener;
	
	/**
	 * 加载更多接口
	 */
	private LoadMoreListener footerRefreshListener;

	
	
	/**
	 * 头部视图　arrow image
	 */
	private ImageView headerArrow;
	
	/**
	 * 头部　提示文字　：下拉开始刷新，松开　开始刷新　，正在刷新
	 */
	private TextView headerHint;

	/**
	 * 显示刷新时间
	 */
	private TextView headerTime;
	
	/**
	 * 头部刷新进度条
	 */
	private ProgressBar headerProgress;
	
	/**
	 * 头部视图
	 */
	private View headerView;
	
	/**
	 * 尾部loading　视图
	 */
	private View footerView;

	/**
	 * Footer counterparts of the header widgets. They are looked up in onFinishInflate, so they
	 * stay null until inflation has finished.
	 */
	private ImageView footerArrow;
	
	private TextView footerHint;
	
	private ProgressBar footerProgress;

	
	/**
	 * 旋转动画　下拉开始刷新 -- 松开立即刷新之间　动画
	 */
	private RotateAnimation flipAnimation;
	
	/**
	 * 反向旋转动画 
	 */
	private RotateAnimation reverseFlipAnimation;

	
	/**
	 * header view 高度
	 */
	private int headerHeight;
	
	
	/**
	 * Measured footer height. A pull-up must push the header margin down to -(headerHeight +
	 * footerHeight) before a load can start.
	 */
	private int footerHeight;
	
	/**
	 * 按下状态 x坐标 y坐标
	 */
	private float startX;
	/**
	 * Recorded on ACTION_DOWN in the intercept pass, then replaced by the latest y on every
	 * ACTION_MOVE in onTouchEvent, so each move applies only the distance since the previous
	 * event.
	 */
	private float startY;

	
	/**
	 * headerView 状态 与 footerView 状态，取值见下方常量
	 */
	private int headerState;
	
	/**
	 * Both state fields start at 0, which is outside the 2 to 4 range of the state constants
	 * declared below.
	 */
	private int footerState;
	
	/**
	 * 滑动方向： . 0 footerView（　上拉实现加载更多 ）  . 1 headerView （ 下拉实现刷新 ）
	 */
	private int pullDirection;

	/**
	 * 可滚动的子视图
	 */
	private AdapterView adapterView;
	/**
	 * Set by findScrollableView. The intercept code checks the adapter view first, then the scroll
	 * view, and skips whichever one is null.
	 */
	private ScrollView scrollView;

	/**
	 * 为 true 时消费触摸事件但不做任何处理
	 */
	private boolean disabled;

	private Context context;

	/**
	 * Kept so onFinishInflate can inflate the footer with the same inflater.
	 */
	private LayoutInflater inflater;

	
	/*====================================================================
	*
	* 1. CONSTRUCTOR
	* 
	=====================================================================*/

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PullToRefreshView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * Measures a view that is not yet laid out so its natural height can be read. If the view has
	 * no params, fill-parent width and wrap-content height are assumed.
	 */
	private static void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 and padding 0 means the width comes only from the params' own width
		// value.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);

		int lpHeight = p.height;
		int childHeightSpec;
		// A positive fixed height is measured exactly. Any other height is measured unspecified,
		// so the view reports the height its content needs.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec
					.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	/**
	 * 按滑动距离调整头部视图的 topMargin
	 * @param deltaY
	 * @return 调整后的 topMargin
	 */
	private int adjustHeaderMargin(int deltaY) {
		// Moves the header margin by 30% of the finger movement and returns the result, except in
		// the two cases below, which leave the margin unchanged.
		LinearLayout.LayoutParams topMargin = (LinearLayout.LayoutParams) headerView
				.getLayoutParams(); // 原始 -headerHeight
		// 上拉状态下向下拉回
		if (deltaY > 0 && pullDirection == PULL_UP
				&& Math.abs(topMargin.topMargin) <= headerHeight) {
			// During a pull-up, a downward move is ignored while the margin is within headerHeight
			// of zero. This stops the header from being dragged into view from the footer gesture.
			return topMargin.topMargin;
		}
		// 下拉状态下向上推过头
		if (deltaY < 0 && pullDirection == PULL_DOWN
				&& topMargin.topMargin <= -headerHeight) {
			// During a pull-down, an upward move is ignored once the header is fully hidden, so it
			// is never pushed above its resting position.
			return topMargin.topMargin;
		}
		// Example: a move of 50 px changes the margin by 15. With headerHeight 100, a margin at
		// -100 needs about 334 px of downward pull in total to reach 0.
		topMargin.topMargin = (int) (topMargin.topMargin + deltaY * 0.3f);
		headerView.setLayoutParams(topMargin);
		invalidate();
		return topMargin.topMargin;
	}

	
	/**
	 *  初始化旋转动画，并把头部视图添加到布局顶部（初始时隐藏在上方）
	 */
	private void initView() {
		// The arrow rotates 180 degrees around its own centre in 250 ms. fillAfter keeps it at the
		// end angle until the next animation or clearAnimation.
		flipAnimation = new RotateAnimation(0,-180,Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		
		reverseFlipAnimation = new RotateAnimation(-180, 0,Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(250);
		reverseFlipAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(getContext());
		// Inflated without attaching, so it can be added below with its own LayoutParams.
		headerView = inflater.inflate(R.layout.pull_to_refresh_header, this,false);

		headerArrow = (ImageView) headerView.findViewById(R.id.arrow);
		headerHint = (TextView) headerView.findViewById(R.id.hint);
		headerTime = (TextView) headerView.findViewById(R.id.time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.progress);

		// Measured now because its height is needed for the hiding margin before any layout pass
		// has run.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();

		LayoutParams headerParams = new LayoutParams(LayoutParams.FILL_PARENT,
				headerHeight);

		headerParams.topMargin = -headerHeight;

		// Added from the constructor, before the XML children are attached, so the header becomes
		// child 0.
		addView(headerView, headerParams);

	}

	
	/**
	 * 　设置距离顶部距离
	 * @param topMargin
	 */
	private void setHeaderTopMargin(int topMargin) {
		// Every header and footer position, including the footer's, is set through this header
		// margin.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}

	
	/**
	 *  找到可滑动的view
	 */
	private void findScrollableView() {

		final int count = getChildCount();

		// Three children are required: the header, the scrollable view and the footer appended in
		// onFinishInflate.
		if (count < 3) {
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}

		// Stops before the last child, the footer. If several children match one type, the later
		// child wins.
		for (int i = 0; i < count - 1; ++i) {
			final View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
			}
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}

		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}

	}

	
	/**
	 *  刷新完成后重置头部视图，并显示刷新时间
	 */
	public final void onHeaderRefreshComplete()
	{
        // Hides the header again, restores the arrow that refreshing hid, and records the
        // completion time next to the label.
        setHeaderTopMargin(-headerHeight);
        headerArrow.setVisibility(View.VISIBLE);//显示刷新箭头
        headerArrow.setImageResource(R.drawable.pull_to_refresh_arrow);
        headerHint.setText(R.string.pull_to_refresh_header_hint_normal);
        headerProgress.setVisibility(View.GONE);
        
        headerTime.setText(context.getString(R.string.pull_to_refresh_header_last_time)+new Date().toLocaleString());
        // Back to idle, so the next pull can flip the arrow again.
        headerState = PULL_TO_REFRESH;
	}
	
	/**
	 *   设置footerView 是否显示
	 * @param visibility
	 */
	public final void setFooterVisibility(int visibility) {
		// footerView exists only after onFinishInflate.
		footerView.setVisibility(visibility);
	}
	
	public final void setOnFooterRefreshListener(LoadMoreListener loadMoreListener) {
		footerRefreshListener = loadMoreListener;
	}
	

	
	public final void setOnHeaderRefreshListener(RefreshListener headerRefreshListener)
	{
		this.headerRefreshListener = headerRefreshListener;
	}
	
	public final void onFooterRefreshComplete() {
		// Resetting the header margin to -headerHeight slides the content back down and hides the
		// footer.
		setHeaderTopMargin(-headerHeight);
		footerArrow.setVisibility(View.VISIBLE);
		footerArrow.setImageResource(R.drawable.pull_to_refresh_arrow_up);
		footerHint.setText(R.string.pull_to_refresh_footer_hint_normal);
		footerProgress.setVisibility(View.GONE);

		footerState = PULL_TO_LOAD_MORE;
	}
	

	@Override
    protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflated here instead of in initView so that it is added after the XML children and ends
		// up last.
		footerView = inflater.inflate(R.layout.pull_to_refresh_footer, this,false);

		footerArrow = (ImageView) footerView.findViewById(R.id.foot_arrow);
		footerHint = (TextView) footerView.findViewById(R.id.foot_hint);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);

		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();

		LayoutParams footerParams = new LayoutParams(LayoutParams.FILL_PARENT,footerHeight);

		addView(footerView, footerParams);

		// Must come after addView, because the child count checked there includes the footer.
		findScrollableView();
	}

	/**
	 * Header and footer states share the same numbers. Each state field is only ever compared with
	 * its own set of constants.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;
	
	private static final int PULL_TO_LOAD_MORE = 2;
	private static final int RELEASE_TO_LOAD_MORE = 3;
	private static final int LOADING = 4;
	
	/**
	 * pullDirection defaults to 0, which equals PULL_UP until a drag is intercepted.
	 */
	private static final int PULL_UP = 0;
	private static final int PULL_DOWN = 1;

	
	/*====================================================================
	*
	* . onInterceptTouchEvent 决定是否拦截事件
	* ACTION_DOWN：记录按下的坐标
	* ACTION_MOVE：移动距离足够且方向偏竖直时，若子视图已滚动到顶部或底部，
	* 则拦截后续事件交由此 PullToRefreshView 处理，并记录滑动方向。
	=====================================================================*/
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final float deltaX;
		final float deltaY;
		boolean isIntercept = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = ev.getX();
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:

			// Measured from the down point, not from the previous move.
			deltaY = ev.getY() - startY;
			deltaX = ev.getX() - startX;

			// 移动距离的平方小于100时，滑动不起作用
			if (deltaX * deltaX + deltaY * deltaY < 100)
				break;

			// theta为滑动角度
			double theta = Math.atan2(Math.abs(deltaY), Math.abs(deltaX));
			Log.d(TAG, "theta: " + theta);

			// 角度小于30度（偏水平）时不拦截
			if (theta < Math.PI / 6) {
				// Example: deltaX 30 and deltaY 10 give theta of about 0.32, below pi/6 (about
				// 0.52), so the drag stays with the child.
				break;
			}

			// While a refresh or load is running, drags go to the child, so the header cannot be
			// pulled again.
			if (headerState == REFRESHING
					|| footerState == LOADING) {
				break;
			}

			if (adapterView != null) {
				if (deltaY > 0) {
					View child = adapterView.getChildAt(0);
					// An empty adapter view has no child, so a downward drag always pulls the
					// header.
					if (child == null) {
						isIntercept = true;
						pullDirection = PULL_DOWN;
						break;
					}
					// 列表已滚动到顶部
					if (adapterView.getFirstVisiblePosition() == 0
							&& child.getTop() == 0) {
						isIntercept = true;
						pullDirection = PULL_DOWN;
						break;
					}
					int top = child.getTop();
					int padding = adapterView.getPaddingTop(); 
					// Allows up to 8 px between the first item's top and the list's top padding,
					// so a padded list at its top still counts as scrolled to the top.
					if (adapterView.getFirstVisiblePosition() == 0
							&& Math.abs(top - padding) <= 8) {
						isIntercept = true;
						pullDirection = PULL_DOWN;
						break;
					}
				} else if (deltaY < 0) {
					View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
					// With no children there is nothing to load after, so no pull-up is started.
					if (lastChild == null) {
						break;
					}
					// 最后一项已完全显示，说明已滚动到底部
					if (lastChild.getBottom() <= getHeight()
							&& adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
						isIntercept = true;
						pullDirection = PULL_UP;
						break;
					}
				}
			}

			// ScrollView 滚动到顶部时下拉，滚动到底部时上拉
			if (scrollView != null) {
				View child = scrollView.getChildAt(0);
				Log.d(TAG, "child = " + child);
				// A ScrollView at scroll position 0 is at its top.
				if (deltaY > 0 && scrollView.getScrollY() == 0) {
					isIntercept = true;
					pullDirection = PULL_DOWN;
					break;
				}
				// The child's full height fits within the visible height plus the current scroll,
				// so the bottom is reached. Example: child 1500, height 800, scrollY 700 gives
				// 1500 <= 1500.
				if (deltaY < 0
						&& child.getMeasuredHeight() <= getHeight()
								+ scrollView.getScrollY()) {
					isIntercept = true;
					pullDirection = PULL_UP;
					break;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return isIntercept;
	}

	
	
	/*====================================================================
	*
	* . onTouchEvent
	* . disabled 时直接返回 true，不做任何处理。
	* . ACTION_UP / ACTION_CANCEL：根据拉动距离开始刷新、加载更多，或者重置。
	* . ACTION_MOVE：按两种不同的滑动方向移动头部视图并更新提示状态。
	=====================================================================*/
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		// Consumes every event so neither this view nor the children react.
		if (disabled) {
			return true;
		}
		int y = (int) ev.getY();
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// The margin at release decides the outcome. It is read before any reset.
			int topMargin = ((LinearLayout.LayoutParams) headerView.getLayoutParams()).topMargin;

			if (pullDirection == PULL_DOWN) {
				// A margin of 0 or more means the whole header was pulled into view.
				if (topMargin >= 0) {
					// 刷新
					headerState = REFRESHING;
					// Holds the header fully shown while the listener works, until
					// onHeaderRefreshComplete hides it.
					setHeaderTopMargin(0);
					headerArrow.setVisibility(View.GONE);
					headerArrow.clearAnimation();
					headerArrow.setImageDrawable(null);
					headerProgress.setVisibility(View.VISIBLE);
					headerHint.setText(R.string.pull_to_refresh_header_hint_loading);

					if (headerRefreshListener != null) {
						headerRefreshListener.onRefresh();
					}

				} else {
					// 重置
					setHeaderTopMargin(-headerHeight);
				}

			} else if (pullDirection == PULL_UP) {

				// Example: header 100 and footer 60 need the margin at -160 or lower before a load
				// starts.
				if (Math.abs(topMargin) >= headerHeight + footerHeight) {
					// 加载更多
					footerState = LOADING;
					// Pins the layout so the full footer stays visible during loading, until
					// onFooterRefreshComplete.
					setHeaderTopMargin(-(headerHeight + footerHeight));
					footerArrow.setVisibility(View.GONE);
					footerArrow.clearAnimation();
					footerArrow.setImageDrawable(null);
					footerProgress.setVisibility(View.VISIBLE);
					footerHint.setText(R.string.pull_to_refresh_footer_hint_loading);

					if (footerRefreshListener != null) {
						footerRefreshListener.onLoadMore();
					}

				} else {
					// 重置
					setHeaderTopMargin(-headerHeight);
				}

			}

			break;
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// Only the distance since the last event is used, because startY is updated at the end
			// of this case.
			int deltaY = (int) (y - startY);
			
			if (pullDirection == PULL_DOWN) {
				Log.i(TAG, " pull down!parent view move!");
				int newTopMargin = adjustHeaderMargin(deltaY);
				Log.d("pulltorefreshview", "newTopMargin = " + newTopMargin);
				final View child = headerView.findViewById(R.id.head_contentLayout);
				measureView(child);
				int dt = child.getMeasuredHeight();
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child
						.getLayoutParams();
				Log.d("pulltorefreshview", "params.top = " + params.topMargin);
				Log.d("pulltorefreshview", "dt = " + dt);
				Log.d("pulltorefreshview", "mHeaderViewHeight = " + headerHeight);
				// The state checks make each transition run once, so the flip animation starts
				// only when the threshold is crossed, not on every move.
				if (newTopMargin >= 0 && headerState != RELEASE_TO_REFRESH) {
					// 放开立即刷新状态
					headerHint.setText(R.string.pull_to_refresh_header_hint_ready);
					headerArrow.clearAnimation();
					headerArrow.startAnimation(flipAnimation);
					headerState = RELEASE_TO_REFRESH;

				} else if (newTopMargin < 0 && newTopMargin > -headerHeight
						&& headerState != PULL_TO_REFRESH) {
					// 下拉开始刷新状态
					headerArrow.clearAnimation();
					// The arrow turns back only if it had flipped. Entering this state from idle
					// leaves it unrotated.
					if (headerState == RELEASE_TO_REFRESH) {
						headerArrow.startAnimation(reverseFlipAnimation);
					}

					headerHint.setText(R.string.pull_to_refresh_header_hint_normal);

					headerState = PULL_TO_REFRESH;

				}

			} else if (pullDirection == PULL_UP) {
				Log.i(TAG, "pull up!parent view move!");
				int newTopMargin = adjustHeaderMargin(deltaY);
				// Same threshold as on release, so the hint reads "ready" exactly when letting go
				// would start a load.
				if (Math.abs(newTopMargin) >= headerHeight + footerHeight
						&& footerState != RELEASE_TO_LOAD_MORE) {
					footerHint.setText(R.string.pull_to_refresh_footer_hint_ready);
					footerArrow.clearAnimation();
					footerArrow.startAnimation(flipAnimation);

					footerState = RELEASE_TO_LOAD_MORE;
				} else if (Math.abs(newTopMargin) < headerHeight + footerHeight
						&& footerState != PULL_TO_LOAD_MORE) {
					footerHint.setText(R.string.pull_to_refresh_footer_hint_normal);
					footerArrow.clearAnimation();
					if (footerState == RELEASE_TO_LOAD_MORE) {
						footerArrow.startAnimation(reverseFlipAnimation);
					}

					footerState = PULL_TO_LOAD_MORE;
				}
			}

			// Makes the next ACTION_MOVE delta relative to this event.
			startY = y;
			break;
		}

		return super.onTouchEvent(ev);
	}
}
