/*
 * Inflates a new card view for each AppItem on every call and binds its title. An empty or null
 * list yields zero cards, unlike the list adapters beside it. The icon comes from a local resource
 * when one is given. Otherwise it is loaded through the application's thumbnail cache from a fixed
 * base address plus the item's icon path.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.api.comment.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

/**
 * Adapter for a grid of application cards, each an icon with a title.
 */
public final class CardAdapter extends BaseAdapter {
	private List items;
	private Context context;

	public CardAdapter(Context con) {
		context = con;
	}

	/**
	 * Update data source.
	 */
	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {		
		View result = ((Activity) context).getLayoutInflater().inflate(R.layout.grid_item_card, parent, false);
		CardHolder holder = new CardHolder(result);
		result.setTag(holder);
		AppItem app = (AppItem) items.get(position);
		holder.title.setText(app.appName);
		// A positive index is used directly as a drawable resource; zero or less falls through to
		// the remote icon, which is skipped when icon is null or equals the bare base address.
		if (app.index > 0) {
			holder.image.setBackgroundResource(app.index);
		} else if (app.icon != null && !app.icon.equals("http://portal.example/dcp/")) {
			MyApplication mapplication = (MyApplication) ((Activity) context).getApplication();
			mapplication.getThumbCache().loadImage("http://portal.example/dcp/"+app.icon,holder.image);
		}
		result.setTag(holder);
		return result;
	}
}
