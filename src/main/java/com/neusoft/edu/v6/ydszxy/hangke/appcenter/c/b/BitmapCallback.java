/*
 * Receives the downloaded, rounded bitmap, or null when decoding failed.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
