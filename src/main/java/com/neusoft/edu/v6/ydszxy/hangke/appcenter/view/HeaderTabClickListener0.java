package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards a click on header tab 0 to the owner's activity as showMessageList(0).
 */
final class HeaderTabClickListener0 implements OnClickListener
{
    final AppCenterHeaderView owner;

    HeaderTabClickListener0(AppCenterHeaderView view)
    {
        owner = view;
    }

    public void onClick(View v)
    {
        owner.activity
                .showMessageList(0);
    }

}
