/*
 * Shows a dialog that cannot be dismissed, with two choices that each send an intent restricted to
 * this app's package. The positive button starts the download-update service and the negative
 * button starts the cancel-retry service; either choice then finishes the activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

/**
 * 更新对话框<br>
 * 
 * <pre></pre>
 */
public class UpdateDialogActivity extends Activity {

    /**
     * Built once and reused, so each resume shows the same dialog again.
     */
    AlertDialog dialog;

    @Override
    public void onResume() {
        // The intents are rebuilt on every resume, but the listeners only receive the ones created
        // on the first pass, when the dialog is null.
        super.onResume();

        //下载更新服务
        Intent installRetryIntent = new Intent("com.v6.ydszxy.hangke.appcenter" + ".DOWNLOAD_UPDATE").setPackage(getPackageName());
        //取消重试服务
        Intent cancelRetryIntent = new Intent("com.v6.ydszxy.hangke.appcenter" + ".CANCEL_RETRY").setPackage(getPackageName());

        if (dialog == null) {
            // setCancelable(false) means back and outside taps cannot close the dialog, so the
            // user must press one of the two buttons.
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.myboys_update_apk_message)
                    .setIcon(getResources().getDrawable(17301659)).setPositiveButton(
                            R.string.myboys_update_install_retry, new DownloadClickListener(this, installRetryIntent))
                    .setNegativeButton(R.string.myboys_update_cancel, new CancelUpdateClickListener(this,
                            cancelRetryIntent)).setCancelable(false).create();
        }
        dialog.show();
    }
}
