/*
 * Click handler that calls onBackPressed on QuanziDetailFriendActivity, giving the attached view
 * the same effect as pressing back.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class QuanziDetailFriendBackListener implements View.OnClickListener {

    QuanziDetailFriendBackListener(final QuanziDetailFriendActivity activity) {
        this.activity = activity;
    }

    final QuanziDetailFriendActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.onBackPressed();
    }
}
