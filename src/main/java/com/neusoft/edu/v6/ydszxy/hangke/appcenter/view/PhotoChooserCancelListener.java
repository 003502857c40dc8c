/*
 * Click handler for the photo chooser's cancel button. The settings view's closePicker dismisses
 * the popup through the hosting activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class PhotoChooserCancelListener implements View.OnClickListener {
	final PhotoChooserView parentView;
	
	final UserSettingView owner;

	PhotoChooserCancelListener(PhotoChooserView parent, UserSettingView parent2) {
		parentView = parent;
		owner = parent2;
	}

	public final void onClick(View v) {
		owner.closePicker();
	}
}
