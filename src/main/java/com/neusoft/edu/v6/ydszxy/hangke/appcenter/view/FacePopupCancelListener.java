/*
 * On click, asks the host to cancel the face pop-up window, passing false.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class FacePopupCancelListener implements View.OnClickListener {
	FacePopupCancelListener(FaceView faceView) {
		this.faceView = faceView;
	}

	private final FaceView faceView;

	@Override
	public void onClick(View v) {
		faceView.host.cancelFacePopUpWindow(false);
	}
	
}
