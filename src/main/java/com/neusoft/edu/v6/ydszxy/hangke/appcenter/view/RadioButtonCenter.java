/*
 * Draws the radio button's drawable, taken from the android attribute set, centred horizontally
 * over the normal radio button rendering. Its vertical position follows the view's gravity, and it
 * tracks the button's pressed and checked states.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppCenterAttrs;

public class RadioButtonCenter extends RadioButton {
	
	Drawable centerDrawable;
	
	public RadioButtonCenter(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray array = context.obtainStyledAttributes(attrs, AppCenterAttrs.androidAttrs,0,0);
		// Index 0 of AppCenterAttrs.androidAttrs (android:button). It is null when absent, and
		// then nothing extra is drawn.
		centerDrawable = array.getDrawable(0);
		array.recycle();
	}

	/**
	 * 在水平居中的位置绘制图标，垂直位置按 gravity 决定
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (centerDrawable != null) {
			// Copies the current view states so a state-list drawable shows its checked or pressed
			// variant.
			centerDrawable.setState(getDrawableState());
			final int gravity = getGravity();
			final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
			// Top gravity, or no vertical gravity, keeps the icon at y = 0.
			int top = 0;
			final int intrinsicHeight = centerDrawable.getIntrinsicHeight();
			switch (verticalGravity) {
			case Gravity.BOTTOM:
				top = getHeight() - intrinsicHeight;
				break;
			case Gravity.CENTER_VERTICAL:
				// Example: a height of 60 and an icon of 40 give top 10.
				top = (getHeight() - intrinsicHeight) / 2;
				break;
			}
			// 水平居中
			final int intrinsicWidth = centerDrawable.getIntrinsicWidth();
			// Example: a width of 100 and an icon of 40 give left 30. A negative result lets a
			// wide icon overflow both sides equally.
			final int left = (getWidth() - intrinsicWidth) / 2;
			centerDrawable.setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight);
			centerDrawable.draw(canvas);
		}
	}

}
