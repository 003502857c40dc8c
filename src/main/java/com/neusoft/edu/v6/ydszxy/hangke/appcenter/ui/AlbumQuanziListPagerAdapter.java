package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.view.i;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class AlbumQuanziListPagerAdapter extends i
{
  AlbumQuanziListPagerAdapter(AlbumQuanziListActivity paramAlbumQuanziListActivity)
  {
    this.views = new ArrayList();
    this.currentList = new ArrayList();
    this.activity = paramAlbumQuanziListActivity;
  }

  // removes the page at the given position
  @Override
  public final void b(View paramView, int paramInt)
  {
    if (this.views.size() > paramInt)
      ((ViewPager)paramView).removeView((View)this.views.get(paramInt));
  }

  // number of pages
  @Override
  public final int a()
  {
    return 2;
  }

  // creates the page for the given position
  @Override
  public final Object a(View paramView, int paramInt)
  {
    if (paramInt == 0)
      this.currentList =this.activity.myAlbums;
    else if (1 == paramInt)
      this.currentList = this.activity.circleAlbums;

    AlbumQuanziListPageView localAlbumQuanziPageView = 
      new AlbumQuanziListPageView(this.activity, this.activity, this.currentList, paramInt);

    ((ViewPager)paramView).addView(localAlbumQuanziPageView);
    return localAlbumQuanziPageView;
  }

  // whether the page view is the given object
  @Override
  public final boolean a(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  final AlbumQuanziListActivity activity;
  private List currentList;
  private ArrayList views;
}
