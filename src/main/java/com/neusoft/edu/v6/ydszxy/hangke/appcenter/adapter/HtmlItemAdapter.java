/*
 * Lists MessageDetail entries, each row showing sender, title, a friendly send time and a sender
 * photo. When the list is null or empty, it shows a single load-failure row instead. Every call
 * inflates a new row and HtmlItemHolder, so nothing is recycled. The body is parsed from HTML with
 * an AsyncHtmlImageGetter bound to this adapter, but the content view is then hidden. Photos load
 * through the application's thumbnail cache, with a default drawable shown first and used as
 * placeholder.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.a.message.MessageDetail;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

public final class HtmlItemAdapter extends BaseAdapter {
	private List items;
	private Context context;

	public HtmlItemAdapter(Context context) {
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
		// At least 1, so the failure row can appear.
		return items != null && items.size() > 0 ? items.size() : 1;
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		// A emtpy list is a special case.
		if (items == null || items.size() < 1) {
			return((Activity)context).getLayoutInflater().inflate(
					R.layout.list_item_load_fail, parent, false);
		}
		result= ((Activity)context).getLayoutInflater().inflate(
				R.layout.list_item_html, parent, false);
		HtmlItemHolder holder = new HtmlItemHolder(result);
		result.setTag(holder);
		
		MessageDetail messageDetail = (MessageDetail)items.get(position);
		holder.title.setText(messageDetail.senderName);
		holder.subtitle.setText(messageDetail.title);
		holder.subtitle.setVisibility(View.VISIBLE);
		// A fresh holder starts with no getter, so each row builds its own.
		if (holder.imageGetter == null) {
			holder.imageGetter = new AsyncHtmlImageGetter(context, this);
		}
		holder.content.setText(
				Html.fromHtml(messageDetail.content, holder.imageGetter, null));
		holder.content.setVisibility(View.GONE);
		holder.time.setText(StringUtils.friendlyTime(messageDetail.sendTime));
		holder.image.setImageResource(R.drawable.yyk_bmxx_default);
		// Photo names that are null, empty or the text "null" keep the default image.
		if (messageDetail.photoName != null
				&& !messageDetail.photoName.equals("")
				&& !messageDetail.photoName.equals("null")) {
			MyApplication mapplication = (MyApplication)((Activity)context).getApplication();
			mapplication.getThumbCache().loadImage(messageDetail.photoName,
					holder.image, R.drawable.yyk_bmxx_default);
		} else {
			holder.image.setImageResource(R.drawable.yyk_bmxx_default);
		}
		return result;
	}
}
// end of HtmlItemAdapter
