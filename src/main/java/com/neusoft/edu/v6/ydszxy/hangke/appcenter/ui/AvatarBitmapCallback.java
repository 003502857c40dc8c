/*
 * Shows a loaded bitmap in the avatar view passed to the constructor. A null bitmap changes
 * nothing, so the view keeps whatever image it already had.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.BitmapCallback;

final class AvatarBitmapCallback implements
		BitmapCallback {
	AvatarBitmapCallback(QuanziDetailMyselfActivity activity,ImageView avatarView) {
		this.activity = activity;
		this.avatarView = avatarView;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap != null)
			this.avatarView.setImageBitmap(bitmap);
	}

	private final ImageView avatarView;
	final QuanziDetailMyselfActivity activity;
}
