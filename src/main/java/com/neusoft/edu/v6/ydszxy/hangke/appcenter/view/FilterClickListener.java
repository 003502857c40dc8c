package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Filter button of the notice list; opens the panel only when categories and sections are cached.
 */
final class FilterClickListener implements OnClickListener
{

    final NoticeListView owner;

    /**
     * Constructor of FilterClickListener.
     */
    FilterClickListener(NoticeListView owner)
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
