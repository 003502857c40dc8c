/*
 * Moves an app one slot up. Its versionCode goes down by 1 and the previous app's goes up by 1.
 * The list is then saved to the "LocalAppInfo" store without the trailing app center entry, and
 * the grid is reloaded.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

import java.util.List;

final class MoveUpBothListener implements DialogInterface.OnClickListener {
    final AppMoveDialogListener parent;
    private final int position;

    MoveUpBothListener(AppMoveDialogListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    /**
     * Reached only for middle positions, so position - 1 is at least 0. For example, versionCodes
     * 4 and 3 at position and position - 1 become 3 and 4.
     */
    public final void onClick(DialogInterface dialog, int which) {
        ((AppItem) this.parent.parent.panel.appList.get(this.position)).versionCode -= 1;
        ((AppItem) this.parent.parent.panel.appList.get(this.position - 1)).versionCode += 1;
        // The same list object as panel.appList, so the removal below affects the panel until it
        // reloads.
        List apps = this.parent.parent.panel.appList;
        // drop the trailing app-center entry before saving
        apps.remove(apps.size() - 1);

        // Initialising the store first lets saveApps write to "LocalAppInfo".
        AppStorage.init(this.parent.parent.panel.activity, "LocalAppInfo");
        AppStorage.saveApps(apps, this.parent.parent.panel.session.userId);
        // Reloading restores the app center entry and redraws the new order.
        this.parent.parent.panel.reloadApps();
    }
}
