/*
 * Shows images in ImageViews: loadImage tags the view with the URL, answers from the memory cache
 * when it can, and otherwise shows the default and starts a LoadTask. The task downloads and
 * decodes off the UI thread, stores the bitmap in the cache and sets it only if the view's tag
 * still holds the same URL. Either init or setCache must run first for results to be cached;
 * subclasses may change decoding.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.image.cache.CacheOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步图片加载：先查缓存，没有时显示默认图，后台下载解码后放进缓存并显示。
 */
public class ImageLoader {
	protected final Context context;
	private ImageCache cache;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/** 先用一个自己的小内存缓存，直到 setCache 换成共用的 */
	public void init() {
		CacheOptions options = new CacheOptions("default");
		// 4 * 1024 * 1024 = 4,194,304 bytes.
		options.maxSize = 4 * 1024 * 1024;
		cache = ImageCache.create(context, options);
	}

	public final void setCache(ImageCache cache) {
		this.cache = cache;
	}

	/**
	 * 把地址的图片显示到 imageView 上；加载完成前（或失败时）显示 defaultRes（为 0 时不设）。
	 */
	public final void loadImage(String url, ImageView imageView, int defaultRes) {
		// The tag marks which request this view now waits for; LoadTask compares against it.
		imageView.setTag(url);
		Bitmap cached = (cache == null || TextUtils.isEmpty(url)) ? null : cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (defaultRes != 0) {
			imageView.setImageResource(defaultRes);
		}
		if (!TextUtils.isEmpty(url)) {
			new LoadTask(imageView, url).execute();
		}
	}

	public final void loadImage(String url, ImageView imageView) {
		loadImage(url, imageView, 0);
	}

	public final void displayImage(String url, ImageView imageView, int defaultRes) {
		loadImage(url, imageView, defaultRes);
	}

	public final void displayImage(String url, ImageView imageView) {
		loadImage(url, imageView, 0);
	}

	public final void load(String url, ImageView imageView) {
		loadImage(url, imageView, 0);
	}

	/** 下载并解码图片，失败时返回 null（在后台线程调用）；相对路径是服务器 /dcp/ 下的文件 */
	protected Bitmap loadBitmap(String url) {
		// A value without "://" is a server file, so "logo/a.png" becomes BASE_URL +
		// "/dcp/logo/a.png".
		String address = url.contains("://") ? url : ApiContext.BASE_URL + "/dcp/" + url;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			try {
				InputStream in = connection.getInputStream();
				// The whole body is buffered in memory before decoding.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				return decode(out.toByteArray());
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	protected Bitmap decode(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private final class LoadTask extends AsyncTask<Void, Void, Bitmap> {
		private final ImageView imageView;
		private final String url;

		LoadTask(ImageView imageView, String url) {
			this.imageView = imageView;
			this.url = url;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			return loadBitmap(url);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Failed downloads and undecodable data leave the default image in place.
			if (bitmap == null) {
				return;
			}
			if (cache != null) {
				cache.put(url, bitmap);
			}
			// A recycled view may since have been asked for another URL, and then it keeps that
			// one.
			if (url.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
