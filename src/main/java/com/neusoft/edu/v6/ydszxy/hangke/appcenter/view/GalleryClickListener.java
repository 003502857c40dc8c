/*
 * Click handler for the photo chooser's gallery button. It delegates to the settings view's
 * openGallery, which dismisses the popup and opens an image picker.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
	final PhotoChooserView parentView;
	
	final UserSettingView owner;

	GalleryClickListener(PhotoChooserView parent, UserSettingView parent2) {
		parentView = parent;
		owner = parent2;
	}

	public final void onClick(View v) {
		// 打开后要将系统picker消失
		owner.openGallery();
	}
}
