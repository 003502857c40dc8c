/*
 * Lists LostInfo entries, each row showing title, type icon, status label, HTML remark and avatar.
 * When the list is null or empty, it shows a single load-failure row instead. setItems replaces
 * the list and refreshes. Each content row is inflated fresh, and its views are collected into a
 * StatusItemHolder tag. Type and status come from string codes: infoType picks the lost or found
 * icon, and lostStatus decides whether the status label shows.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.a.lostfound.LostInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

public final class StatusItemAdapter extends BaseAdapter {

	private List items;
	private Context context;

	public StatusItemAdapter(Context context) {
		this.context = context;
	}

	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return items != null && items.size() > 0 ? items.size() : 1;
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		// A emtpy list is a special case.
		if (items == null || items.size() < 1) {
			result = ((Activity) context).getLayoutInflater().inflate(
					R.layout.list_item_load_fail, parent, false);
			return result;
		}
		// This item is content full of information.
		result = ((Activity) context).getLayoutInflater().inflate(
				R.layout.list_item_my_lost, null);

		LostInfo info = (LostInfo) items.get(position);
		StatusItemHolder holder = new StatusItemHolder();
		holder.image = (ImageView) result.findViewById(R.id.image);
		holder.title = (TextView) result.findViewById(R.id.title);
		holder.remark = (TextView) result.findViewById(R.id.content);
		holder.icon = (ImageView) result.findViewById(R.id.info_type);
		holder.status = (TextView) result.findViewById(R.id.lost_status);
		result.setTag(holder);

		// Type "0" uses the lost icon and "1" the found icon; any other type leaves title and icon
		// untouched but still shows the remark. Both codes must be non-null.
		if (info.infoType.equals("0")) {
			holder.title.setText(info.goodsName);
			holder.icon.setBackgroundResource(R.drawable.lost_list_info_type);
			
			// Status "0" hides the status label; any other value shows it.
			if (info.lostStatus.equals("0")) {
				holder.status.setVisibility(View.GONE);
			} else {
				holder.status.setVisibility(View.VISIBLE);
			}
		} else if (info.infoType.equals("1")) {
			holder.title.setText(info.goodsName);
			holder.icon.setBackgroundResource(R.drawable.found_list_info_type);
			if (info.lostStatus.equals("0")) {
				holder.status.setVisibility(View.GONE);
			} else {
				holder.status.setVisibility(View.VISIBLE);
			}
		} 
		holder.remark.setText(Html.fromHtml(info.goodsRemark));

		// The user-item drawable is shown first; a usable avatar replaces it through the cache,
		// with the anonymous drawable as placeholder.
		holder.image.setImageResource(R.drawable.user_item);
		if (info.infoUserAvatar != null && !info.infoUserAvatar.equals("")
				&& !info.infoUserAvatar.equals("null")) {
			MyApplication mapplication = (MyApplication)((Activity)this.context).getApplication();
			mapplication.getThumbCache().loadImage(info.infoUserAvatar, holder.image,
					R.drawable.anonymity_normal);
		}
		return result;
	}

}
