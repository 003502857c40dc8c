/*
 * Lists PimArticle entries as rows with a unit logo, title, source unit and friendly time. When
 * the list is null or empty, it shows a single load-failure row instead. Every content row is
 * inflated fresh with a SourceHolder tag. Logos load through the application's thumbnail cache
 * with a default placeholder; an empty logo shows the default directly.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.pim.PimArticle;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

public final class SourceItemAdapter extends BaseAdapter {

	private List items;
	private Context context;

	public SourceItemAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Update data source.
	 */
	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final int getCount() {
		// At least 1, leaving room for the failure row.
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
		result = ((Activity) context).getLayoutInflater().inflate(
				R.layout.list_item_source, null);
		SourceHolder holder = new SourceHolder(this, result);
		result.setTag(holder);

		PimArticle pim = (PimArticle) items.get(position);
		// Only the empty string is checked here, so unitLogo must be non-null.
		if(!pim.unitLogo.equals("")){
			MyApplication mapplication = (MyApplication) ((Activity) context)
			.getApplication();
			mapplication.getThumbCache().loadImage(pim.unitLogo, holder.icon,R.drawable.source_default);
		}else{
			holder.icon.setImageResource(R.drawable.source_default);
		}
		holder.name.setText(pim.title);
		// The unit name follows a fixed text prefix.
		holder.from.setText("\u6765\u81ea\uff1a" + pim.unitName);
		holder.date.setText(StringUtils.friendlyTime(pim.createTime));
		return result;
	}
}
