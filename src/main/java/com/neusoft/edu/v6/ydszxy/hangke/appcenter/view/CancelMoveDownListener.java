/*
 * Cancel button of the down-only move dialog. Its empty onClick leaves the app order unchanged
 * while the dialog closes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;

final class CancelMoveDownListener implements DialogInterface.OnClickListener {
    final AppMoveDialogListener parent;

    CancelMoveDownListener(AppMoveDialogListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
