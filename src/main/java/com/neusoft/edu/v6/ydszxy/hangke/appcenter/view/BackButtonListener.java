package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Back button of the notice list; hands off to the activity's own back handling.
 */
final class BackButtonListener implements OnClickListener
{

    final NoticeListView owner;

    /**
     * Constructor of BackButtonListener.
     */
    BackButtonListener(NoticeListView owner)
    {
        this.owner = owner;
    }

    /**
     * onClick for click event.
     * 
     * @param v View
     */
    public void onClick(View v)
    {
        owner.activity.onBackPressed();
    }
}
