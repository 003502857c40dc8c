/*
 * Shows OfficeItem rows in a list, or a single load-failure row when the list is null or empty.
 * setItems swaps the list and the showButton flag together and asks the view to refresh. Each
 * content row is inflated anew, and its views are stored in an ActionHolder tag. When the button
 * is shown, it gets an OAListClickListener bound to the item's template instance id, and that
 * listener calls back into the hosting activity through the shared context field.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.api.office.OfficeItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.List;

public final class ActionListAdapter extends BaseAdapter {
	private List items;
	boolean showButton;
	/**
	 * Must be an Activity for inflation here, and an OAAllListActivity whenever button clicks are
	 * wired, since the listener casts it.
	 */
	Context context;
	public ActionListAdapter(Context con) {
		context = con;
	}

	/**
	 * Update data source.
	 */
	public final void setItems(List items, boolean showButton) {
		this.items = items;
		this.showButton=showButton;
		notifyDataSetChanged();
	}

	public final int getCount() {
		// Null or empty still reports 1, matching the failure row drawn by getView.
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
			result = ((Activity)context).getLayoutInflater().inflate(
					R.layout.list_item_load_fail, parent, false);
			return result;
		}
		// This item is content full of information.
		result = ((Activity)context).getLayoutInflater().inflate(
				R.layout.list_item_my_app, null);

		OfficeItem oa= (OfficeItem)items.get(position);
		ActionHolder holder = new ActionHolder();
		holder.actionButton = (Button) result.findViewById(R.id.state_button);
		holder.title = (TextView) result.findViewById(R.id.title);

		holder.icon = (ImageView) result.findViewById(R.id.isread);
		holder.detail = (TextView) result.findViewById(R.id.content);
		result.setTag(holder);
		holder.title.setText(oa.btitle);

		holder.icon.setVisibility(View.GONE);
		holder.detail.setText(oa.createUserName + "--" + oa.deptName+" "+oa.createTime);
		
		String oaKey = oa.templateInstanceId;
		if (showButton) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setOnClickListener(new OAListClickListener(this,oaKey));
		} else {
			holder.actionButton.setVisibility(View.GONE);
		}
		
		return result;
	}
}
// end of ActionListAdapter
