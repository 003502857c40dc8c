/*
 * Holds one ImageView reference, package-visible.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.widget.ImageView;

public final class ImageHolder {
	ImageView image;
}
