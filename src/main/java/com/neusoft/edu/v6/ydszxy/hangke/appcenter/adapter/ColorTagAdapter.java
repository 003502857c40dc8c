/*
 * Feeds image-topped rows cycling over a small list of labels. The constructor adds an empty
 * string to an empty list, changing the caller's list, so its size is at least one afterwards.
 * getCount gives 1 for a single item and Integer.MAX_VALUE otherwise, and getItem and getView wrap
 * positions with modulo. Views are recycled through ColorTagHolder tags.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BaseActivity;

import java.util.List;

/**
 * Adapter that repeats its items endlessly; an empty list gets one blank entry.
 */
public final class ColorTagAdapter extends BaseAdapter {
	private List items = null;
	private LayoutInflater inflater = null;
	private BaseActivity host;

	public ColorTagAdapter(BaseActivity host, List items) {
		this.host = host;
		this.items = items;
		if (this.items.size() == 0) {
			this.items.add(new String());
		}
		inflater = LayoutInflater.from(host);
	}

	public final int getCount() {
		return items.size() == 0 ? 1 : items.size() == 1 ? 1 : Integer.MAX_VALUE;
	}

	public final Object getItem(int position) {
		return items != null && items.size() > 0 ? items.get(position % items
				.size()) : null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Negative positions are shifted up by one list length before the modulo.
		int index = position < 0 ? position + items.size() : position;
		if (convertView == null) {
			ColorTagHolder holder = new ColorTagHolder(this);
			convertView = inflater.inflate(R.layout.list_item_image_top, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.top_image);
			holder.label = (TextView) convertView.findViewById(R.id.top_label);
			convertView.setTag(holder);
		}
		if (items != null && items.size() > 0) {
			ColorTagHolder holder = (ColorTagHolder) convertView.getTag();
			// The index picks both icon and label: with three items, position 7 gives 7 % 3 = 1,
			// the second icon and the second label.
			int m = index % items.size();
			switch (m) {
			case 0:
				holder.icon.setBackgroundResource(R.drawable.ic_launcher);
				break;
			case 1:
				holder.icon.setBackgroundResource(R.drawable.con_news);
				break;
			case 2:
				holder.icon.setBackgroundResource(R.drawable.con_desc);
				break;
			default:
				holder.icon.setBackgroundResource(R.drawable.ic_launcher);
				break;			
			}
			holder.label.setText((CharSequence) items.get(m));
			// Label text is set but hidden, so only the icon shows.
			holder.label.setVisibility(View.GONE);
		}
		return convertView;
	}
}
// end of ColorTagAdapter
