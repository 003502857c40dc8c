/*
 * List adapter for filter options. It holds a list of ActivityFilterOption objects, draws each one
 * as a radio-style row, and marks the row at selectedPosition as chosen. The tab listeners swap in
 * the list and the selected index. A row click goes back to the owning filter view through
 * ActivityFilterOptionClickListener.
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

/**
 * 选项适配器
 */
public final class ActivityFilterOptionAdapter extends BaseAdapter {
	
	final ActivityFilterView owner;

	private Context context;
	
	private List items;

	/**
	 * Index of the checked row, 0 by default. Setting it alone does not redraw, so the tab
	 * listeners set it before calling setItems.
	 */
	public int selectedPosition = 0;

	public ActivityFilterOptionAdapter(ActivityFilterView filterView, Context context) {
		super();
		items = new ArrayList();
		owner = filterView; 
		this.context = context;
	}

	/**
	 * Replaces the list reference without copying it and refreshes the rows; a null list shows no
	 * rows.
	 */
	public final void setItems(List list) {
		items = list;
		notifyDataSetChanged();
	}

	public final int getCount() {
		int result;
		if (items != null) {
			result = items.size();
		} else {
			result = 0;
		}
		return result;
	}

	public final Object getItem(int position) {
        return items.get(position);
	}

	public final long getItemId(int position) {
        return (long)position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Every row is inflated fresh and gets a new holder. items must hold ActivityFilterOption objects.
		View view = ((Activity)context).getLayoutInflater().inflate(
				R.layout.list_item_text, parent, false);
		ActivityFilterOptionViewHolder holder = new ActivityFilterOptionViewHolder(this, view);
		view.setTag(holder);
		ActivityFilterOption data = (ActivityFilterOption)items.get(position);
		// Only the row at selectedPosition gets the selected radio icon and the check mark; every
		// other row hides the mark.
		if (selectedPosition == position) { 
			holder.icon.setImageResource(R.drawable.radio_selected);
			holder.checkMark.setVisibility(View.VISIBLE);
		} 
		else {
			holder.icon.setImageResource(R.drawable.radio_unselected);
			holder.checkMark.setVisibility(View.GONE);
		}
		holder.title.setText(data.text);
		// Each row gets its own listener that holds its position, so a click reports that index to
		// the filter view.
		view.setOnClickListener(new ActivityFilterOptionClickListener(this, position));
		holder.arrow.setVisibility(View.VISIBLE);
		return view;
	}
}
