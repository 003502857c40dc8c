/*
 * Click handler for the picker's gallery_button; it calls pickPhoto on the album picker's hosting
 * activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class PickerDoneListener implements View.OnClickListener {
	
	final AlbumPickerView owner;

	PickerDoneListener(AlbumPickerView pickerView) {
		owner = pickerView;
	}

	public final void onClick(View v) {
		owner.activity.pickPhoto();
	}
}
