/*
 * Holds the five views of one lost-item text row.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
	ImageView image;
	TextView title;
	TextView subtitle;
	ImageView icon;
	TextView content;
}
