package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards a click on one filter option to the adapter's panel. The position is fixed when the
 * listener is created.
 */
final class PositionClickListener implements OnClickListener
{

    final FilterOptionAdapter adapter;

    private final int position;

    /**
     * Constructor of PositionClickListener.
     */
    PositionClickListener(FilterOptionAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * onClick for click event.
     * 
     * @param v View
     */
    public void onClick(View v)
    {
        adapter.panel.setSelectedIndex(this.position);
    }
}
