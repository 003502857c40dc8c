/*
 * Pager adapter for the two album tabs. It reports two pages and, for each position, builds a new
 * AlbumListPageView over the activity's list for that position (0 own albums, 1 friend albums) and
 * adds it to the ViewPager container. A page view matches the object returned for it only by
 * identity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class AlbumPagerAdapter extends android.support.v4.view.i {
	private ArrayList pageViews = new ArrayList();
	private List pageData = new ArrayList();
	final AlbumPersonalListActivity activity;

	AlbumPagerAdapter(AlbumPersonalListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int a() {
		return 2;
	}

	@Override
	public final Object a(View container, int position) {
		if (position == 0) {
			pageData = activity.ownAlbums;
		} else if (1 == position) {
			pageData = activity.friendAlbums;
		}

		AlbumListPageView pageView = new AlbumListPageView(activity,
				activity, pageData, position);
		((ViewPager) container).addView(pageView);

		return pageView;
	}

	@Override
	public final boolean a(View view, Object obj) {
		return view == obj;
	}

	@Override
	public final void b(View container, int position) {
		if (pageViews.size() > position) {
			((ViewPager) container).removeView((View) pageViews
					.get(position));
		}
	}
}
