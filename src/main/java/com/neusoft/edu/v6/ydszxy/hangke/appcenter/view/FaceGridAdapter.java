/*
 * Supplies one page of the face grid: the page index picks a pageSize slice of faceView.faces, and
 * each item is shown as an ImageView set to its resource id.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class FaceGridAdapter extends BaseAdapter {

	private int pageIndex = 0; // 第几页

	protected FaceGridAdapter(FaceView faceView, int pageIndex) {
		this.faceView = faceView;
		this.pageIndex = pageIndex;
	}
	
	private final FaceView faceView;

	/**
	 * With 50 faces and pageSize 21 there are 3 pages: pages 0 and 1 give 21 and the last gives 8.
	 * pageSize must not be zero.
	 */
	public final int getCount() {
		int c = 0;
		if ((faceView.faces.size() % faceView.pageSize) > 0) {
			c = (faceView.faces.size() / faceView.pageSize) + 1;
		} else {
			c = faceView.faces.size() / faceView.pageSize;
		}
		if (pageIndex < c - 1) { // 前几页
			return faceView.pageSize;
		} else {
			if (faceView.faces.size() % faceView.pageSize == 0) {
				return faceView.pageSize;
			} else {
				// 最后一页只显示剩余的表情
				return faceView.faces.size() % faceView.pageSize;
			}
		}
	}

	public final Object getItem(int position) {
		Object o = null;
		// Index is pageIndex * pageSize + position, e.g. page 2, position 3 gives 45; positions
		// out of range return null.
		if (position >= 0 && position < getCount()) {
			o = faceView.faces.get(pageIndex * faceView.pageSize + position);
		}
		return o;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The item layout's root must be an ImageView and faces items must be Integer resource
			// ids, because of the casts below.
			convertView = faceView.host.getLayoutInflater().inflate(R.layout.layout_expression_normal_item, parent, false);
		}
		((ImageView) convertView).setImageResource((Integer) getItem(position));
		return convertView;
	}
}
