/*
 * Handler that, on message 10000, shows the activity's progress dialog and then loads the owner's
 * notice list with its dialog; it ignores every other message.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler
{
    final NoticeListView owner;

    /**
     * Constructor of RefreshHandler.
     */
    RefreshHandler(NoticeListView owner)
    {
        this.owner = owner;
    }

    /**
     * @param msg msg
     *            handleMessage for message.
     */
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // The NoticeListView constructor posts this code 100 ms after creation.
            case 10000:
                owner.activity.showProgressDialog();
                owner.loadData(true);
                break;
            default:
                break;
        }
    }
}
