/*
 * Runs on the Looper of the thread that built it and passes each message's object, the rounded
 * bitmap or null, to the listener.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ListenerHandler extends Handler {
    private final BitmapCallback listener;

    ListenerHandler(BitmapCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        listener.onBitmapLoaded((Bitmap) message.obj);
    }

}
