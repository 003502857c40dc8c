/*
 * Supplies the BlogMyselfListActivity pager. a() returns 2, and a(View,int) builds a new
 * BlogMyselfListPageView over allItems for position 0 or myItems for position 1, then adds it to
 * the ViewPager.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class BlogMyselfListPagerAdapter extends android.support.v4.view.i {
    final BlogMyselfListActivity activity;
    private ArrayList views = new ArrayList();
    private List data = new ArrayList();

    BlogMyselfListPagerAdapter(BlogMyselfListActivity activity) {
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

        // Each call builds a new page view that holds the activity's list object chosen above.
        // a(View,Object) matches that view by identity to the object returned here.
        BlogMyselfListPageView pageView = new BlogMyselfListPageView(activity, activity, data);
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
