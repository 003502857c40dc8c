/*
 * Click listener that hands a tap on its view to the zip detail activity's back handling, the same
 * path the system back key takes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class ZipDetailBackListener implements View.OnClickListener {

    final ZipBeforeLoginAppDetailActivity activity;

    ZipDetailBackListener(final ZipBeforeLoginAppDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }

}
