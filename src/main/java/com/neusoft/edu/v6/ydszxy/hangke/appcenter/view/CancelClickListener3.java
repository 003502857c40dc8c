package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class CancelClickListener3 implements View.OnClickListener {
	final PhotoChooserView parentView;
	
	final UserSettingView owner;

	CancelClickListener3(PhotoChooserView parent, UserSettingView parent2) {
		parentView = parent;
		owner = parent2;
	}

	public final void onClick(View v) {
		// Only closes the chooser; no photo request is started.
		owner.closePicker();
	}
}
