/*
 * Opens a dialog on a long press of a grid item, offering delete, reorder and cancel, each handled
 * by its own listener that receives the pressed position.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

final class AppItemLongClickListener implements OnItemLongClickListener  {
    final AppCenterLayout owner;
    AppItemLongClickListener(AppCenterLayout appCenterLayout) {
        owner = appCenterLayout;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            final int position, long id) {
        new AlertDialog.Builder(owner.activity)
                .setTitle("您想进行何种操作?").setPositiveButton("删除",
                        new AppDeleteClickListener(this,position))
                .setNeutralButton("排序",
                        new AppReorderClickListener(this, position))
                .setNegativeButton("取消", new NoOpDialogListenerC(this)).create()
                .show();
        // Returning true consumes the long press, so the grid does not also report a normal click
        // for it.
        return true;
    }
}
