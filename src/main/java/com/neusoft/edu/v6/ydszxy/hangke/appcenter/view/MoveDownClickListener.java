/*
 * Moves an app one step down by trading versionCode values with the next app, saving the list
 * without the app center entry and reloading the grid.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

import java.util.List;

final class MoveDownClickListener implements OnClickListener {
    final AppReorderClickListener owner;
    private final int position;
    MoveDownClickListener(AppReorderClickListener appReorderClickListener, int position) {
        owner = appReorderClickListener;
        this.position = position;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // move it down

        if (position == owner.owner.owner.appList.size() - 2) {
            // Guards the last stored app, whose index is size - 2; moving it down would trade
            // places with the app center entry.
            Toast.makeText(owner.owner.owner.activity, "该应用已在最后，无需下移", Toast.LENGTH_SHORT).show();
        } else {
            // get target app and its next app
            AppItem targetApp = owner.owner.owner.appList.get(position);
            AppItem nextApp = owner.owner.owner.appList.get(position + 1);
            // Example: apps at positions 0 and 1 hold versionCode 0 and 1 after refresh; the
            // target becomes 1 and the next app 0. The list order itself is not changed here.
            targetApp.versionCode = targetApp.versionCode + 1;
            nextApp.versionCode = nextApp.versionCode - 1;

            // tempList is the same object as appList, so removing the app center entry also
            // removes it from the layout's list until refresh adds it again.
            List<AppItem> tempList = owner.owner.owner.appList;
            // remove the 应用中心 item before saving
            tempList.remove(tempList.size() - 1);
            // write local file
            AppStorage.init(owner.owner.owner.activity, "LocalAppInfo");
            AppStorage.saveApps(tempList, "visitor_user_id");
            // refresh
            owner.owner.owner.refresh();
        }
    }
}
