/*
 * Dialog key listener that consumes the search key so it has no effect while the dialog is open;
 * every other key goes on to default handling.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class SearchKeyListener implements OnKeyListener
{

    SearchKeyListener()
    {
        super();
    }

    /**
     * @param dialog dialog
     * @return boolean
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // 屏蔽搜索键
        return (keyCode == KeyEvent.KEYCODE_SEARCH) ? true : false;
    }
}
