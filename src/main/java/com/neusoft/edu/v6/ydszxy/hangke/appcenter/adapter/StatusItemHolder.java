/*
 * Holds the avatar, title, remark, type icon and status views of one row.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class StatusItemHolder {
	ImageView image;
	TextView title;
	TextView remark;
	ImageView icon;
	TextView status;
}
