/*
 * Click handler for the picker's camera_button; it calls takePhoto on the album picker's hosting
 * activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class PickerCancelListener implements View.OnClickListener {
	
	final AlbumPickerView owner;

	PickerCancelListener(AlbumPickerView pickerView) {
		owner = pickerView;
	}

	public final void onClick(View v) {
		owner.activity.takePhoto();
	}
}
