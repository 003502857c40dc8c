/*
 * Row of dot images that marks which page of a paged view is showing. setPageCount rebuilds one
 * ImageView per page, and setCurrentPage then swaps the selected and unselected drawables between
 * the old and new positions. Both drawables are loaded once in the constructors and shared by
 * every dot. Until setPageCount gives a nonzero count, setCurrentPage returns early, so the list
 * is never read before it exists.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout
{
  /**
   * Holds the dots in page order, so index i is the image for page i. It stays null until
   * setPageCount runs with a new count.
   */
  private ArrayList indicatorViews;
  private Drawable selectedDrawable;
  private Drawable unselectedDrawable;
  private Context context;
  private int pageCount = 0;
  private int currentPage = 0;

  public PageIndicator(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    Resources resources = this.context.getResources();
    this.unselectedDrawable = resources.getDrawable(R.drawable.page_indicator_normal);
    this.selectedDrawable = resources.getDrawable(R.drawable.page_indicator_selected);
  }

  public PageIndicator(Context context)
  {
    super(context);
    this.context = context;
    Resources resources = this.context.getResources();
    this.unselectedDrawable = resources.getDrawable(R.drawable.page_indicator_normal);
    this.selectedDrawable = resources.getDrawable(R.drawable.page_indicator_selected);
  }

  public final void setCurrentPage(int page)
  {
    // Out-of-range pages are ignored, and with a count of 0 every page is out of range. The page
    // already shown is also ignored, so each call changes exactly two images or none.
    if ((page >= this.pageCount) || (page < 0) || (page == this.currentPage))
      return;
    ((ImageView)this.indicatorViews.get(page)).setImageDrawable(this.selectedDrawable);
    ((ImageView)this.indicatorViews.get(this.currentPage)).setImageDrawable(this.unselectedDrawable);
    this.currentPage = page;
  }

  public final void setPageCount(int pageCount)
  {
    // An unchanged count keeps the existing dots and the current selection. Any other count
    // rebuilds from scratch, and a count of 0 leaves an empty row.
    if (this.pageCount == pageCount)
      return;
    this.pageCount = pageCount;
    removeAllViews();
    // the rebuilt indicators start with the first page selected
    this.currentPage = 0;
    this.indicatorViews = new ArrayList();
    for (int i = 0; i < this.pageCount; i++)
    {
      ImageView indicator = new ImageView(this.context);
      indicator.setPadding(5, 0, 5, 0);
      addView(indicator);
      if (i != 0)
      {
        indicator.setImageDrawable(this.unselectedDrawable);
        this.indicatorViews.add(indicator);
      }
      else
      {
        indicator.setImageDrawable(this.selectedDrawable);
        this.indicatorViews.add(indicator);
      }
    }
  }
}
