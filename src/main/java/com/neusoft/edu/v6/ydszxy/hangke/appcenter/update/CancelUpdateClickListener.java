/*
 * Closes the update dialog when its cancel button is pressed. The click handler first starts the
 * service intent it was built with, then finishes the dialog activity, so the dialog goes away
 * only after the request has been sent.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.update;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 取消更新监听器<br>
 * 
 * <pre></pre>
 */
final class CancelUpdateClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * The dialog activity that both starts the service and is then finished.
     */
    final UpdateDialogActivity activity;

    /**
     * The intent for the cancel-retry service, built by the activity.
     */
    private final Intent intent;

    CancelUpdateClickListener(UpdateDialogActivity dialogActivity, Intent serviceIntent) {
        activity = dialogActivity;
        intent = serviceIntent;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.startService(intent);
        activity.finish();
    }
}
