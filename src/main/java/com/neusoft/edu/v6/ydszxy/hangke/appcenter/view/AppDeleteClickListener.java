/*
 * Handles the delete button of the long-press dialog for the grid item at a fixed position: stored
 * html and package apps are removed from AppStorage by id2 and the grid is refreshed, while other
 * entries only get a toast.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

final class AppDeleteClickListener implements OnClickListener {
    final AppItemLongClickListener owner;
    private final int position;
    /**
     * position is captured when the dialog is built and indexes owner.owner.appList, the list held
     * by AppCenterLayout.
     */
    AppDeleteClickListener(AppItemLongClickListener appItemLongClickListener, int position) {
        owner = appItemLongClickListener;
        this.position= position;
    }

   

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // write local file
        if (owner.owner.appList.get(position).type != null
                && owner.owner.appList.get(position).type.equals("html")) {
            String app_LocalStorageKey = "LocalAppInfo";
            // html App
            AppStorage.init(owner.owner.activity, app_LocalStorageKey);
            // refresh then reloads from storage, so the grid drops the item and the remaining apps
            // get new indexes.
            AppStorage.removeApp(owner.owner.appList.get(position).id2);
            owner.owner.refresh();
        } else if (owner.owner.appList.get(position).type != null
                && owner.owner.appList.get(position).type.equals("package")) {
            // mobileApp
            String app_LocalStorageKey = "LocalAppInfo";
            AppStorage.init(owner.owner.activity, app_LocalStorageKey);
            AppStorage.removeApp(owner.owner.appList.get(position).id2);
            owner.owner.refresh();

        }else if (owner.owner.appList.get(position).type != null
                && owner.owner.appList.get(position).type.equals("localApp")) {
            // Entries typed localApp are refused.
            Toast.makeText(owner.owner.activity, "内置应用无法删除", Toast.LENGTH_SHORT).show();
        } else {
            // Reached for the app center entry, whose type is null, and for any other type.
            Toast.makeText(owner.owner.activity, "应用中心无法删除", Toast.LENGTH_SHORT).show();
        }

    }
}
