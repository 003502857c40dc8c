/*
 * Holds the icon and label views of one ColorTagAdapter row plus its owning adapter.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ColorTagHolder {
	public ImageView icon;
	public TextView label;
	final ColorTagAdapter adapter;

	public ColorTagHolder(ColorTagAdapter adapter) {
		this.adapter = adapter;
	}
}
