package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;

/**
 * Shows one ImageView per page. indicatorViews keeps them in child order, so a list index equals a
 * page index.
 */
public class PageIndicator extends LinearLayout
{
  private ArrayList indicatorViews;
  private Drawable selectedDrawable;
  private Drawable unselectedDrawable;
  private Context context;
  private int pageCount = 0;
  private int currentPage = 0;

  public PageIndicator(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
    Resources localResources = this.context.getResources();
    this.unselectedDrawable = localResources.getDrawable(R.drawable.page_indicator_normal);
    this.selectedDrawable = localResources.getDrawable(R.drawable.page_indicator_selected);
  }

  public PageIndicator(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    Resources localResources = this.context.getResources();
    this.unselectedDrawable = localResources.getDrawable(R.drawable.page_indicator_normal);
    this.selectedDrawable = localResources.getDrawable(R.drawable.page_indicator_selected);
  }

  /**
   * Out-of-range indices and the already selected page are ignored. While the page count is still
   * 0, every call returns early.
   */
  public final void setCurrentPage(int paramInt)
  {
    if ((paramInt >= this.pageCount) || (paramInt < 0) || (paramInt == this.currentPage))
      return;
    ((ImageView)this.indicatorViews.get(paramInt)).setImageDrawable(this.selectedDrawable);
    ((ImageView)this.indicatorViews.get(this.currentPage)).setImageDrawable(this.unselectedDrawable);
    this.currentPage = paramInt;
  }

  /**
   * An unchanged count returns early and keeps the current selection. Any other count rebuilds
   * every view, and a count of 0 or less leaves none.
   */
  public final void setPageCount(int paramInt)
  {
    if (this.pageCount == paramInt)
      return;
    this.pageCount = paramInt;
    removeAllViews();
    // the rebuilt indicators start with the first page selected
    this.currentPage = 0;
    this.indicatorViews = new ArrayList();
    for (int i = 0; i < this.pageCount; i++)
    {
      ImageView localImageView = new ImageView(this.context);
      // 5 px on each side puts neighbouring indicators 10 px apart.
      localImageView.setPadding(5, 0, 5, 0);
      addView(localImageView);
      if (i != 0)
      {
        localImageView.setImageDrawable(this.unselectedDrawable);
        this.indicatorViews.add(localImageView);
      }
      else
      {
        localImageView.setImageDrawable(this.selectedDrawable);
        this.indicatorViews.add(localImageView);
      }
    }
  }
}
