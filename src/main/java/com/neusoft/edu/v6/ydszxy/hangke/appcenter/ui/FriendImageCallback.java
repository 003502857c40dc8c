/*
 * Bitmap loading callback that shows a loaded image in the ImageView it was created for.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.BitmapCallback;

final class FriendImageCallback implements BitmapCallback {

    FriendImageCallback(final QuanziDetailFriendActivity activity, final ImageView view) {
        this.activity = activity;
        imageView = view;
    }

    final QuanziDetailFriendActivity activity;

    private final ImageView imageView;

    @Override
    public final void onBitmapLoaded(final Bitmap bm) {
        // A null bitmap leaves the view's current image in place.
        if (null != bm) {
            imageView.setImageBitmap(bm);
        }
    }

}
