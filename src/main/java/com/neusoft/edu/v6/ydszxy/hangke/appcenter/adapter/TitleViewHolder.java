/*
 * Caches a row's title TextView, the view with id name, found once in the constructor. It stays
 * null when the view is null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class TitleViewHolder {

	public TextView title;
	
	public TitleViewHolder( View view ) {
		if ( view != null ) {
			title = (TextView)view.findViewById( R.id.name );
		}
	}
}
