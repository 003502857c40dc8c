/*
 * Supplies the two mail pages. a() returns 2. a(View, int) builds an OfficeMailListPageView over
 * the activity's inbox list at position 0 or outbox list at position 1, adds it to the ViewPager
 * and returns it. a(View, Object) matches only when the view and the object are the same instance.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class OfficeMailListPagerAdapter extends android.support.v4.view.i {

	final OfficeMailListActivity activity;
	private ArrayList views;
	private List items;

	OfficeMailListPagerAdapter(OfficeMailListActivity activity) {

		views = new ArrayList();
		items = new ArrayList();
		this.activity = activity;
	}

	@Override
	public final int a() {
		return 2;
	}

	@Override
	public final Object a(View view, int position) {
		if (0 == position) {
			items = activity.inboxItems;
		} else if (1 == position) {
			items = activity.outboxItems;
		}
		OfficeMailListPageView page = new OfficeMailListPageView(activity,
				activity, items);
		((ViewPager) view).addView(page);
		return page;
	}

	@Override
	public final boolean a(View view, Object obj) {
		boolean flag;
		if (view == obj) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public final void b(View view, int position) {
		if (views.size() > position) {
			((ViewPager) view).removeView((View) views.get(position));
		}
	}

}
