/*
 * Click handler that forwards a tap to the friend-detail activity's onBackPressed, giving a view
 * the same effect as the system back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class FriendDetailBackClickListener implements View.OnClickListener {

    FriendDetailBackClickListener(final QuanziDetailFriendActivity activity) {
        this.activity = activity;
    }

    final QuanziDetailFriendActivity activity;

    @Override
    public final void onClick(final View arg0) {
        activity.onBackPressed();
    }
}
