/*
 * Caches a gallery cell's image view and overlay layout, which ImageGalleryAdapter assigns after
 * inflation.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class GalleryHolder {
	ImageView image;
	RelativeLayout overlayLayout;
	
	public GalleryHolder(){
	}
}
