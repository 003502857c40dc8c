/*
 * Shows gallery images from a list of URL strings, reusing cells through GalleryHolder. A fixed
 * marker value in the list switches a cell to one of five built-in sample images chosen by
 * position; any other entry is loaded as a URL through the application's thumbnail cache. The
 * limit, parsed from a string in the constructor, controls the overlay on the fourth cell, which
 * is shown only when limit exceeds 4.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

public final class ImageGalleryAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private int limit;
	
	public ImageGalleryAdapter(Context context, List items, String limit ) {
		this.context = context;
		this.items = items;
		// The limit string must hold a decimal integer; otherwise NumberFormatException is thrown
		// while the adapter is built.
		this.limit = new Integer(limit).intValue();
	}

	@Override
	public int getCount() {
		// items must be non-null, and each element is cast to String in getView.
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns no item object; getItemId below returns the list size for every position.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Images are loaded for the current position each time, whether the view is new
		// or recycled.
		GalleryHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.globalsearch_item_image_gallery, null, false);
			holder = new GalleryHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image_gallery);
			holder.overlayLayout = (RelativeLayout) convertView.findViewById(R.id.overlay_layout);
			convertView.setTag(holder);
		} else {
			holder = (GalleryHolder)convertView.getTag();
		}
			
			// The marker is matched by exact string. Positions 0 to 4 map to sample images; at
			// other positions no image call is made, and the overlay visibility is left as the
			// recycled cell had it.
			if(((String)items.get(position)).equals("123123")) {
				// 固定的示例图片
				switch(position) {
				case 0: 
				((MyApplication) ((Activity)context).getApplication()).getThumbCache().displayImage("http://h.hiphotos.baidu.com/image/w%3D2048/sign=709be2c585d6277fe91235381c001e30/4e4a20a4462309f767c8db6c700e0cf3d7cad62d.jpg", holder.image);
				break;
				case 1: 
				((MyApplication) ((Activity)context).getApplication()).getThumbCache().displayImage("http://g.hiphotos.baidu.com/image/w%3D2048/sign=8488206960d0f703e6b292dc3cc2503d/6159252dd42a28343a00407559b5c9ea15cebf2d.jpg", holder.image);
				break;
				case 2: 
				((MyApplication) ((Activity)context).getApplication()).getThumbCache().displayImage("http://f.hiphotos.baidu.com/image/w%3D2048/sign=089d549ad739b6004dce08b7dd68342a/b90e7bec54e736d1327ddb7199504fc2d5626958.jpg", holder.image);
				break;
				case 3: 
				((MyApplication) ((Activity)context).getApplication()).getThumbCache().displayImage("http://e.hiphotos.baidu.com/image/w%3D2048/sign=d579f055b251f819f125044aee8c4bed/908fa0ec08fa513dcafc1aa03f6d55fbb2fbd97e.jpg", holder.image);
				break;
				case 4: 
				((MyApplication) ((Activity)context).getApplication()).getThumbCache().displayImage("http://g.hiphotos.baidu.com/image/w%3D2048/sign=8488206960d0f703e6b292dc3cc2503d/6159252dd42a28343a00407559b5c9ea15cebf2d.jpg", holder.image);
				break;
				}
				
			}
			
			else {
				((MyApplication) ((Activity)context).getApplication()).getThumbCache().loadImage((String) items.get(position), holder.image, R.drawable.loading);
				// Example: with limit 7 at position 3 the overlay is visible, while with limit 4,
				// or at any other position, it is hidden. Both directions are set because the cell
				// may be recycled.
				if (position == 3 && limit > 4) {
					holder.overlayLayout.setVisibility(View.VISIBLE);
				} else {
					holder.overlayLayout.setVisibility(View.GONE);
				}
			}
			
			
		return convertView;
	}

}
