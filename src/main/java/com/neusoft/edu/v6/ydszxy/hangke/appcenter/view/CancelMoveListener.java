/*
 * Cancel button of the dialog offering both moves. The empty onClick means no reorder happens when
 * it is pressed.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;

final class CancelMoveListener implements DialogInterface.OnClickListener {
    final AppMoveDialogListener parent;

    CancelMoveListener(AppMoveDialogListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
