/*
 * Supplies inline images for Html-rendered text without blocking. The first request for a source
 * starts a background load and returns null. When the load ends, the adapter redraws, so the next
 * request finds the stored bitmap.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class AsyncHtmlImageGetter extends ImageLoader implements Html.ImageGetter {
    // each source's image, null while it loads or when it failed; shared, as the adapters make a
    // new getter for each row they show
    static final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
    BaseAdapter adapter = null;
    private int maxWidth;
    private int maxHeight;

    public AsyncHtmlImageGetter(Context context, BaseAdapter adapter) {
        super(context);
        this.adapter = adapter;
        this.maxWidth = 150;
        this.maxHeight = 150;
    }

    public final Drawable getDrawable(String source) {
        Bitmap bitmap = bitmaps.get(source);
        if (bitmap == null) {
            // containsKey separates a source never asked for from one whose null entry means
            // loading or failed. Each source is therefore fetched at most once, and a failed one
            // is not retried.
            if (!bitmaps.containsKey(source)) {
                bitmaps.put(source, null);
                new ImageLoadTask(this).execute(new Object[]{source});
            }
            return null;
        } else {
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            // Each side is capped at 150 on its own, so aspect ratio is not kept: a 300x100 bitmap
            // gets bounds 150x100.
            drawable.setBounds(0, 0, Math.min(bitmap.getWidth(), maxWidth), Math.min(bitmap.getHeight(), maxHeight));
            return drawable;
        }
    }
}
