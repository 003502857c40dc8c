/*
 * Looks up a grid cell's icon view once so AppIconAdapter can reuse it; a null row leaves icon
 * null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class IconHolder {
	public ImageView icon;
	
    public IconHolder(View row) {
        if (row != null) {
        	icon = (ImageView) row.findViewById(R.id.item_service_icon);// logo
        }
    }
}
