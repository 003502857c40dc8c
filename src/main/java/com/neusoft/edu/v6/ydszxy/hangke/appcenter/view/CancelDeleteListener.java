/*
 * Cancel button of the long-press dialog. onClick is empty, so the tap only closes the dialog and
 * nothing changes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
    final AppListLongClickListener parent;

    CancelDeleteListener(AppListLongClickListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
