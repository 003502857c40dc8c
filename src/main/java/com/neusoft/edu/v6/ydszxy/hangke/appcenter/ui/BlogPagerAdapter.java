/*
 * Pager adapter for the two blog tabs of BlogPersonalListActivity. For position 0 it builds a page
 * view over the activity's allItems, and for 1 over myItems. It adds that page to the ViewPager
 * and keeps it in pageViews by position, so b can later remove that same view.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class BlogPagerAdapter extends android.support.v4.view.i {
	final BlogPersonalListActivity activity;
	private ArrayList pageViews;
	private List currentItems;

	BlogPagerAdapter(BlogPersonalListActivity blogpersonallistactivity) {
		this.pageViews = new ArrayList();
		this.currentItems = new ArrayList();
		this.activity = blogpersonallistactivity;
	}

	@Override
	public final int a() {
		return 2;
	}

	@Override
	public final Object a(View view, int position) {
		// Any other position keeps the list chosen on the previous call.
		if (position == 0) {
			this.currentItems = this.activity.allItems;
		} else if ((1 == position)) {
			currentItems = this.activity.myItems;
		}
		BlogPersonalListPageView itempage = new BlogPersonalListPageView(this.activity, this.activity, currentItems);

		// Pads with nulls so set works for a position not yet seen; for example, building position
		// 1 first grows the list from 0 to 2 entries and leaves slot 0 null.
		while (pageViews.size() <= position) {
			pageViews.add(null);
		}
		pageViews.set(position, itempage);
		((ViewPager) view).addView(itempage);
		return itempage;
	}

	@Override
	public final boolean a(View view, Object obj) {
		boolean result;
		// True only for the same instance, since each page object returned above is itself the
		// view added to the pager.
		if (view == obj) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public final void b(View view, int position) {
		// Positions that were never built are skipped instead of indexing past the end.
		if (pageViews.size() > position) {
			((ViewPager) view).removeView((View) pageViews.get(position));
		}
	}
}
