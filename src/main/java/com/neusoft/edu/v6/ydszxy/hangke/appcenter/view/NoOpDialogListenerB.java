/*
 * Dialog button listener with an empty onClick, so pressing the button runs no app code; it keeps
 * its AppReorderClickListener owner but never reads it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/** 对话框按钮的监听器(空操作) */
final class NoOpDialogListenerB implements OnClickListener {
    /* package */final AppReorderClickListener owner;

    /* package */NoOpDialogListenerB(AppReorderClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
