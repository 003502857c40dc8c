/*
 * Stand-in for the Baidu map SDK's marker image: a drawable resource, decoded when the map first
 * draws it.
 */
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {

    final int resourceId;
    private Bitmap bitmap;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The image, or null once recycled or when the resource does not decode. */
    Bitmap getBitmap(Resources resources) {
        if (!recycled && bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, resourceId);
        }
        return bitmap;
    }

    /** Frees the image; the map then draws the marker as a plain dot. */
    public void recycle() {
        recycled = true;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
