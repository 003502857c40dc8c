/*
 * Finds the photo, sender, title, content and time views of one HTML message row once at
 * construction. The image getter starts null and is filled in by HtmlItemAdapter; a null view
 * leaves every field null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class HtmlItemHolder {
	public ImageView image;
	public TextView title, subtitle, content, time;
	public Html.ImageGetter imageGetter;

	public HtmlItemHolder(View convertView) {
		if (convertView != null) {
			image = (ImageView) convertView.findViewById(R.id.photo);
			title = (TextView) convertView.findViewById(R.id.sender);
			subtitle = (TextView) convertView.findViewById(R.id.message_title);
			content = (TextView) convertView.findViewById(R.id.message_content);
			time = (TextView) convertView.findViewById(R.id.send_time);
			// Special reference for image getter.
			imageGetter = null;
		}
	}
}
// end of HtmlItemHolder
