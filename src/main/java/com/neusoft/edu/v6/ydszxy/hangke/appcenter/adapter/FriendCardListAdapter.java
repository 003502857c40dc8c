/*
 * Feeds a list view with friend rows, one per FriendInfo set through setApps, each showing the
 * name, the mobile number or blank, a fixed portrait and a hidden badge. A null or empty list
 * becomes a single placeholder row. The context must be an Activity, whose inflater builds every
 * row anew.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.friend.FriendInfo;
import com.neusoft.edu.v6.ydszxy.hangke.R;

import java.util.List;

/**
 * 应用列表适配器
 */
public final class FriendCardListAdapter extends BaseAdapter {
	private Context context;
	private List apps;

	public FriendCardListAdapter(Context context) {
		this.context = context;
	}

	public final void setApps(List apps) {
		this.apps = apps;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// Example: three friends give 3, and a null or empty list gives 1, which is the
		// placeholder row.
		return (apps != null && apps.size() > 0) ? apps.size() : 1;
	}

	@Override
	public final Object getItem(int index) {
		// Only valid while the list has entries; on the placeholder row the list may be null.
		return apps.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		View view;
		if (apps != null && apps.size() > 0) {
			view = ((Activity) this.context).getLayoutInflater().inflate(
					R.layout.list_item3, parent, false);
			ViewHolder viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);

			FriendInfo app = (FriendInfo) this.apps.get(index);
			viewHolder.title.setText(app.userName);
			if (app.mobile == null) {
				viewHolder.subtitle.setText("");
			} else {
				viewHolder.subtitle.setText(app.mobile);
			}

			viewHolder.icon.setImageResource(R.drawable.portrait);

			viewHolder.badge.setVisibility(View.GONE);
		} else {
			view = ((Activity) this.context).getLayoutInflater().inflate(
					R.layout.no_nusoft_friend, parent, false);
		}

		return view;
	}
}
