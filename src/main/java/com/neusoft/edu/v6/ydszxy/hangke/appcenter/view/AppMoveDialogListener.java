/*
 * Handles the reorder button of the long-press dialog. It either refuses with a toast or opens a
 * second dialog offering up, down or both moves. The choice depends on where the position falls in
 * panel.appList. The last entry is the app center entry and never moves, so the last movable slot
 * is size minus 2.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

final class AppMoveDialogListener implements DialogInterface.OnClickListener {
    final AppListLongClickListener parent;
    private final int position;

    AppMoveDialogListener(AppListLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The last index holds the app center entry, which has a fixed place.
        if (this.position == parent.panel.appList.size() - 1) {
            Toast.makeText(parent.panel.activity, "应用中心无法调整位置",
                    Toast.LENGTH_SHORT).show();
        } else if ((this.position == 0)
                && (this.position == parent.panel.appList.size() - 2)) {
            Toast.makeText(parent.panel.activity, "该应用位置无需调整",
                    Toast.LENGTH_SHORT).show();
        } else if (this.position == 0) {
            new AlertDialog.Builder(parent.panel.activity)
                    .setTitle("您想如何调整该应用的位置?")
                    .setNeutralButton("下移",
                            new MoveDownOnlyListener(this, this.position))
                    .setNegativeButton("取消", new CancelMoveDownListener(this))
                    .create().show();
        } else if (this.position == parent.panel.appList.size() - 2) {
            new AlertDialog.Builder(parent.panel.activity)
                    .setTitle("您想如何调整该应用的位置?")
                    .setPositiveButton("上移",
                            new MoveUpOnlyListener(this, this.position))
                    .setNegativeButton("取消", new CancelMoveUpListener(this))
                    .create().show();
        } else {
            // Any middle position can go either way; its neighbours at position - 1 and position +
            // 1 are both movable apps.
            new AlertDialog.Builder(parent.panel.activity)
                    .setTitle("您想如何调整该应用的位置?")
                    .setPositiveButton("上移",
                            new MoveUpBothListener(this, this.position))
                    .setNeutralButton("下移",
                            new MoveDownBothListener(this, this.position))
                    .setNegativeButton("取消", new CancelMoveListener(this))
                    .create().show();
        }
    }
}
