/*
 * Click listener that hands a tap on its view to the album activity's back handling, the same path
 * the system back key takes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumBackListener implements View.OnClickListener {

    final AlbumPersonalListActivity activity;

    AlbumBackListener(final AlbumPersonalListActivity albumPersonalListActivity) {
        super();
        this.activity = albumPersonalListActivity;
    }

    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }

}
