/*
 * Click handler that sends a tap straight to QuanziDetailMainActivity's onBackPressed, acting like
 * the system back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class MainDetailBackClickListener implements View.OnClickListener {

    MainDetailBackClickListener(final QuanziDetailMainActivity a) {
        activity = a;
    }

    final QuanziDetailMainActivity activity;

    @Override
    public final void onClick(final View v) {
        activity.onBackPressed();
    }
}
