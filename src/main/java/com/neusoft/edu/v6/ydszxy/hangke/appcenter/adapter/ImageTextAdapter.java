/*
 * Lists LostInfo entries as rows with an avatar, the goods name, and an HTML-rendered line of
 * poster name and remark. When the list is null or empty, it shows a single load-failure row
 * instead. Each content row is inflated fresh, and its views are gathered into an ImageTextHolder
 * tag; the subtitle and read-status icon are hidden. The avatar starts as an anonymous default.
 * When a usable address exists, the image is loaded through the application's thumbnail cache with
 * that default as placeholder.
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

public final class ImageTextAdapter extends BaseAdapter {
	private List items;
	private Context context;

	public ImageTextAdapter(Context context) {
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
		// Null or empty still counts as one row, the failure row.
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
				R.layout.list_item_image_text, null);

		LostInfo lostInfo = (LostInfo) items.get(position);
		ImageTextHolder holder = new ImageTextHolder();
		holder.image = (ImageView) result.findViewById(R.id.image);
		holder.title = (TextView) result.findViewById(R.id.title);
		holder.subtitle = (TextView) result.findViewById(R.id.subtitle);
		holder.icon = (ImageView) result.findViewById(R.id.isread);
		holder.content = (TextView) result.findViewById(R.id.content);
		result.setTag(holder);
		holder.title.setText(lostInfo.goodsName);
		holder.subtitle.setVisibility(View.GONE);
		holder.icon.setVisibility(View.GONE);
		// Name and remark are joined with two spaces before HTML parsing, so markup in either is
		// rendered.
		holder.content.setText(Html.fromHtml(lostInfo.infoUserName + "  "
				+ lostInfo.goodsRemark));
		holder.image.setImageResource(R.drawable.anonymity_normal);
		// Null, empty or the literal text "null" skip loading and keep the default.
		if (lostInfo.infoUserAvatar != null
				&& !lostInfo.infoUserAvatar.equals("")
				&& !lostInfo.infoUserAvatar.equals("null")) {
			MyApplication mapplication = (MyApplication) ((Activity) context)
					.getApplication();
			mapplication.getThumbCache().loadImage(lostInfo.infoUserAvatar,
					holder.image, R.drawable.anonymity_normal);
		}

		return result;
	}
}

// end of ImageTextAdapter
