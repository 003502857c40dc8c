package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.BitmapCallback;

/**
 * Puts a loaded bitmap into the ImageView given at construction.
 */
final class AvatarBitmapCallback implements
		BitmapCallback {
	AvatarBitmapCallback(QuanziDetailMyselfActivity paramQuanziDetailMyselfActivity,ImageView paramImageView) {
		this.activity = paramQuanziDetailMyselfActivity;
		this.avatarView = paramImageView;
	}

	@Override
	public void onBitmapLoaded(Bitmap paramBitmap) {
		// A null bitmap is ignored, so the view keeps whatever image it already shows.
		if (paramBitmap != null)
			this.avatarView.setImageBitmap(paramBitmap);
	}

	private final ImageView avatarView;
	final QuanziDetailMyselfActivity activity;
}
