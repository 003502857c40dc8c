/*
 * Click handler for the photo grid; it calls dismissMenuPopup on the album picker's hosting
 * activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class PickerGridListener implements View.OnClickListener {
	
	final AlbumPickerView owner;

	PickerGridListener(AlbumPickerView pickerView) {
		owner = pickerView;
	}

	public final void onClick(View v) {
		owner.activity.dismissMenuPopup();
	}
}
