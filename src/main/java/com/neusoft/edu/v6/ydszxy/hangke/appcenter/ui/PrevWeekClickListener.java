/*
 * Moves the calendar back one step by lowering the shared static monthOffset and building a new
 * grid adapter from it. It updates the title and swaps the freshly initialized grid into the
 * flipper with a push-right animation.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.CalendarGridAdapter;

// 向前滑动到的点击事件.
final class PrevWeekClickListener implements View.OnClickListener {
	final ArrangeActivity arrangeActivity;

	PrevWeekClickListener(ArrangeActivity activity) {
		arrangeActivity = activity;
	}

	@Override
	public void onClick(View v) {

		arrangeActivity.initGridView();
		// monthOffset is static, so the change is shared with the other listeners and instances.
		ArrangeActivity.monthOffset = ArrangeActivity.monthOffset - 1;
		arrangeActivity.getResources();
		arrangeActivity.calendarAdapter = new CalendarGridAdapter(arrangeActivity, ArrangeActivity.monthOffset,
				arrangeActivity.year, arrangeActivity.month, true);
		arrangeActivity.gridView.setAdapter(arrangeActivity.calendarAdapter);
		arrangeActivity.updateTitle(arrangeActivity.calendarTitle);
		arrangeActivity.flipper.addView(arrangeActivity.gridView, 1);
		arrangeActivity.flipper.setInAnimation(AnimationUtils.loadAnimation(arrangeActivity, R.anim.push_right_in));
		arrangeActivity.flipper.setOutAnimation(AnimationUtils.loadAnimation(arrangeActivity, R.anim.push_right_out));
		// With two children and index 0 shown, showPrevious wraps around to the new grid at index
		// 1. The old grid at index 0 is then removed.
		arrangeActivity.flipper.showPrevious();
		arrangeActivity.flipper.removeViewAt(0);
	}
}
