/*
 * Returns the calendar to today. It first resets the activity's date with initToday. If
 * monthOffset is not zero, it builds a fresh grid at offset 0 and flips to it, choosing the
 * animation direction from the offset's sign. At offset zero it only reselects today in the
 * current adapter. In every case it finally loads the schedule for today's grid position.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.CalendarGridAdapter;

/**
 * 返回到当前日期.
 */
final class WeekResetClickListener implements View.OnClickListener {
	final ArrangeActivity arrangeActivity;

	WeekResetClickListener(ArrangeActivity activity) {
		arrangeActivity = activity;
	}

	@Override
	public void onClick(View v) {

		arrangeActivity.initToday(); // 设置成当前时间

		// A positive offset means the view is ahead of now, so it animates backwards with
		// push-right and showPrevious, as PrevWeekClickListener does.
		if (ArrangeActivity.monthOffset > 0) {
			arrangeActivity.initGridView();
			ArrangeActivity.monthOffset = 0;
			arrangeActivity.getResources();
			arrangeActivity.calendarAdapter = new CalendarGridAdapter(arrangeActivity, ArrangeActivity.monthOffset,
					arrangeActivity.year, arrangeActivity.month, true);
			// Today's grid position is day + firstDayOffset - 1. For example, with firstDayOffset
			// 3 and day 10, the position is 12.
			arrangeActivity.calendarAdapter.selectedDay = arrangeActivity.day + arrangeActivity.calendarAdapter.getFirstDayOffset() - 1;
			arrangeActivity.gridView.setAdapter(arrangeActivity.calendarAdapter);
			arrangeActivity.updateTitle(arrangeActivity.calendarTitle);
			arrangeActivity.flipper.addView(arrangeActivity.gridView, 1);
			arrangeActivity.flipper.setInAnimation(AnimationUtils.loadAnimation(arrangeActivity, R.anim.push_right_in));
			arrangeActivity.flipper.setOutAnimation(AnimationUtils.loadAnimation(arrangeActivity, R.anim.push_right_out));
			arrangeActivity.flipper.showPrevious();
			arrangeActivity.flipper.removeViewAt(0);
		} else if (ArrangeActivity.monthOffset < 0) {
			arrangeActivity.initGridView();
			ArrangeActivity.monthOffset = 0;
			arrangeActivity.getResources();
			arrangeActivity.calendarAdapter = new CalendarGridAdapter(arrangeActivity, ArrangeActivity.monthOffset,
					arrangeActivity.year, arrangeActivity.month, true);
			arrangeActivity.calendarAdapter.selectedDay = arrangeActivity.day + arrangeActivity.calendarAdapter.getFirstDayOffset() - 1;
			arrangeActivity.gridView.setAdapter(arrangeActivity.calendarAdapter);
			arrangeActivity.updateTitle(arrangeActivity.calendarTitle);
			// Index -1 appends the view, which with one child is the same as index 1.
			arrangeActivity.flipper.addView(arrangeActivity.gridView, -1);
			arrangeActivity.flipper.setInAnimation(AnimationUtils.loadAnimation(arrangeActivity, R.anim.push_left_in));
			arrangeActivity.flipper.setOutAnimation(AnimationUtils.loadAnimation(arrangeActivity, R.anim.push_left_out));
			arrangeActivity.flipper.showNext();
			arrangeActivity.flipper.removeViewAt(0);
		} else {

			// The existing adapter already shows offset 0, so it is kept. Setting it again redraws
			// the grid with the new selection.
			arrangeActivity.calendarAdapter.selectedDay = arrangeActivity.day + arrangeActivity.calendarAdapter.getFirstDayOffset() - 1;
			arrangeActivity.gridView.setAdapter(arrangeActivity.calendarAdapter);

		}

		// calendarAdapter is the offset-0 adapter on every path here, so the same formula gives
		// today's position.
		arrangeActivity.loadSchedule(arrangeActivity.day + arrangeActivity.calendarAdapter.getFirstDayOffset() - 1);

	}
}
