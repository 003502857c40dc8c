/*
 * Answers a long press on a MyAppsGridView cell with a dialog offering delete, reorder and cancel.
 * Each button is handled by its own listener, which gets this object and the pressed position.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class AppListLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyAppsGridView panel;

    AppListLongClickListener(MyAppsGridView panel) {
        this.panel = panel;
    }

    public final boolean onItemLongClick(AdapterView adapterView, View view,
            int position, long id) {
        new AlertDialog.Builder(panel.activity)
                .setTitle("您想进行何种操作?")
                .setPositiveButton("删除", new AppDeleteListener(this, position))
                .setNeutralButton("排序",
                        new AppMoveDialogListener(this, position))
                .setNegativeButton("取消", new CancelDeleteListener(this)).create()
                .show();
        // Returning true marks the long press as consumed, so no ordinary item click follows it.
        return true;
    }
}
