/*
 * Confirm handler for moving an app one place later. Reaching the list through owner.owner.owner,
 * it raises the chosen app's versionCode by one and lowers the next app's by one, drops the list's
 * last entry, saves the list through AppStorage, and refreshes the owning view.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

import java.util.List;

/** 应用后移对话框监听器 , 重用 AppReorderClickListener 的成员变量 */
final class MoveDownDialogListener implements OnClickListener {
    /** 被移动的应用在列表中的位置 */
    private final int position;

    /* package */final AppReorderClickListener owner;

    /* package */MoveDownDialogListener(AppReorderClickListener owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppItem remove = (AppItem) owner.owner.owner.appList.get(position);
        // Precondition: position must be below size - 1, or this lookup throws an
        // IndexOutOfBoundsException.
        AppItem removeBackward = (AppItem) owner.owner.owner.appList.get(position + 1);
        remove.versionCode += 1;
        removeBackward.versionCode -= 1;
        // 别忘了始终最后要少显示一个项目
        List appListForDisplay = owner.owner.owner.appList;
        // appListForDisplay is the same list object as appList, so removing its last entry also
        // changes the owner's list before it is saved.
        appListForDisplay.remove(appListForDisplay.size() - 1);
        // AppStorage is initialised with the activity and the "LocalAppInfo" name before saveApps
        // is called.
        AppStorage.init(owner.owner.owner.activity, "LocalAppInfo");
        AppStorage.saveApps(appListForDisplay, "visitor_user_id");
        owner.owner.owner.refresh();
    }
}
