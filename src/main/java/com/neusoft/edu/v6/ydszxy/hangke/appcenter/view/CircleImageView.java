/*
 * An avatar view that draws its bitmap clipped to an oval filling the view. On the first draw with
 * a bitmap it builds a white oval mask the size of the view and caches it. Each draw then paints
 * the mask and blends the bitmap over it with multiply, so pixels outside the oval come out
 * transparent. Only bitmaps passed to setImageBitmap are drawn, and the view is given a software
 * layer on API 11 and later.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 自定义头像图片控件<br>
 * 
 * <pre></pre>
 */
public class CircleImageView extends ImageView {

    /**
     * Set only through the setImageBitmap override, so the other setImage methods never feed
     * onDraw.
     */
    private Bitmap image;

    private Rect srcRect = new Rect();

    /**
     * Clears no flags and adds anti-aliasing and bitmap filtering to the scaled image.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Paint paint = new Paint();

    /**
     * Built lazily and kept for the life of the view, so a later resize keeps the mask from the
     * first draw.
     */
    private Bitmap maskBitmap;

    /**
     * Multiply makes the result's alpha the product of the image alpha and the mask alpha. Where
     * the mask is clear the result is clear, and where it is opaque white the image colours pass
     * through unchanged.
     */
    private PorterDuffXfermode xfermode;

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param con context
     */
    public CircleImageView(Context con) {
        super(con);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap = null;

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

        // 关闭硬件加速
        initLayer();
    }

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param con context
     * @param attr attributeSet
     */
    public CircleImageView(Context con, AttributeSet attr) {
        super(con, attr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap = null;

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

        // 关闭硬件加速
        initLayer();
    }

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param con context
     * @param attr attributeSet
     * @param defStyle defStyle
     */
    public CircleImageView(Context con, AttributeSet attr, int defStyle) {
        super(con, attr, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap = null;

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

        // 关闭硬件加速
        initLayer();
    }

    /**
     * initLayer<br>
     * 
     * <pre>关闭硬件加速</pre>
     */
    private void initLayer() {
        // Disable hardware accelerated on this view
        try {
            // setLayerType exists from API 11, so older devices skip the call.
            if (Build.VERSION.SDK_INT >= 11) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no bitmap nothing is drawn at all, not even the ImageView drawable, because
        // super.onDraw is never called.
        if (image == null) {
            return;
        }
        if (maskBitmap == null) {
            int width = getWidth();
            int height = getHeight();

            // The mask matches the current view size, so a 100x60 view gets a 100x60 ellipse
            // rather than a circle.
            Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(mask);
            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setColor(Color.parseColor("#ffffffff"));
            maskCanvas.drawOval(new RectF(0, 0, width, height), maskPaint);

            maskBitmap = mask;
        }
        srcRect.set(0, 0, getWidth(), getHeight());

        canvas.save();
        canvas.setDrawFilter(drawFilter);
        // The mask must be painted first, so that the multiply blend of the next draw has
        // destination pixels to combine with.
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(image, null, srcRect, paint);
        // Cleared so that the next frame draws the mask with the normal blend.
        paint.setXfermode(null);
        canvas.restore();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        // Skips ImageView's own bitmap handling; invalidate schedules onDraw with the new image.
        invalidate();
    }
}
