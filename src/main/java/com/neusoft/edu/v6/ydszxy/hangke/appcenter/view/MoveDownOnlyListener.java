/*
 * Moves the first app one slot down. Its versionCode goes up by 1 and the next app's goes down by
 * 1. The list is then saved to the "LocalAppInfo" store without its trailing app center entry, and
 * the grid is reloaded. If the position is already the last movable slot, a toast is shown
 * instead.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

import java.util.List;

final class MoveDownOnlyListener implements DialogInterface.OnClickListener {
    final AppMoveDialogListener parent;
    private final int position;

    MoveDownOnlyListener(AppMoveDialogListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // size minus 2 is the last real app, since the final slot belongs to the app center entry.
        if (this.position == this.parent.parent.panel.appList.size() - 2) {
            Toast.makeText(this.parent.parent.panel.activity, "该应用已在最后，无需下移",
                    Toast.LENGTH_SHORT).show();
        } else {
            ((AppItem) this.parent.parent.panel.appList.get(this.position)).versionCode += 1;
            ((AppItem) this.parent.parent.panel.appList.get(this.position + 1)).versionCode -= 1;
            // This is the panel's own list, so removing its last element changes panel.appList
            // too.
            List apps = this.parent.parent.panel.appList;
            // drop the trailing app-center entry before saving
            apps.remove(apps.size() - 1);

            // The store must be initialised before saveApps, which gets no store name.
            AppStorage
                    .init(this.parent.parent.panel.activity, "LocalAppInfo");
            AppStorage.saveApps(apps,
                    this.parent.parent.panel.session.userId);
            // The reload brings back the entry dropped before saving and shows the new order.
            this.parent.parent.panel.reloadApps();
        }
    }
}
