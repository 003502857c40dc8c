/*
 * Draws the image view into an offscreen ARGB bitmap first. It then erases the four corners
 * outside quarter ellipses with a DST_OUT paint, and finally copies the bitmap to the real canvas,
 * giving rounded corners with transparent cut-outs. The horizontal and vertical radii come from
 * two custom attributes, or default to 15 scaled by screen density when no attribute set is given.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppCenterAttrs;

public class RoundCornerImageView extends ImageView {
	
	/**
	 * Pixel radii for the horizontal and vertical extent of each corner arc.
	 */
	private int     cornerRadiusX = 15;    
    private int     cornerRadiusY = 15;    
    private Paint   cornerPaint;    
    private Paint   bitmapPaint;    

	public RoundCornerImageView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}
	
	
	/**
	 * 初始化属性
	 * @param context
	 * @param attrs
	 */
	private void initAttributes(Context context,AttributeSet attrs) {
		
		if(attrs != null)
		{
			 //加载自定义属性
			 TypedArray typeArrays = context.obtainStyledAttributes(attrs , AppCenterAttrs.customAttrs);
			 // Attribute values arrive already in pixels. The fallback of 15 is used as raw pixels
			 // here, without density scaling.
			 cornerRadiusX = typeArrays.getDimensionPixelSize(0, cornerRadiusX);
	         cornerRadiusY = typeArrays.getDimensionPixelSize(1, cornerRadiusY);
	         typeArrays.recycle();
		}
		else
		{
			 // Example: density 2.0 turns the default 15 into 30 px.
			 float scale = context.getResources().getDisplayMetrics().density;
	         cornerRadiusX = (int)(cornerRadiusX * scale);
	         cornerRadiusY = (int)(cornerRadiusY * scale);
		}

		cornerPaint = new Paint();
		cornerPaint.setColor(0xFFFFFFFF);
		cornerPaint.setAntiAlias(true);
		// DST_OUT clears the destination wherever this paint's alpha is opaque, so its white
		// colour only matters through its full alpha.
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		
		bitmapPaint = new Paint();
		// A null xfermode gives normal source-over drawing of the finished bitmap.
		bitmapPaint.setXfermode(null);
		
	}
	
	
	  @Override
	public void draw(Canvas canvas) {
		
		//创建一张新的位图,用于绘制图片和要扣掉的图片
		Bitmap bitmap = Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_8888);
		 // Bitmap.createBitmap rejects a zero width or height, so this relies on the view already
		 // being laid out.
		 Canvas cornerCanvas = new Canvas(bitmap);
		 //画出要绘制图片的原始图片
		 super.draw(cornerCanvas);
		 
		 // 从( 0 , cornerRadiusY) 画线到( 0 , 0) 再从（0 , 0）画线到（cornerRadiusX , 0） 
		 // 从左上切圆角
		 Path path = new Path();    
         path.moveTo(0, cornerRadiusY);        
         path.lineTo(0, 0);    
         path.lineTo(cornerRadiusX, 0);     
         RectF arc = new RectF(0,0,cornerRadiusX * 2, cornerRadiusY * 2);
         // Arcs from the top of the ellipse counter-clockwise to its left side. Closing the path
         // back to (0, rY) encloses only the region between the square corner and the curve.
         path.arcTo(arc, -90, -90);
         path.close();    
         //画出弧形减去要扣掉的Bitmap
         cornerCanvas.drawPath(path, cornerPaint);   
         
         // 从(getWidth() , cornerRadiusY) 画线到（getWidth() , 0 ） 再从（getWidth(), 0）画线到（getWidth() - cornerRadiusX , 0） 
         // 从右上切圆角
         Path path1 = new Path();    
         path1.moveTo(getWidth(), cornerRadiusY);        
         path1.lineTo(getWidth(), 0);    
         path1.lineTo(getWidth() - cornerRadiusX, 0);        
         RectF arc1 = new RectF(getWidth() - cornerRadiusX * 2, 0,getWidth(), 0 + cornerRadiusY * 2);
         // Each of the other three corners repeats the pattern: two edges of the square corner
         // plus a 90-degree arc of a 2rX by 2rY ellipse, swept through that corner's quadrant.
         path1.arcTo(arc1, -90, 90);
         path1.close();    
         cornerCanvas.drawPath(path1, cornerPaint);    
         
         // 从(0 , getHeight() - cornerRadiusY) 画线到(0 , getHeight() ) 再从（0 , getHeight()）画线到（ cornerRadiusX,getHeight()） 
         // 从左下切圆角
         Path path2 = new Path();    
         path2.moveTo(0, getHeight() - cornerRadiusY);        
         path2.lineTo(0, getHeight());    
         path2.lineTo(cornerRadiusX, getHeight());        
         RectF arc2 = new RectF(0,getHeight() - cornerRadiusY * 2,0 + cornerRadiusX *2 , getHeight());
         path2.arcTo(arc2, 90, 90);
         path2.close();    
         cornerCanvas.drawPath(path2, cornerPaint);    
         
         // 从(getWidth() - cornerRadiusX, getHeight()) 画线到(getWidth() , getHeight() ) 再画线到（getWidth() , getHeight() - cornerRadiusY） 
         // 从右下切圆角
         Path path3 = new Path();    
         path3.moveTo(getWidth() - cornerRadiusX, getHeight());        
         path3.lineTo(getWidth(), getHeight());    
         path3.lineTo(getWidth(), getHeight() - cornerRadiusY);        
         RectF arc3 = new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2,getWidth(), getHeight());
         path3.arcTo(arc3, 0, 90);
         path3.close();    
         cornerCanvas.drawPath(path3, cornerPaint);    
         
         //绘制图片
         canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
         // The offscreen bitmap is needed only for this frame; a hardware canvas only records
         // it and draws it later, so it is recycled only after a software canvas drew it.
         if (!canvas.isHardwareAccelerated()) {
             bitmap.recycle();
         }
	}

}
