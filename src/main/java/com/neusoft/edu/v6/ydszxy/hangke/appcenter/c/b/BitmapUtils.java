/*
 * Crops a bitmap to a circle with a thin white rim. It also downloads an icon on a new thread and
 * delivers the rounded result through a callback on the caller's thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.net.URL;

public final class BitmapUtils {
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float roundX;
            float roundPx;
            float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
            // The shorter side sets both the square's size and the circle's radius; the integer
            // division rounds an odd side down.
            if (bitmapWidth <= bitmapHeight) {
                roundX = bitmapWidth / 2;
                roundPx = roundX;
                left = 0;
                top = 0;
                right = bitmapWidth;
                bottom = bitmapWidth;

                dst_left = 0;
                dst_top = 0;
                dst_right = bitmapWidth;
                dst_bottom = bitmapWidth;

                // Squaring the output size in both branches lets one createBitmap call serve
                // either case.
                bitmapHeight = bitmapWidth;
            } else {
                roundX = bitmapHeight / 2;
                roundPx = roundX;
                // Wide images are centred horizontally, while tall ones keep their top square
                // since top stays 0. Example 200x100: radius 50, src (50,0,150,100), dst and
                // output 100x100.
                left = (bitmapWidth - bitmapHeight) / 2;
                top = 0;
                right = bitmapWidth - left;
                bottom = bitmapHeight;

                dst_left = 0;
                dst_top = 0;
                dst_right = bitmapHeight;
                dst_bottom = bitmapHeight;

                bitmapWidth = bitmapHeight;
            }

            Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
            final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
            final RectF rectF = new RectF(dst);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // Drawing the filled circle first lets SRC_IN keep only bitmap pixels inside it; the
            // rest stays transparent from drawARGB.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, src, dst, paint);

            final Paint outerCirclePaint = new Paint();
            outerCirclePaint.setAntiAlias(true);
            outerCirclePaint.setColor(0xffffffff);
            outerCirclePaint.setStrokeWidth(2);
            outerCirclePaint.setStyle(Paint.Style.STROKE);
            // Radius minus 1 keeps the 2-pixel stroke, centred on its path, inside the output's
            // edge.
            canvas.drawCircle((dst_right + dst_left) / 2, (dst_bottom + dst_top) / 2, roundX - 1, outerCirclePaint);

            return output;
        }
        // null input is returned unchanged.
        return bitmap;
    }

    public static void loadBitmapAsync(URL iconUrl, BitmapCallback listener) {
        // ListenerHandler is built on the calling thread, so that thread needs a Looper, and the
        // callback runs there.
        new Thread(new ImageFetchTask(iconUrl, new ListenerHandler(listener))).start();
    }
}
