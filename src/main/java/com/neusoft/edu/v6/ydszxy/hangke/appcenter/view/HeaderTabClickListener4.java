package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards a click on header tab 4 to the owner's activity as showMessageList(4).
 */
final class HeaderTabClickListener4 implements OnClickListener
{
    final AppCenterHeaderView owner;

    HeaderTabClickListener4(AppCenterHeaderView view)
    {
        owner = view;
    }

    public void onClick(View v)
    {
        owner.activity
                .showMessageList(4);
    }
}
