package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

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
    paramView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.filter_option_item, paramViewGroup, false);
    ItemViewHolder localItemViewHolder = new ItemViewHolder(this, paramView);
    paramView.setTag(localItemViewHolder);
    FilterOption localFilterOption = (FilterOption)this.items.get(paramInt);
    if (this.selectedIndex == paramInt)
    {
      localItemViewHolder.icon.setImageResource(R.drawable.radio_selected);
      localItemViewHolder.badge.setVisibility(0);
    }
    else
    {
      localItemViewHolder.icon.setImageResource(R.drawable.radio_unselected);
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
