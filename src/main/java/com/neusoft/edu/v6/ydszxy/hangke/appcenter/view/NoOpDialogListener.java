/*
 * Dialog button listener that does nothing, so the button has no effect beyond the dialog's own
 * handling; the stored owner is never read.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/** 对话框按钮的监听器(空操作) */
final class NoOpDialogListener implements OnClickListener {
    /* package */final AppReorderClickListener owner;

    /* package */NoOpDialogListener(AppReorderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
