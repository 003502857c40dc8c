/*
 * Backs the filter panel's list with FilterOption rows, showing the selected radio icon and the
 * badge only on the row at selectedIndex. Each row gets a PositionClickListener that carries its
 * position. The panel sets selectedIndex and then calls setItems whenever the tab changes.
 */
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
  /**
   * The row to mark as selected; FilterPanel and its tab listeners write it directly.
   */
  public int selectedIndex = 0;
  
  public FilterOptionAdapter(FilterPanel panel, Context context)
  {
    this.panel = panel;
    this.context = context;
  }
  
  public final int getCount()
  {
    // A null list reports zero rows instead of failing.
    if (this.items != null) {
      return this.items.size();
    }
    return 0;
  }
  
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  public final long getItemId(int position)
  {
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // The context must be an Activity for this cast. A new row is inflated on every call, and any
    // convertView passed in is discarded.
    convertView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.filter_option_item, parent, false);
    ItemViewHolder holder = new ItemViewHolder(this, convertView);
    convertView.setTag(holder);
    FilterOption option = (FilterOption)this.items.get(position);
    if (this.selectedIndex == position)
    {
      holder.icon.setImageResource(R.drawable.radio_selected);
      holder.badge.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.icon.setImageResource(R.drawable.radio_unselected);
      holder.badge.setVisibility(View.GONE);
    }
    holder.title.setText(option.label);
    // The listener captures this row's position, so a tap can be mapped back to its index.
    convertView.setOnClickListener(new PositionClickListener(this, position));
    holder.arrow.setVisibility(View.VISIBLE);
    return convertView;
  }
  
  public final void setItems(List items)
  {
    this.items = items;
    // The redraw uses whatever selectedIndex holds at this moment.
    notifyDataSetChanged();
  }
}
