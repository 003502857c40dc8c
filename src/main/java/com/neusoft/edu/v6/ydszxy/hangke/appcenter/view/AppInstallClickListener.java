/*
 * Handles the card's install button. When the card is not marked as installed, it builds an intent
 * for this application's download service carrying the app JSON and the visitor id. An html app is
 * always downloaded, while a package app is first looked up in the package manager. A package
 * already present on the device is written into the stored app list and launched instead; a
 * missing one is downloaded from its apk address.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.View;
import android.view.View.OnClickListener;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

import java.util.List;

final class AppInstallClickListener implements OnClickListener {
    final AppCardView card;
    AppInstallClickListener(AppCardView appCardView) {
        card = appCardView;
    }

    @Override
    public void onClick(View v) {

        // Only the installed text blocks the action, so both the install and the update states
        // lead to a download.
        if (!card.statusText.equals("已安装")) {
            // setPackage limits the intent to this application's own package.
            Intent intent = new Intent("com.v6.ydszxy.hangke.appcenter.APP_DOWNLOAD_UPDATE").setPackage(card.activity.getPackageName());
            intent.putExtra("strAppJson", card.appJson);
            String userID = "visitor_user_id";
            intent.putExtra("uid", userID);
            // A null type, a type other than html and package, or a package app without a package
            // name makes the tap do nothing.
            if (card.appInfo.type != null) {
                if (card.appInfo.type.equals("html")) {
                    // html
                    intent.putExtra("downloadUrl", "http://campus.example/dcp/" + card.appInfo.htmlUrl);
                    // The file name is the last path segment, e.g. "apps/demo/index.zip" gives
                    // "index.zip".
                    String[] strArray = card.appInfo.htmlUrl.split("/");
                    intent.putExtra("filename", strArray[strArray.length - 1]);
                    card.activity.startService(intent);
                } else if (card.appInfo.type != null && card.appInfo.type.equals("package")) {
                    // mobileApp
                    if (card.appInfo.packageName != null && !card.appInfo.packageName.equals("")) {
                        // judge if it has been installed
                        try {
                            // Throws NameNotFoundException when the package is not on the device,
                            // which sends control to the download branch.
                            card.activity.getPackageManager().getPackageInfo(card.appInfo.packageName, 0);
                            // the package is installed: add it to the local app list

                            String app_LocalStorageKey = "LocalAppInfo";
                            AppStorage.init(card.activity, app_LocalStorageKey);
                            List<AppItem> currentList = AppStorage.getApps(userID);
                            boolean installedFlag = false;
                            // An existing entry with the same id2 is removed and its index kept in
                            // versionCode, so the re-added item carries its old order value; a new
                            // app gets the current list size, one past the last index.
                            for (int i = 0; i < currentList.size(); i++) {
                                if (currentList.get(i).id2.equals(card.appInfo.id2)) {
                                    currentList.remove(i);
                                    installedFlag = true;
                                    // use versionCode to store it's index
                                    card.appInfo.versionCode = i;
                                }
                            }
                            if (!installedFlag) {
                                card.appInfo.versionCode = currentList.size();
                            }
                            // add it to current app list
                            currentList.add(card.appInfo);
                            // store locally
                            AppStorage.saveApp(card.appInfo);
                            // Saves the rebuilt visitor list after the item itself has been
                            // stored.
                            AppStorage.saveApps(currentList, userID);

                            // start the app
                            card.activity.startAppByPackageName(card.appInfo.packageName);
                            // refresh after install App
                            card.activity.showAppList();
                        } catch (NameNotFoundException e) {
                            // if packageName is not valid, download it -- start
                            intent.putExtra("downloadUrl", card.appInfo.apkUrl);
                            // Same last-segment rule as for html, applied to the apk address.
                            String[] strArray = card.appInfo.apkUrl.split("/");
                            intent.putExtra("filename", strArray[strArray.length - 1]);
                            card.activity.startService(intent);
                            // if packageName is not valid, download it -- end
                        }
                    }
                } 
            }
        }
    }
}
