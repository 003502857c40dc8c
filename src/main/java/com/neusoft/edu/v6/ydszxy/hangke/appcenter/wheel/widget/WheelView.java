/*
 * Draws an adapter's texts as a vertical wheel five rows tall, with the selected row in a shaded
 * band at the centre, and lets the user drag through them. currentItem and dragOffset together
 * decide what is drawn. Touch moves add to dragOffset and shift currentItem each time the offset
 * passes half a row. Lifting the finger drops the offset, so the wheel rests on the item reached.
 * Scroll listeners hear one start and one end per gesture, kept in step by the scrolling flag.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖向排列适配器的各项，中间一行为当前选中项。
 * 上下拖动切换选中项，松手后停在最近的一项上。
 */
public class WheelView extends View {

	/** 可见的行数（奇数，中间一行为选中项） */
	private static final int VISIBLE_ITEMS = 5;

	private WheelArrayAdapter adapter;

	private int currentItem = 0;

	private final List<OnWheelScrollListener> scrollListeners = new ArrayList<OnWheelScrollListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint bandPaint = new Paint();

	private int itemHeight;

	/** 拖动中的偏移（像素），向下为正 */
	private float dragOffset = 0;

	private float lastY;

	private boolean scrolling = false;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		bandPaint.setColor(0x2A000000);
		// Each row is twice the text size: at 18sp on a screen scaling by 2, the text is 36px and
		// a row is 72px.
		itemHeight = (int) (textSize * 2);
	}

	/**
	 * 设置数据适配器，选中项回到合法范围内
	 */
	public final void a(WheelArrayAdapter wheelAdapter) {
		adapter = wheelAdapter;
		// The old index is clamped to the new item count. b() then re-measures, because the width
		// depends on the longest text.
		a(currentItem);
		b();
	}

	/**
	 * 选中第index项；超出范围时取最近的一项
	 */
	public final void a(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (index >= count) {
			// With no items the count is 0, so the index first drops to -1 and the next check
			// lifts it to 0.
			index = count - 1;
		}
		if (index < 0) {
			index = 0;
		}
		currentItem = index;
		dragOffset = 0;
		invalidate();
	}

	/**
	 * 当前选中项的下标
	 */
	public final int a() {
		return currentItem;
	}

	/**
	 * 添加滚动监听
	 */
	public final void a(OnWheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	/**
	 * 按当前的数据重新布局并重绘
	 */
	public final void b() {
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		int widest = 0;
		for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
			widest = Math.max(widest, (int) textPaint.measureText(adapter.getItem(i)));
		}
		int width = widest + itemHeight + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, bandPaint);
		if (adapter == null) {
			return;
		}
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2f;
		// Three rows are drawn on each side of the centre, one more than fits, so a row slides in
		// while dragging instead of appearing suddenly. Indexes past either end get null from the
		// adapter and are skipped.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = adapter.getItem(currentItem + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + dragOffset;
			textPaint.setColor(i == 0 && Math.abs(dragOffset) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
			canvas.drawText(text, centerX, y + baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			if (getParent() != null) {
				// Stops an enclosing scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			startScrolling();
			break;
		case MotionEvent.ACTION_MOVE:
			// With 72px rows, dragging down 50px passes 36. currentItem then moves back one and
			// the offset becomes -22, so the new item is drawn 22px above the centre.
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			// 拖过半行即换到相邻一项
			while (dragOffset > itemHeight / 2f && currentItem > 0) {
				currentItem--;
				dragOffset -= itemHeight;
			}
			while (dragOffset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
				currentItem++;
				dragOffset += itemHeight;
			}
			// 首项之上、末项之下不能再拖
			if ((currentItem == 0 && dragOffset > 0)
					|| (currentItem == adapter.getItemsCount() - 1 && dragOffset < 0)) {
				dragOffset = 0;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The index reached during the moves is kept; only the partial offset is dropped.
			dragOffset = 0;
			invalidate();
			finishScrolling();
			break;
		default:
			break;
		}
		return true;
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : scrollListeners) {
				listener.onScrollStart();
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollListeners) {
				listener.onScrollEnd();
			}
		}
	}
}
