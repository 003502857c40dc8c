/*
 * a(int) passes its page index to faceView.showPage; the other two callbacks do nothing.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.support.v4.view.ac;

final class FacePageChangeListener implements ac {
	FacePageChangeListener(FaceView faceView) {
		this.faceView = faceView;
	}

	private final FaceView faceView;

	@Override
	public void a(int arg0) {
		faceView.showPage(arg0);
	}

	@Override
	public void a(int arg0, float arg1) {
		
	}

	@Override
	public void b(int arg0) {
		
	}
	
}
