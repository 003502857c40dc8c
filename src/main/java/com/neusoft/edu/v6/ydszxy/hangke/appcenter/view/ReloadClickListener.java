package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

final class ReloadClickListener implements OnClickListener
{

    final NoticeListView owner;

    /**
     * Constructor of ReloadClickListener.
     */
    ReloadClickListener(NoticeListView owner)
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
        // Same as RetryClickListener: unchanged indexes make selectFilter close the panel without
        // reloading.
        owner.selectFilter(owner.typeIndex, owner.unitIndex);
    }
}
