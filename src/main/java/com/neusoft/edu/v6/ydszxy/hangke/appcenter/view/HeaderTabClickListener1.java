package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards a click on header tab 1 to the owner's activity as showMessageList(1).
 */
final class HeaderTabClickListener1 implements OnClickListener
{
    final AppCenterHeaderView owner;

    HeaderTabClickListener1(AppCenterHeaderView view)
    {
        owner = view;
    }

    public void onClick(View v)
    {
        owner.activity
                .showMessageList(1);
    }
}
