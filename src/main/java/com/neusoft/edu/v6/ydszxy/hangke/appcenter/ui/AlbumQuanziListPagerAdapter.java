/*
 * Pager adapter subclass of i for the circle album list, with a fixed count of 2 pages: position 0
 * builds a page view over the activity's myAlbums, and position 1 builds one over circleAlbums
 * with tabType 1.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.view.i;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class AlbumQuanziListPagerAdapter extends i
{
  AlbumQuanziListPagerAdapter(AlbumQuanziListActivity activity)
  {
    this.views = new ArrayList();
    this.currentList = new ArrayList();
    this.activity = activity;
  }

  // removes the page at the given position
  @Override
  public final void b(View container, int position)
  {
    if (this.views.size() > position)
      ((ViewPager)container).removeView((View)this.views.get(position));
  }

  // number of pages
  @Override
  public final int a()
  {
    return 2;
  }

  // creates the page for the given position
  @Override
  public final Object a(View container, int position)
  {
    // The page keeps a reference to whichever list object the activity holds at this moment; any
    // index other than 0 or 1 reuses the previous currentList.
    if (position == 0)
      this.currentList =this.activity.myAlbums;
    else if (1 == position)
      this.currentList = this.activity.circleAlbums;

    AlbumQuanziListPageView pageView = 
      new AlbumQuanziListPageView(this.activity, this.activity, this.currentList, position);

    ((ViewPager)container).addView(pageView);
    return pageView;
  }

  // whether the page view is the given object
  @Override
  public final boolean a(View view, Object object)
  {
    // Identity comparison holds because the object returned at creation is the same page view
    // added to the container.
    return view == object;
  }

  final AlbumQuanziListActivity activity;
  private List currentList;
  private ArrayList views;
}
