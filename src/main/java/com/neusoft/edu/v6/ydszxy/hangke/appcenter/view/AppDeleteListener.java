/*
 * Handles the delete button of the long-press dialog for one grid position. It reads the AppItem
 * at that position in the panel's appList and branches on its type. Entries of type "html" or
 * "package" are removed from the "LocalAppInfo" store by id2, and the grid is reloaded. Any other
 * type only shows a toast refusing the delete.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

final class AppDeleteListener implements DialogInterface.OnClickListener {
    final AppListLongClickListener parent;
    /**
     * Index into panel.appList taken when the dialog was built; the list must not have shrunk
     * below it by click time.
     */
    private final int position;

    AppDeleteListener(AppListLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The type is null-checked before equals, so an item with no type falls through to the
        // last branch.
        if ((((AppItem) parent.panel.appList.get(this.position)).type != null)
                && (((AppItem) parent.panel.appList.get(this.position)).type
                        .equals("html"))) {
            // init comes before removeApp because removeApp takes only the id, not a store name.
            AppStorage.init(parent.panel.activity, "LocalAppInfo");
            AppStorage.removeApp(((AppItem) parent.panel.appList
                    .get(this.position)).id2);
            // Reloading makes the grid match the store after the removal.
            parent.panel.reloadApps();
        } else if ((((AppItem) parent.panel.appList.get(this.position)).type != null)
                && (((AppItem) parent.panel.appList.get(this.position)).type
                        .equals("package"))) {
            AppStorage.init(parent.panel.activity, "LocalAppInfo");
            AppStorage.removeApp(((AppItem) parent.panel.appList
                    .get(this.position)).id2);
            parent.panel.reloadApps();
        } else if ((((AppItem) parent.panel.appList.get(this.position)).type != null)
                && (((AppItem) parent.panel.appList.get(this.position)).type
                        .equals("localApp"))) {
            // Items of type "localApp" are built in, so the delete is refused with a toast.
            Toast.makeText(parent.panel.activity, "内置应用无法删除",
                    Toast.LENGTH_SHORT).show();
        } else {
            // A null type or any type not matched above is treated as the app center entry, which
            // cannot be deleted.
            Toast.makeText(parent.panel.activity, "应用中心无法删除",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
