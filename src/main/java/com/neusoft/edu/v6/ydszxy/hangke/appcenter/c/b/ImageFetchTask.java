/*
 * Runs on a worker thread, downloading the image at the URL, decoding and rounding it. It posts
 * the result in a Message to the handler, which passes it to the listener on the handler's thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageFetchTask implements Runnable {
    private final URL url;
    private final Handler handler;

    ImageFetchTask(URL iconUrl, Handler handler) {
        this.url = iconUrl;
        this.handler = handler;
    }

    @Override
    public final void run() {
        URL bitmapUrl = this.url;

        Handler taskHandler = this.handler;
        Bitmap bitmap;

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) bitmapUrl.openConnection();
            InputStream inputStream = connection.getInputStream();
            Bitmap sourceBitmap;
            try {
                sourceBitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                // The stream is closed even when decoding throws.
                inputStream.close();
            }
            // A stream that does not decode gives null, which toRoundBitmap passes through, so the
            // listener receives null.
            bitmap = BitmapUtils.toRoundBitmap(sourceBitmap);

            Message message = new Message();
            message.obj = bitmap;
            taskHandler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Disconnect runs on every path once the connection exists.
                connection.disconnect();
            }
        }
    }
}
