/*
 * Holds the four views of one action row, filled and tagged by ActionListAdapter.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ActionHolder {
	TextView title;
	Button actionButton;
	ImageView icon;
	TextView detail;
}
