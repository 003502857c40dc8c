package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

final class RetryClickListener implements OnClickListener
{

    final NoticeListView owner;

    /**
     * Constructor of RetryClickListener.
     */
    RetryClickListener(NoticeListView owner)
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
        // Reapplying the unchanged indexes only closes the panel, since selectFilter reloads only
        // when an index changes.
        owner.selectFilter(owner.typeIndex, owner.unitIndex);
    }
}
