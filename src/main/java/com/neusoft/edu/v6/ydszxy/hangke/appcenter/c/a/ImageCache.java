/*
 * Keeps decoded bitmaps in memory by URL, evicting the least recently used once the summed
 * DeviceUtils byte counts pass the limit.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.image.cache.CacheOptions;

/**
 * 图片内存缓存：按地址保存位图，超过 maxSize 字节时丢弃最久未用的。
 */
public final class ImageCache {
	private final LruCache<String, Bitmap> bitmaps;

	private ImageCache(int maxSize) {
		// LruCache rejects a size below 1, so a zero or negative maxSize is raised to 1.
		bitmaps = new LruCache<String, Bitmap>(Math.max(1, maxSize)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return DeviceUtils.getBitmapByteCount(bitmap);
			}
		};
	}

	/**
	 * Only options.maxSize is used; the context and the name are not read.
	 */
	public static ImageCache create(Context context, CacheOptions options) {
		return new ImageCache(options.maxSize);
	}

	final Bitmap get(String url) {
		return bitmaps.get(url);
	}

	final void put(String url, Bitmap bitmap) {
		bitmaps.put(url, bitmap);
	}
}
