package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Filter button installed once the panel has closed; reopens the panel with the current selection.
 */
final class ResetFilterListener implements OnClickListener
{

    final NoticeListView owner;

    /**
     * Constructor of ResetFilterListener.
     */
    ResetFilterListener(NoticeListView owner)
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
        owner.showFilterPanel();
    }
}
