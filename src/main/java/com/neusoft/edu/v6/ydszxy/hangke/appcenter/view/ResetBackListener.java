package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Back button installed once the filter panel has closed; hands off to the activity's back
 * handling.
 */
final class ResetBackListener implements OnClickListener
{

    final NoticeListView owner;

    /**
     * Constructor of ResetBackListener.
     */
    ResetBackListener(NoticeListView owner)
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
