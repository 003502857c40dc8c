/*
 * Stand-in for the Baidu map SDK's map view. No tiles and no network: it draws a plain background
 * and each marker at its place around the map's centre (Web Mercator at the map's zoom level),
 * and has zoom buttons of its own as its child.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;
    /** Width in pixels of the whole world at zoom level 0. */
    private static final double WORLD_SIZE = 256;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF3, 0xF1, 0xEC));
        markerPaint.setColor(Color.RED);

        ZoomControls zoom = new ZoomControls(context);
        zoom.setOnZoomInClickListener(new ZoomClick(1f));
        zoom.setOnZoomOutClickListener(new ZoomClick(-1f));
        addView(zoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing runs in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing runs in the background, so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        map.markers.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double scale = WORLD_SIZE * Math.pow(2, map.zoom);
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (MarkerOptions marker : map.markers) {
            if (marker.position == null) {
                continue;
            }
            float x = (float) (getWidth() / 2.0
                    + (marker.position.longitude - map.center.longitude) / 360.0 * scale);
            float y = (float) (getHeight() / 2.0
                    - (mercatorY(marker.position) - mercatorY(map.center)) / (2 * Math.PI) * scale);
            Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getResources());
            if (icon != null) {
                // The image stands on the marker's place with the middle of its bottom edge.
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            } else {
                canvas.drawCircle(x, y, radius, markerPaint);
            }
        }
    }

    private static double mercatorY(LatLng position) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, position.latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private final class ZoomClick implements OnClickListener {
        private final float step;

        ZoomClick(float step) {
            this.step = step;
        }

        public void onClick(View v) {
            map.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, map.zoom + step));
            invalidate();
        }
    }
}
