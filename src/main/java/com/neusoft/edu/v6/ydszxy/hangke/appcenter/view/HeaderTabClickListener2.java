package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards a click on header tab 2 to the owner's activity as showMessageList(2).
 */
final class HeaderTabClickListener2 implements OnClickListener
{
    final AppCenterHeaderView owner;

    HeaderTabClickListener2(AppCenterHeaderView view)
    {
        owner = view;
    }

    public void onClick(View v)
    {
        owner.activity
                .showMessageList(2);
    }
}
