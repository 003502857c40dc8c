/*
 * Confirm button handler: calls confirmSelection, which reports the chosen time unless a wheel is
 * still scrolling.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class PickerConfirmListener implements View.OnClickListener {
	PickerConfirmListener(DateTimePickerView dateTimePicker) {
		this.dateTimePicker = dateTimePicker;
	}

	private final DateTimePickerView dateTimePicker;

	@Override
	public void onClick(View v) {
		dateTimePicker.confirmSelection();
	}
	
}
