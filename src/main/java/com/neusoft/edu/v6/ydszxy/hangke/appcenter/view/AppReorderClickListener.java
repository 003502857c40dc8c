/*
 * Handles the reorder button by opening a second dialog whose move options depend on where the
 * item sits among the stored apps, the last list index being the app center entry.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

final class AppReorderClickListener implements OnClickListener {
    final AppItemLongClickListener owner;
    private final int position;
    AppReorderClickListener(AppItemLongClickListener appItemLongClickListener, int position) {
        owner = appItemLongClickListener;
        this.position = position;
    }

    /**
     * Example with three apps plus the app center entry (size 4): position 3 is refused, 0 offers
     * only down, 2 only up and 1 both; with a single app (size 2), position 0 is both first and
     * last and only gets a toast.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // check if this app can be reorder
        if (position == owner.owner.appList.size() - 1) {
            // it's 应用中心
            Toast.makeText(owner.owner.activity, "应用中心无法调整位置", Toast.LENGTH_SHORT).show();
        } else if (position == 0 && position == owner.owner.appList.size() - 2){
            Toast.makeText(owner.owner.activity, "该应用位置无需调整", Toast.LENGTH_SHORT).show();
        } else if (position == 0) {
            // it's first app 
            new AlertDialog.Builder(owner.owner.activity)
                    .setTitle("您想如何调整该应用的位置?").setNeutralButton("下移",
                            new MoveDownClickListener(this,position))
                    .setNegativeButton("取消", new CancelClickListener(this)).create()
                    .show();
        }   else if (position == owner.owner.appList.size() - 2){
            // it's last app
            new AlertDialog.Builder(owner.owner.activity)
            .setTitle("您想如何调整该应用的位置?").setPositiveButton("上移",
                    new MoveUpDialogListener(this,position))
            .setNegativeButton("取消", new NoOpDialogListener(this)).create()
            .show();
            
        } else {
            // Middle items get both directions, each with its own listener class.
            new AlertDialog.Builder(owner.owner.activity)
            .setTitle("您想如何调整该应用的位置?").setPositiveButton("上移",
                    new MoveUpConfirmListener(this,position))
            .setNeutralButton("下移", new MoveDownDialogListener(this,position))
            .setNegativeButton("取消", new NoOpDialogListenerB(this)).create()
            .show();
        }
    }

   
}
