/*
 * a(int) shows the photo at the given index on the photo activity. The other two callbacks are
 * empty.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

final class PhotoPageChangeListener implements android.support.v4.view.ac {

	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void b(int i) {
	}

	@Override
	public final void a(int i, float f) {
	}

	@Override
	public final void a(int i) {
		activity.showPhoto(i);
	}
}
