/*
 * Supplies the BlogListActivity pager. a() returns 2, and a(View,int) builds a new
 * BlogListPageView over allItems for position 0 or myItems for position 1. It adds the view to the
 * ViewPager and records it in views, which b(View,int) reads to remove it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class BlogListPagerAdapter extends android.support.v4.view.i {
	final BlogListActivity activity;
	private ArrayList views = new ArrayList();
	private List data = new ArrayList();

	BlogListPagerAdapter(BlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int a() {
		return 2;
	}

	@Override
	public final boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object a(View container, int position) {
		if (position == 0) {
			data = activity.allItems;
		} else if (1 == position) {
			data = activity.myItems;
		}

		BlogListPageView pageView = new BlogListPageView(activity, activity, data);
		// views is padded with nulls so that set(position) works beyond its current size. For
		// example, a first call for position 1 adds two nulls and then sets index 1.
		while (views.size() <= position) {
			views.add(null);
		}
		views.set(position, pageView);
		((ViewPager) container).addView(pageView);
		return pageView;
	}

	@Override
	public final void b(View container, int position) {
		if (views.size() > position) {
			((ViewPager) container).removeView(((View) views.get(position)));
		}
	}
}
