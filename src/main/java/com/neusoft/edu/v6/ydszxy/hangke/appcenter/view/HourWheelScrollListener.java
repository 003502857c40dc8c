/*
 * Holds the picker's hourScrolling flag true from scroll start to scroll end, so confirmSelection
 * ignores the confirm tap while the hour wheel is moving.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget.OnWheelScrollListener;

final class HourWheelScrollListener implements OnWheelScrollListener {
	HourWheelScrollListener(DateTimePickerView dateTimePicker) {
		this.dateTimePicker = dateTimePicker;
	}

	private final DateTimePickerView dateTimePicker;

	@Override
	public void onScrollEnd() {
		dateTimePicker.hourScrolling = false;
	}

	@Override
	public void onScrollStart() {
		dateTimePicker.hourScrolling = true;
	}
}
