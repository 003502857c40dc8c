/*
 * Handles the dialog's install/retry button. The click handler first starts the service intent it
 * was built with, then finishes the dialog activity, so the download request is sent before the
 * dialog goes away.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.update;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 继续安装监听器<br>
 * 
 * <pre></pre>
 */
final class DownloadClickListener implements android.content.DialogInterface.OnClickListener {

    final UpdateDialogActivity activity;

    /**
     * The intent for the download-update service, built by the activity.
     */
    private final Intent intent;

    DownloadClickListener(UpdateDialogActivity dialogActivity, Intent serviceIntent) {
        activity = dialogActivity;
        intent = serviceIntent;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.startService(intent);
        activity.finish();
    }
}
