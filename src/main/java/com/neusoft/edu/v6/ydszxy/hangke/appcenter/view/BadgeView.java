/*
 * A small bold white TextView drawn as a badge on a rounded, coloured background. The private
 * constructor sets the position, offsets and colour defaults, builds fade-in and fade-out
 * animations, then displays itself through show(). show() creates the rounded background the first
 * time it is needed and sets layout parameters that place the badge in a chosen corner or the
 * centre of a FrameLayout parent. applyTo wraps a target view in a FrameLayout so that the badge
 * can sit on top of it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * 消息角标(圆点)<br>
 * 
 * <pre></pre>
 */
public class BadgeView extends TextView {

    /** Badge positions relative to the target. */
    private static final int POSITION_TOP_LEFT = 1;

    private static final int POSITION_TOP_RIGHT = 2;

    private static final int POSITION_BOTTOM_LEFT = 3;

    private static final int POSITION_BOTTOM_RIGHT = 4;

    private static final int POSITION_CENTER = 5;

    /** Default margin and padding (in dip) of the Badge. */
    private static final int DEFAULT_MARGIN_DIP = 5;

    /** Default background color for the Badge. */
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#CCFF0000");

    /**
     * These are static, so each new badge replaces the animations shared by all badges.
     */
    private static Animation hideAnimation;

    private static Animation showAnimation;

    /** View on which the Badge will be applied. */
    private View target;

    /**
     * Kept so that applyTo can build its FrameLayout container.
     */
    private Context context;

    /**
     * Built on the first show() and reused afterwards.
     */
    private ShapeDrawable background;

    /**
     * Set only by show() and reported by isShown().
     */
    private boolean shown;

    /**
     * Chooses which tab of a TabWidget target receives the badge.
     */
    private int targetTabIndex;

    /** Layout position of the Badge relative to the target. */
    private int badgePosition;

    /** Horizontal offset added on the Badge opposite to the {@link BadgeView#badgePosition}. */
    private int horizontalOffset;

    /** Vertical offset added on the Badge opposite to the {@link BadgeView#badgePosition}. */
    private int verticalOffset;

    /**
     * Read only when the background is first built, so a later change does not recolour an
     * existing background.
     */
    private int badgeColor;

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param context context
     * @param attrs attrs
     */
    public BadgeView(Context context, AttributeSet attrs) {
        // Passes the platform's text view style attribute so that theme text attributes still
        // apply.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param context context
     * @param attrs attrs
     */
    public BadgeView(Context context, AttributeSet attrs, int i) {
        // The extra byte only gives the private constructor a distinct signature.
        this(context, attrs, i, (byte) 0);
    }

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param context context
     * @param attrs attrs
     */
    private BadgeView(Context context, AttributeSet attrs, int i, byte reserved) {
        super(context, attrs, i);
        this.context = context;
        target = null;
        targetTabIndex = 0;
        badgePosition = POSITION_TOP_RIGHT;
        // Both offsets start at 5 dip, for example 10 px at density 2.0.
        horizontalOffset = dipToPx(DEFAULT_MARGIN_DIP);
        verticalOffset = dipToPx(DEFAULT_MARGIN_DIP);
        badgeColor = DEFAULT_BACKGROUND_COLOR;

        setTypeface(Typeface.DEFAULT_BOLD);
        int i1 = dipToPx(DEFAULT_MARGIN_DIP);
        // Padding is horizontal only, giving the text room on its left and right.
        setPadding(i1, 0, i1, 0);
        setTextColor(Color.WHITE);

        showAnimation = new AlphaAnimation(0.0F, 1.0F);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(200);

        hideAnimation = new AlphaAnimation(1.0F, 0.0F);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setDuration(200L);

        shown = false;

        // target was set to null just above, so construction always takes the show() branch.
        if (target != null) {
            applyTo(target);
        } else {
            show();
        }
    }

    /**
     * For a TabWidget, the badge goes into a new container added to the chosen tab child. For any
     * other view, the view is replaced in its parent by a container at the same index with the
     * same layout params, and the view and then the badge are added to it. The badge is added last
     * so it draws on top, and it starts hidden (GONE).
     */
    private void applyTo(View view) {
        ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
        final ViewParent parent = view.getParent();
        FrameLayout container = new FrameLayout(context);
        if (view instanceof TabWidget) {
            // Needs the tab child to be a ViewGroup, or the cast that follows throws.
            view = ((TabWidget) view).getChildTabViewAt(targetTabIndex);
            target = view;
            ((ViewGroup) view).addView(container, new ViewGroup.LayoutParams(-1, -1));
            setVisibility(View.GONE);
            container.addView(this);
        } else {
            ViewGroup viewgroup = (ViewGroup) parent;
            int i = viewgroup.indexOfChild(view);
            // The view must leave its parent before the container adopts it, because Android
            // rejects adding a child that already has a parent.
            viewgroup.removeView(view);
            viewgroup.addView(container, i, layoutparams);
            container.addView(view);
            setVisibility(View.GONE);
            container.addView(this);
            viewgroup.invalidate();
        }
    }

    /**
     * show<br>
     * 
     * <pre></pre>
     * 
     * 
     */
    private void show() {
        // A background set elsewhere, for example in XML, is kept. The badge builds its own
        // rounded shape only when there is none.
        if (getBackground() == null) {
            if (background == null) {
                // Every corner radius is 8 dip, for example 12 px at density 1.5.
                int i = dipToPx(8);
                RectShape rectshape = new RoundRectShape(new float[] { i, i, i, i, i, i, i, i }, null, null);
                background = new ShapeDrawable(rectshape);
                background.getPaint().setColor(badgeColor);
            }
            setBackgroundDrawable(background);
        }
        // Each case puts the offsets on the sides it hugs. For the top-right default, that is a
        // top margin of verticalOffset and a right margin of horizontalOffset. A position outside
        // 1..5 sets no gravity and no margins.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(-2, -2);
        switch (badgePosition) {
        case POSITION_TOP_LEFT:
            layoutparams.gravity = 51;
            layoutparams.setMargins(horizontalOffset, verticalOffset, 0, 0);
            break;
        case POSITION_TOP_RIGHT:
            layoutparams.gravity = 53;
            layoutparams.setMargins(0, verticalOffset, horizontalOffset, 0);
            break;
        case POSITION_BOTTOM_LEFT:
            layoutparams.gravity = 83;
            layoutparams.setMargins(horizontalOffset, 0, 0, verticalOffset);
            break;
        case POSITION_BOTTOM_RIGHT:
            layoutparams.gravity = 85;
            layoutparams.setMargins(0, 0, horizontalOffset, verticalOffset);
            break;
        case POSITION_CENTER:
            layoutparams.gravity = 17;
            layoutparams.setMargins(0, 0, 0, 0);
            break;
        }
        // Gravity and margins only take effect when the parent is a FrameLayout, such as the
        // container from applyTo.
        setLayoutParams(layoutparams);
        setVisibility(View.VISIBLE);
        shown = true;
    }

    /**
     * dip转换px<br>
     * 
     * <pre></pre>
     * 
     * @param dip
     * @return int pixels
     */
    private int dipToPx(int dip) {
        Resources resources = getResources();
        // Multiplies dip by the screen density and truncates the result, so 5 dip at density 1.5
        // gives (int) 7.5 = 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
    }

    /**
     * Overrides View.isShown and reports this flag instead of checking the visibility of ancestor
     * views.
     */
    public boolean isShown() {
        return shown;
    }

}
