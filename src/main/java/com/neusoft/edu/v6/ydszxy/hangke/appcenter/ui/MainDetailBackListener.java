/*
 * Click listener that calls onBackPressed on the main detail activity, so the clicked view behaves
 * like the back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class MainDetailBackListener implements View.OnClickListener {

    MainDetailBackListener(final QuanziDetailMainActivity activity) {
        this.activity = activity;
    }

    final QuanziDetailMainActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.onBackPressed();
    }
}
