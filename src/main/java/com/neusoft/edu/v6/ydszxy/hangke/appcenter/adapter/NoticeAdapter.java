package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.api.email.EmailItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;

import java.util.List;

/**
 * Adapter for inbox email rows; it reuses recycled rows only when they carry a NoticeHolder.
 */
public final class NoticeAdapter extends BaseAdapter {
	private List items;
	private Context context;

	public NoticeAdapter(Context context) {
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
		NoticeHolder holder;
		// Here we use the convertView recycling strategy to optimize.
		// A recycled "load failed" row carries no holder and is inflated anew.
		if (convertView == null || !(convertView.getTag() instanceof NoticeHolder)) {
			result = ((Activity)context).getLayoutInflater().inflate(
					R.layout.list_item_inbox_email, null);
			holder = new NoticeHolder(this, result);
			result.setTag(holder);
		} else {
			// The row is reused, so each field below must be set again for the current item.
			result = convertView;
			holder = (NoticeHolder) convertView.getTag();
		}
		EmailItem email = (EmailItem)items.get(position);
		holder.source.setText(email.title);
		// When the sender is null, empty or "null", the title is cleared.
		if(email.sendorUserName != null && !email.sendorUserName.equals("") && !email.sendorUserName.equals("null")){
			holder.title.setText(email.sendorUserName);
		}else{
			holder.title.setText("");
		}
		holder.date.setText(StringUtils.friendlyTime(email.createTime));
		// Only isRead "0" marks a row unread; null, empty and every other value show as read.
		if(email.isRead != null &&  !email.isRead.equals("") && email.isRead.equals("0")){
			holder.statusIcon.setImageResource(R.drawable.notice_unread);
		}else{
			holder.statusIcon.setImageResource(R.drawable.notice_read);
		}
		return result;
	}
}
// end of NoticeAdapter
