/*
 * Moves the last movable app one slot up. Its versionCode goes down by 1 and the previous app's
 * goes up by 1. The list is then saved without the trailing app center entry, and the grid is
 * reloaded.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

import java.util.List;

final class MoveUpOnlyListener implements DialogInterface.OnClickListener {
    final AppMoveDialogListener parent;
    private final int position;

    MoveUpOnlyListener(AppMoveDialogListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    /**
     * Opened only for position size minus 2 with more than one app, so position is at least 1 and
     * position - 1 is a valid index.
     */
    public final void onClick(DialogInterface dialog, int which) {
        ((AppItem) this.parent.parent.panel.appList.get(this.position)).versionCode -= 1;
        ((AppItem) this.parent.parent.panel.appList.get(this.position - 1)).versionCode += 1;
        // Aliases panel.appList, so dropping the last element also shortens the panel's list until
        // reloadApps.
        List apps = this.parent.parent.panel.appList;
        // drop the trailing app-center entry before saving
        apps.remove(apps.size() - 1);

        // init precedes saveApps because the save names only the user, not the store.
        AppStorage.init(this.parent.parent.panel.activity, "LocalAppInfo");
        AppStorage.saveApps(apps, this.parent.parent.panel.session.userId);
        // The reload rebuilds the grid, with the app center entry back at the end.
        this.parent.parent.panel.reloadApps();
    }
}
