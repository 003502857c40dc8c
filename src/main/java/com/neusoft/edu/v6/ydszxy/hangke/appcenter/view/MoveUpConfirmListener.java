/*
 * Confirm handler for moving an app one place earlier. Reaching the list through
 * owner.owner.owner, it lowers the chosen app's versionCode by one and raises the previous app's
 * by one, drops the list's last entry, saves the list through AppStorage, and refreshes the owning
 * view.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

import java.util.List;

/** 应用前移对话框监听器 , 重用 AppReorderClickListener 的成员变量 */
final class MoveUpConfirmListener implements OnClickListener {
    /* package */final AppReorderClickListener owner;

    /** 被移动的应用在列表中的位置 */
    private final int position;

    /* package */MoveUpConfirmListener(AppReorderClickListener owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppItem remove = (AppItem) owner.owner.owner.appList.get(position);
        // Precondition: position must be at least 1, or this lookup throws an
        // IndexOutOfBoundsException.
        AppItem removeForward = (AppItem) owner.owner.owner.appList.get(position - 1);
        remove.versionCode -= 1;
        removeForward.versionCode += 1;
        // 最后一个不显示了
        List appListForDisplay = owner.owner.owner.appList;
        // This removes from the owner's own appList, not from a copy.
        appListForDisplay.remove(appListForDisplay.size() - 1);
        // AppStorage must be initialised with the activity before saveApps runs.
        AppStorage.init(owner.owner.owner.activity, "LocalAppInfo");
        AppStorage.saveApps(appListForDisplay, "visitor_user_id");
        owner.owner.owner.refresh();
    }
}
