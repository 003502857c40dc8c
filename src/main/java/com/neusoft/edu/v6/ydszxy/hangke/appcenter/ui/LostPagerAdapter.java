/*
 * Pager adapter for the two lost-and-found tabs. Each time the pager asks for a page, it builds a
 * new LostListPageView from the activity's first or second item list and adds it to the container.
 * The page count is fixed at 2.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.view.i;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 失物招领页面适配器
 */
final class LostPagerAdapter extends i {

	final LostAllListActivity activity;

	/**
	 * Removal in b looks up views here by position.
	 */
	private ArrayList pages = new ArrayList();

	/**
	 * Holds the list given to the last page built.
	 */
	private List pageItems = new ArrayList();

	LostPagerAdapter(LostAllListActivity act) {
		activity = act;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.i#a(android.view.View, int)
	 */
	@Override
	public Object a(View container, int position) {

		// Position 0 shows firstItems and 1 shows secondItems; any other position would reuse the
		// previous pageItems.
		if (position == 0) {
			pageItems = activity.firstItems;
		} else if (1 == position) {
			pageItems = activity.secondItems;
		}
		// The position is passed as which, so page 0 gets showAll true and page 1 gets false.
		LostListPageView pageView = new LostListPageView(activity, activity, pageItems,position);

		((ViewPager) container).addView(pageView);

		return pageView;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.i#a()
	 */
	@Override
	public int a() {
		return 2;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.i#a(android.view.View, java.lang.Object)
	 */
	@Override
	public boolean a(View container, Object object) {
		// Returns true only when both arguments are the same object.
		return container == object;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.i#b(android.view.View, int)
	 */
	@Override
	public void b(View container, int position) {

		// A view is removed only if pages has more entries than position; otherwise the call does
		// nothing.
		if (pages.size() > position) {
			((ViewPager) container).removeView((View) pages.get(position));
		}
	}
}
