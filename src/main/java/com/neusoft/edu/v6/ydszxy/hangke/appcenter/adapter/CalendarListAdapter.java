/*
 * Lists calendar subscriptions, each with a name, a description and a button that asks the host
 * activity to confirm removing it. When the list is null or empty, the adapter still reports one
 * row and draws a placeholder layout for it instead of leaving the list blank.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.edu.calendar.CalendarInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.List;

public final class CalendarListAdapter extends BaseAdapter {
	
	Context context;
	private List items;
	
	public CalendarListAdapter(Context context) {
		this.context = context;
	}
	
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list reports a count of 1, for the placeholder row that getView draws.
		if(items != null && items.size() > 0){
			return items.size();
		}else{
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		// Only valid when items holds an entry at that position; the placeholder row has none.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convView;
		if(items != null && items.size() > 0){
			convView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_calendar_service, null);
			CalendarInfo ci = (CalendarInfo)items.get(position);
			// A new row and holder are built on every call. The holder is tagged on the view, and
			// the button gets its own listener carrying this row's resourceId.
			CalendarListHolder holder = new CalendarListHolder(this);
			// 服务名称，服务描述，取消订阅
			holder.titleView = (TextView) convView.findViewById(R.id.item_service_title);
			holder.contentView = (TextView) convView.findViewById(R.id.item_service_content);
			holder.actionButton = (Button) convView.findViewById(R.id.item_service_action);
			convView.setTag(holder);
			
			//日历id
			String id = ci.resourceId;
			//取消订阅
			holder.actionButton.setOnClickListener(new CalendarItemClickListener(this, id));
					
			holder.titleView.setText(ci.calName);
			holder.contentView.setText(ci.calDescription);
			
		} else {
			//列表为空时显示一个空的View
			convView = ((Activity) context).getLayoutInflater().inflate(R.layout.empty_item, parent, false);
		}
		
		return convView;
	}
}
