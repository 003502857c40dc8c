/*
 * Handles the install button of an app detail view, reading the parsed app, its JSON, the button
 * label and the user from its AppDetailView owner. Html apps, and package apps not present on the
 * device, are sent to the application's own download/update service with a download URL and a file
 * name. A package app that is already installed is instead recorded in the user's local app list
 * through AppStorage and launched, and then the activity switches to its apps tab.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.View;
import android.view.View.OnClickListener;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

import java.util.List;

/**
 * 应用安装按钮点击事件
 *
 */
final class AppDetailInstallClickListener implements OnClickListener
{
    final AppDetailView owner;

    AppDetailInstallClickListener(AppDetailView view)
    {
        owner = view;
    }

    public void onClick(View v)
    {
        // Clicks do nothing while the owner's label is the installed label; AppDetailView also
        // hides the button in that state.
        if (!owner.buttonLabel.equals("已安装"))
        {
            // setPackage limits the intent to this application's own package, so only its service
            // receives the action.
            Intent intent_installservice = new Intent("com.v6.ydszxy.hangke.appcenter.APP_DOWNLOAD_UPDATE").setPackage(owner.activity.getPackageName());

            intent_installservice.putExtra("strAppJson", owner.appJson);
            intent_installservice.putExtra("uid", owner.session.userId);

            // A null type, a type other than html or package, or a package app with no package
            // name falls through and starts nothing.
            if (owner.appInfo.type != null && owner.appInfo.type.equals("html"))
            {
                intent_installservice.putExtra("downloadUrl",
                        "http://portal.campus.example/dcp/" + owner.appInfo.htmlUrl);
                // The file name is the last path segment, e.g. "apps/demo/index.zip" gives
                // "index.zip".
                String[] items = owner.appInfo.htmlUrl.split("/");
                intent_installservice.putExtra("filename",
                        items[items.length - 1]);
                owner.activity.startService(intent_installservice);
            }
            else if (owner.appInfo.type != null
                    && owner.appInfo.type.equals("package"))
            {
                if (owner.appInfo.packageName != null
                        && !owner.appInfo.packageName.equals(""))
                {
                    try
                    {
                        // Used only as an installed check: it throws NameNotFoundException when
                        // the package is absent, which sends control to the download branch below.
                        owner.activity
                                .getPackageManager()
                                .getPackageInfo(owner.appInfo.packageName, 0);
                        // 应用已安装，记录到本地应用列表，并启动应用
                        AppStorage.init(owner.activity,
                                "LocalAppInfo");
                        List list = AppStorage
                                .getApps(owner.session.userId);
                        boolean bFind = false;
                        // A stored entry with the same id2 is removed and versionCode takes the
                        // index where it was found; with no match versionCode becomes the list
                        // size. The item is then appended at the end of the list.
                        for (int i = 0; i < list.size(); i++)
                        {
                            AppItem appInstall = (AppItem) list.get(i);

                            if (appInstall.id2.equals(owner.appInfo.id2))
                            {
                                list.remove(i);
                                owner.appInfo.versionCode = i;
                                bFind = true;
                            }
                        }

                        if (!bFind)
                        {
                            owner.appInfo.versionCode = list.size();
                        }

                        list.add(owner.appInfo);

                        // Both the single item and the per-user list are saved before the app is
                        // launched.
                        AppStorage.saveApp(owner.appInfo);
                        AppStorage.saveApps(list, owner.session.userId);

                        owner.activity
                                .startAppByPackageName(owner.appInfo.packageName);

                        owner.activity.showAppsTab();
                    }
                    catch (NameNotFoundException e)
                    {
                        intent_installservice
                                .putExtra("downloadUrl", owner.appInfo.apkUrl);
                        String[] items = owner.appInfo.apkUrl.split("/");
                        intent_installservice.putExtra("filename",
                                items[items.length - 1]);
                        owner.activity.startService(intent_installservice);
                    }
                }
            }
        }
    }
}
