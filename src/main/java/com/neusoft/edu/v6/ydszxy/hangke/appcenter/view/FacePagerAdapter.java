/*
 * Pages of the face picker. a() gives the page count from faces and pageSize. a(View, int) builds
 * a GridView page with FaceGridAdapter and FaceItemClickListener, adds it to the ViewPager and
 * records it by position, and b(View, int) removes the recorded view.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.support.v4.view.ViewPager;
import android.support.v4.view.i;
import android.view.View;
import android.widget.GridView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;

final class FacePagerAdapter extends i {
	FacePagerAdapter(FaceView faceView) {
		this.faceView = faceView;
	}

	final FaceView faceView;
	
	private ArrayList pageViews = new ArrayList();

	@Override
	public final int a() {
		if (faceView.faces != null) {
			// Rounds up: 50 faces with pageSize 21 give 3 pages; null faces give 0.
			if (faceView.faces.size() % faceView.pageSize > 0) {
				return faceView.faces.size() / faceView.pageSize + 1;
			} else {
				return faceView.faces.size() / faceView.pageSize;
			}
		} else {
			return 0;
		}
	}

	@Override
	public final Object a(View container, int position) {
		// Each call builds a fresh grid for page position and adds it to the pager.
		View view = faceView.host.getLayoutInflater().inflate(R.layout.layout_expression_item, null);
		GridView gridView = (GridView) view.findViewById(R.id.gv_keyboard_group_item);
		gridView.setAdapter(new FaceGridAdapter(faceView, position));
		gridView.setOnItemClickListener(new FaceItemClickListener(this, position));
		((ViewPager) container).addView(view);
		// Pads with nulls so set works for any position, even one reached before lower ones.
		while (pageViews.size() <= position) {
			pageViews.add(null);
		}
		pageViews.set(position, view);
		return view;
	}

	@Override
	public final boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public final void b(View container, int position) {
		// Skips positions never recorded.
		if (pageViews.size() > position) {
			((ViewPager) container).removeView((View) pageViews.get(position));
		}
	}
}
