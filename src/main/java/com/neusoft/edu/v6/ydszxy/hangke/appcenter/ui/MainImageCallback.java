/*
 * Bitmap callback that puts a loaded bitmap into the ImageView given at construction.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.BitmapCallback;

final class MainImageCallback implements BitmapCallback {

    MainImageCallback(final QuanziDetailMainActivity activity, final ImageView view) {
        this.activity = activity;
        imageView = view;
    }

    final QuanziDetailMainActivity activity;

    private final ImageView imageView;

    @Override
    public final void onBitmapLoaded(final Bitmap bm) {
        // A null result keeps the view's current image instead of clearing it.
        if (null != bm) {
            imageView.setImageBitmap(bm);
        }
    }

}
