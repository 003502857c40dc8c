package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FilterOptionAdapter
  extends BaseAdapter
{
  private Context context;
  private List items = new ArrayList();
  final FilterPanel panel;
  public int selectedIndex = 0;
  
  public FilterOptionAdapter(FilterPanel paramFilterPanel, Context paramContext)
  {
    this.panel = paramFilterPanel;
    this.context = paramContext;
  }
  
  public final int getCount()
  {
    if (this.items != null) {
      return this.items.size();
    }
    return 0;
  }
  
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    paramView = ((Activity)this.context).getLayoutInflater().inflate(2130903042, paramViewGroup, false);
    ItemViewHolder localItemViewHolder = new ItemViewHolder(this, paramView);
    paramView.setTag(localItemViewHolder);
    FilterOption localFilterOption = (FilterOption)this.items.get(paramInt);
    if (this.selectedIndex == paramInt)
    {
      localItemViewHolder.icon.setImageResource(2130837789);
      localItemViewHolder.badge.setVisibility(0);
    }
    else
    {
      localItemViewHolder.icon.setImageResource(2130837788);
      localItemViewHolder.badge.setVisibility(8);
    }
    localItemViewHolder.title.setText(localFilterOption.label);
    paramView.setOnClickListener(new PositionClickListener(this, paramInt));
    localItemViewHolder.arrow.setVisibility(0);
    return paramView;
  }
  
  public final void setItems(List paramList)
  {
    this.items = paramList;
    notifyDataSetChanged();
  }
}
