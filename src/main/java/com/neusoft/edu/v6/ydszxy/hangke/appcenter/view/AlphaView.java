/*
 * An alphabet index strip. It maps the vertical touch position to one of 28 slots (a blank, A
 * through Z, then #) and paints a pressed or default image depending on whether a finger is down.
 * Touch handling updates pressed and currentIndex, then invalidates the view so onDraw chooses the
 * matching image.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

/**
 * 字母选择器<br>
 * 
 */
public class AlphaView extends ImageView {

    /**
     * The slot index under the finger, or -1 when nothing is touched.
     */
    private int currentIndex;

    private String letters[];

    private Drawable drawable = null;

    /**
     * Decides which of the two images onDraw paints.
     */
    private boolean pressed = false;

    /**
     * currentIndex only changes while this is non-null.
     */
    private AppViewMarker letterChangeListener;

    public AlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlphaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        this.pressed = false;
        this.currentIndex = -1;

        // A~Z字母
        this.setImageResource(R.drawable.alpha_default);
        this.drawable = this.getDrawable();
        // Slot 0 is a blank, slots 1 through 26 hold A through Z, and slot 27 holds #.
        this.letters = new String[28];
        this.letters[0] = " ";
        this.letters[27] = "#";
        for (int i = 0; i < 26; i++) {
            this.letters[i + 1] = String.valueOf((char) (i + 'A'));
        }

    }

    public boolean dispatchTouchEvent(MotionEvent event) {

        float y = event.getY();
        int oldIdx = this.currentIndex;
        // For example, on a 560-pixel-high view, y = 100 gives 100/560*28 = 5, which is
        // letters[5], "E".
        int newIdx = (int) (y / this.getHeight() * this.letters.length);

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.pressed = true;
            // A touch above the top or below the bottom gives an index outside 0..27 and leaves
            // currentIndex unchanged.
            if (oldIdx != newIdx) {
                if (this.letterChangeListener != null) {
                    if (newIdx >= 0 && newIdx < this.letters.length) {
                        this.currentIndex = newIdx;
                    }
                }
            }
            this.invalidate();
            break;

        case MotionEvent.ACTION_MOVE:
            if (oldIdx != newIdx) {
                if (this.letterChangeListener != null) {
                    if (newIdx >= 0 && newIdx < this.letters.length) {
                        this.currentIndex = newIdx;
                    }
                }
            }
            this.invalidate();
            break;

        // Releasing the finger clears the selection and returns to the default image.
        case MotionEvent.ACTION_UP:
            this.pressed = false;
            this.currentIndex = -1;
            this.invalidate();
            break;
        }

        // Every event is consumed and super is never called, so the normal View touch handling and
        // listeners are bypassed.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The image resource is reset on each draw, and super.onDraw is not called, so only this
        // drawable, stretched to the whole view, is painted.
        if (this.pressed) {
            this.setImageResource(R.drawable.alpha_pressed);
            this.drawable = this.getDrawable();
            this.drawable.setBounds(0, 0, this.getWidth(), this.getHeight());
        } else {
            this.setImageResource(R.drawable.alpha_default);
            this.drawable = this.getDrawable();
            this.drawable.setBounds(0, 0, this.getWidth(), this.getHeight());
        }

        canvas.save();
        this.drawable.draw(canvas);
        canvas.restore();
    }

}
