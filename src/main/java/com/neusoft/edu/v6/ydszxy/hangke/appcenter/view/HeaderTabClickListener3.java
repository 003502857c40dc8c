package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards a click on header tab 3 to the owner's activity as showMessageList(3).
 */
final class HeaderTabClickListener3 implements OnClickListener
{
    final AppCenterHeaderView owner;

    HeaderTabClickListener3(AppCenterHeaderView view)
    {
        owner = view;
    }

    public void onClick(View v)
    {
        owner.activity
                .showMessageList(3);
    }
}
