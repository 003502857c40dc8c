/*
 * RelativeLayout whose setSelectedIndex marks an index in indicatorAdapter, refreshes it, and
 * posts an empty message with that index 100 ms later. indicatorAdapter must be set before the
 * first call.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

public final class DelayedSelectView extends RelativeLayout {

	public SelectableListAdapter indicatorAdapter;
	
	private Handler handler = new Handler();
	
	public DelayedSelectView(Context context) {
		super(context);
	}

	protected final void setSelectedIndex(int index) {
		indicatorAdapter.selectedPosition = index;
		indicatorAdapter.notifyDataSetChanged();
		handler.sendEmptyMessageDelayed(index, 100);
	}
}
