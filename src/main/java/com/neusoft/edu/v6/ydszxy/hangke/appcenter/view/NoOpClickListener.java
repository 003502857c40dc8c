package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler with an empty body; a view it is set on does nothing when clicked.
 */
final class NoOpClickListener implements OnClickListener
{

    final ActivityFilterView owner;

    /**
     * Constructor of NoOpClickListener.
     */
    NoOpClickListener(ActivityFilterView owner)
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
    }
}
