package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Two pages: position 0 shows startedItems (my drafted OA), position 1 pendingItems (my to-do
 * OA). A new page view is built over the activity's current list each time.
 */
final class OAAllListPagerAdapter extends android.support.v4.view.i {

	final OAAllListActivity activity;

	OAAllListPagerAdapter(OAAllListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int a() {
		return 2;
	}

	@Override
	public final Object a(View view, int position) {
		List items = position == 1 ? activity.pendingItems : activity.startedItems;
		PullListPageView page = new PullListPageView(activity, activity, items, position);
		((ViewPager) view).addView(page);
		return page;
	}

	@Override
	public final boolean a(View view, Object obj) {
		return view == obj;
	}

	@Override
	public final void b(View view, int position) {
		// Nothing is kept here: the pager takes out its pages when a new adapter is set.
	}
}
