/*
 * Click listener for the album's new-talk button that only shows a long toast with a fixed message
 * and opens no screen.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.Toast;

final class AlbumNewTalkListener implements View.OnClickListener {

    final AlbumPersonalListActivity activity;


    AlbumNewTalkListener(final AlbumPersonalListActivity albumPersonalListActivity) {
        super();
        this.activity = albumPersonalListActivity;
    }
    public final void onClick(final View view) {
        Toast.makeText(this.activity, "create new talk by press this btn",
                Toast.LENGTH_LONG).show();
    }

}
