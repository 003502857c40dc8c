/*
 * Stand-in for the ViewPager of the Android support library (v4) that the app was built against,
 * with both the long method names and the short ones the app's code calls. A small working
 * pager: one page shown at a time, turned by setCurrentItem or by a horizontal swipe. Pages are
 * asked from the adapter when they are first shown and kept until another adapter is set.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private i adapter;
    private ac listener;
    private int current;
    /** The key the adapter gave for each page made so far, by position. */
    private final SparseArray<Object> pages = new SparseArray<Object>();

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Takes out the pages of the previous adapter and goes back to the first page. The pages of
     * the new adapter are asked for at the next layout.
     */
    public void setAdapter(i newAdapter) {
        if (adapter != null) {
            for (int k = 0; k < pages.size(); k++) {
                adapter.b(this, pages.keyAt(k));
            }
            pages.clear();
            removeAllViews();
        }
        adapter = newAdapter;
        current = 0;
        requestLayout();
    }

    public void a(i newAdapter) {
        setAdapter(newAdapter);
    }

    public void setOnPageChangeListener(ac pageListener) {
        listener = pageListener;
    }

    public void a(ac pageListener) {
        setOnPageChangeListener(pageListener);
    }

    /**
     * Shows the page at item, kept within the adapter's pages. Nothing happens without an
     * adapter or when that page is already shown.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.a() <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.a() - 1));
        if (target != current) {
            if (listener != null) {
                listener.b(STATE_SETTLING);
            }
            turnTo(target);
        }
    }

    public void a(int item) {
        setCurrentItem(item);
    }

    private void turnTo(int target) {
        boolean changed = target != current;
        current = target;
        requestLayout();
        invalidate();
        if (listener != null) {
            if (changed) {
                listener.a(target);
            }
            listener.a(target, 0f);
            listener.b(STATE_IDLE);
        }
    }

    /** Makes the current page if the adapter has not made it yet. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.a();
        if (count <= 0) {
            return;
        }
        if (current >= count) {
            current = count - 1;
        }
        if (pages.indexOfKey(current) < 0) {
            pages.put(current, adapter.a(this, current));
        }
    }

    /** The position of the page whose view is child, or -1. */
    private int positionOf(View child) {
        for (int k = 0; k < pages.size(); k++) {
            if (adapter.a(child, pages.valueAt(k))) {
                return pages.keyAt(k);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        populate();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    /** Each page sits one width to the side per position away from the current one. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = getPaddingTop();
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int position = adapter == null ? -1 : positionOf(child);
            int left = position < 0 ? width : (position - current) * width;
            left += getPaddingLeft();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            startDragIfHorizontal(ev);
            break;
        default:
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.a() <= 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            startDragIfHorizontal(ev);
            if (dragging && listener != null && getWidth() > 0) {
                float moved = (ev.getX() - downX) / getWidth();
                if (moved <= 0) {
                    listener.a(current, Math.min(1f, -moved));
                } else {
                    listener.a(current - 1, Math.max(0f, 1f - moved));
                }
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
                endDrag(ev.getActionMasked() == MotionEvent.ACTION_UP ? ev.getX() - downX : 0f);
            }
            return true;
        default:
            return true;
        }
    }

    private void startDragIfHorizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (!dragging && dx > touchSlop && dx > dy) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (listener != null) {
                listener.b(STATE_DRAGGING);
            }
        }
    }

    /** A swipe of more than a sixth of the width turns to the next or the previous page. */
    private void endDrag(float movedX) {
        int target = current;
        float threshold = Math.max(touchSlop, getWidth() / 6f);
        if (movedX < -threshold && current < adapter.a() - 1) {
            target = current + 1;
        } else if (movedX > threshold && current > 0) {
            target = current - 1;
        }
        if (listener != null) {
            listener.b(STATE_SETTLING);
        }
        turnTo(target);
    }
}
