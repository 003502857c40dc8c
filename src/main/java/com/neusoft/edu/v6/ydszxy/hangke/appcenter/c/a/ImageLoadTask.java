/*
 * Loads one source's bitmap off the UI thread through the getter's inherited loadBitmap, then on
 * the UI thread stores it, null included, in the shared map and asks the getter's adapter to
 * redraw.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class ImageLoadTask extends AsyncTask {

    final AsyncHtmlImageGetter owner;
    private String source;

    ImageLoadTask(AsyncHtmlImageGetter asyncHtmlImageGetter) {
        this.owner = asyncHtmlImageGetter;
    }

    protected final Object doInBackground(Object... src) {
        // AsyncTask makes this field, set in the background, visible to onPostExecute.
        source = String.valueOf(((Object[]) src)[0]);
        return owner.loadBitmap(source);
    }

    @Override
    protected final void onPostExecute(Object bitmap) {
        AsyncHtmlImageGetter.bitmaps.put(source, (Bitmap) bitmap);

        if (owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
        }
    }

}
