/*
 * Holds the picker's dayScrolling flag true from scroll start to scroll end, so confirmSelection
 * ignores the confirm tap while the day wheel is moving.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget.OnWheelScrollListener;

final class DayWheelScrollListener implements OnWheelScrollListener {
	DayWheelScrollListener(DateTimePickerView dateTimePicker) {
		this.dateTimePicker = dateTimePicker;
	}

	private final DateTimePickerView dateTimePicker;

	@Override
	public void onScrollEnd() {
		dateTimePicker.dayScrolling = false;
	}

	@Override
	public void onScrollStart() {
		dateTimePicker.dayScrolling = true;
	}
}
