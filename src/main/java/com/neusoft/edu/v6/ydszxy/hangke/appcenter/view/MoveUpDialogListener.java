/*
 * Dialog handler that moves an app one place earlier. Through owner.owner.owner it reaches the
 * shared appList, lowers the chosen app's versionCode by one and raises its predecessor's by one,
 * removes the list's last entry, saves the list under "visitor_user_id", and refreshes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

import java.util.List;

/** 应用前移对话框监听器 , 重用 AppReorderClickListener 的成员变量 */
final class MoveUpDialogListener implements OnClickListener {
    /** 被移动的应用在列表中的位置 */
    private final int position;
    /* package */final AppReorderClickListener owner;

    /* package */MoveUpDialogListener(AppReorderClickListener owner, final int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppItem remove = (AppItem) this.owner.owner.owner.appList.get(this.position);
        // Precondition: position must be at least 1; position 0 would make this lookup use index
        // -1 and throw.
        AppItem removeForward = (AppItem) this.owner.owner.owner.appList.get(this.position - 1);
        remove.versionCode -= 1;
        removeForward.versionCode += 1;
        // 最后一个不显示了
        List appListForDisplay = this.owner.owner.owner.appList;
        // The removal changes the owner's appList in place, because no copy is made.
        appListForDisplay.remove(appListForDisplay.size() - 1);
        // Initialisation comes first so that saveApps has the activity and the "LocalAppInfo"
        // store.
        AppStorage.init(this.owner.owner.owner.activity, "LocalAppInfo");
        AppStorage.saveApps(appListForDisplay, "visitor_user_id");
        this.owner.owner.owner.refresh();
    }
}
