/*
 * Binds a list of PhotoInfo objects to grid cells, inflating the picture item layout only when no
 * recycled view is given and keeping its IconHolder in the view tag. On every bind the icon height
 * is recomputed from the screen width, then the image is requested from the application's large
 * thumbnail cache or replaced by the loading drawable. The context must be an Activity whose
 * application is MyApplication, because both the inflater and the cache are reached by casting it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.album.PhotoInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

public final class AppIconAdapter extends BaseAdapter {
	
	private Context context;
	private List items;
	
	public AppIconAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Replaces the list reference and redraws; passing null makes getCount report 0 rows.
	 */
	public void setItems(List items){
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		// Requires setItems to have been called with a non-null list; elements are untyped and are
		// cast to PhotoInfo in getView.
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconHolder holder;
		// 使用LayoutInflater动态载入布局
		if(null == convertView ){
			convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.appcenter_pictures_item, parent, false);
			holder = new IconHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (IconHolder)convertView.getTag();
		}
		
		PhotoInfo photoInfo = (PhotoInfo)items.get(position);
		// 按屏幕宽度设置缩略图的高度
		ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
		Log.d("zhm", "layout height0: " + params.height);
		Log.d("zhm", "layout width0: " + params.width);
		// Integer division of the screen width less 38 pixels by four; for a 1080-pixel screen,
		// (1080 - 38) / 4 = 260.
		params.height = (DeviceUtils.getScreenWidth(this.context) - 18 - 20) / 4;
		holder.icon.setLayoutParams(params);  
		
		// URLs that are null, empty or the literal "null" are skipped, and the cell shows the
		// loading placeholder instead.
		if(photoInfo.photoId100 != null && !photoInfo.photoId100.equals("") && !photoInfo.photoId100.equals("null")) {
			((MyApplication) ((Activity)context).getApplication()).getLargeThumbCache()
			.loadImage(photoInfo.photoId100, holder.icon, R.drawable.loading);
		} else {
			// The tag and the image are both reset because a recycled cell may have held a loaded
			// URL before.
			holder.icon.setTag(null);
			holder.icon.setImageResource(R.drawable.loading);
		}
		
		return convertView;
	}

}
