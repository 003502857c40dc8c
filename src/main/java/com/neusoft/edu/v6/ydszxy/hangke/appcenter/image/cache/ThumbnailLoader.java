/*
 * Decodes downloads at reduced size so neither side exceeds size pixels, shrinking by powers of
 * two.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.ImageLoader;

/**
 * 缩略图加载：解码时按 2 的幂缩小，使宽高都不超过 size 像素。
 */
public final class ThumbnailLoader extends ImageLoader {
	private final int size;

	public ThumbnailLoader(Context context, int size) {
		super(context);
		this.size = size;
	}

	@Override
	protected Bitmap decode(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sampleSize = 1;
		// Example: 1000x600 with size 200 tries 1, 2 and 4, then stops at 8 (125x75).
		while (options.outWidth / sampleSize > size || options.outHeight / sampleSize > size) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
