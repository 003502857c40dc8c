/*
 * Item-click listener whose handler does nothing, so taps on items of an AdapterView it is set on
 * have no effect.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class FriendItemClickNoOpListener implements AdapterView.OnItemClickListener {

    FriendItemClickNoOpListener(final QuanziDetailFriendActivity activity) {
        this.activity = activity;
    }

    final QuanziDetailFriendActivity activity;

    @Override
    public final void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2,
            final long arg3) {

    }
}
