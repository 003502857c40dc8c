/*
 * Caches the title, view-count and date text views of one blog summary row, so BlogListAdapter can
 * rebind a reused row without looking them up again.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class BlogListViewHolder {
  final BlogListAdapter adapter;
  public TextView dateText;
  public TextView titleText;
  public TextView viewCountText;

  public BlogListViewHolder(final BlogListAdapter adapter, final View v) {
    this.adapter = adapter;

    this.titleText = (TextView) v.findViewById(R.id.txt_title);
    this.viewCountText = (TextView) v.findViewById(R.id.txt_view_count);
    this.dateText = (TextView) v.findViewById(R.id.txt_date);
  }
}
