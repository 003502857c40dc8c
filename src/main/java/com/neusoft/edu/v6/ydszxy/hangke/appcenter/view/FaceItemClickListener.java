/*
 * Appends the face name for a tapped grid cell to the host's edit content. The index pageIndex *
 * pageSize + position must line up with the same order in faces.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class FaceItemClickListener implements AdapterView.OnItemClickListener {
	FaceItemClickListener(FacePagerAdapter facePagerAdapter, int pageIndex) {
		super();
		this.facePagerAdapter = facePagerAdapter;
		this.pageIndex = pageIndex;
	}

	private final FacePagerAdapter facePagerAdapter;
	
	private final int pageIndex;

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		facePagerAdapter.faceView.host.appendEditContent(facePagerAdapter.faceView.faceNames[pageIndex * facePagerAdapter.faceView.pageSize + position]);
	}
}
