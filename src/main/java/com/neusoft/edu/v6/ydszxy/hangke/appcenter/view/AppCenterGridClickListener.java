/*
 * Dispatches a tap on the AppCenterLayout app grid, reading each item from owner.appList and
 * acting through owner.activity. The last cell opens the app list; any other item is handled by
 * its type string, "html", "package" or "localApp", and a null or other type does nothing. An html
 * app first makes sure the shared htmlBase folder is unpacked from the assets, then opens its
 * unpacked folder or asks the download service for it. A package app is launched if the package
 * manager finds it, otherwise its downloaded apk goes to the installer or a download is started.
 * Every download intent goes to this app's own package and carries the item's raw JSON and a fixed
 * uid string.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.util.zip.ZipUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.SchoolDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ZipBeforeLoginAppDetailActivity;

import java.io.File;

final class AppCenterGridClickListener implements OnItemClickListener {
    final AppCenterLayout owner;

    AppCenterGridClickListener(AppCenterLayout appCenterLayout) {
        owner = appCenterLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position is the app center cell: with five items, position 4 opens the list and
        // 0 to 3 are apps.
        if (position == owner.appList.size() - 1) {
            // start app center
            owner.activity.showAppList();
        } else {

            // An item with a null type ignores the tap.
            if (owner.appList.get(position).type != null) {
                if (owner.appList.get(position).type.equals("html")) {
                    // html App
                    // 首先，判断htmlBase文件是否存在，如果不存在，就解压htmlBase
                    File f = new File(owner.activity.getFilesDir()
                            + "/testV6zip/htmlBase/constant.js");
                    // unzipAsset copies the asset folder htmlBase to files/testV6zip/htmlBase, so
                    // constant.js there marks it as done; a failed copy is only logged and the tap
                    // goes on.
                    if (!f.exists()) {
                        // do unziping
                        ZipUtils.unzipAsset(owner.activity, "htmlBase", owner.activity
                                .getFilesDir()
                                + "/testV6zip/");
                    }

                    // the local path of an installed htmlApp holds its index.html
                    if (owner.appList.get(position).developer != null) {
                        // For html apps developer holds the app's local folder; a null developer
                        // means nothing happens after the htmlBase check.
                        String str_file = "index.html";
                        File f_locHtml = new File(owner.appList.get(position).developer + "/"
                                + str_file);
                        // A folder without index.html counts as not installed and the app is
                        // downloaded.
                        if (!f_locHtml.exists()) {
                            // HTMLApp hasn't been installed
                            Intent intent = new Intent("com.v6.ydszxy.hangke.appcenter.APP_DOWNLOAD_UPDATE").setPackage(owner.activity.getPackageName());
                            // The service gets the item's raw JSON as a string, so rawJson must
                            // not be null.
                            intent.putExtra("strAppJson", owner.appList.get(position).rawJson
                                    .toString());
                            // The uid is a fixed string here, not taken from a user session.
                            String userID = "visitor_user_id";
                            intent.putExtra("uid", userID);
                            // htmlUrl is relative and is appended to a fixed server prefix.
                            intent.putExtra("downloadUrl", "http://campus.example/dcp/"
                                    + owner.appList.get(position).htmlUrl);
                            // The file name is the last path segment: "apps/7/news.zip" gives
                            // "news.zip", and a URL with no slash gives the whole string.
                            String[] strArray = owner.appList.get(position).htmlUrl.split("/");
                            intent.putExtra("filename", strArray[strArray.length - 1]);
                            owner.activity.startService(intent);
                        } else {
                            // HTMLApp has been installed, open it directly
                            // start activity of HTMLApp
                            Intent intent = new Intent();
                            // The viewer gets the folder path and display name; NEW_TASK lets the
                            // start work from a non-activity context.
                            intent.setClass(owner.activity, ZipBeforeLoginAppDetailActivity.class);
                            intent.putExtra("url", owner.appList.get(position).developer);
                            intent.putExtra("name", owner.appList.get(position).name);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            owner.activity.startActivity(intent);
                        }
                    }

                } else if (owner.appList.get(position).type != null
                        && owner.appList.get(position).type.equals("package")) {
                    // mobileApp
                    if (owner.appList.get(position).packageName != null
                            && !owner.appList.get(position).packageName.equals("")) {
                        // if package name is valid, start the mobile app
                        try {
                            // judge if it has been installed
                            owner.activity.getPackageManager().getPackageInfo(
                                    owner.appList.get(position).packageName, 0);
                            // if packageName is valid, start Packaged app
                            owner.activity.startAppByPackageName(owner.appList.get(position).packageName);
                        } catch (NameNotFoundException e) {
                            // package isn't installed: download the apk or open the local one
                            if (owner.appList.get(position).developer != null
                                    && !owner.appList.get(position).developer.equals("")) {
                                // Reached only when getPackageInfo threw NameNotFoundException;
                                // here developer holds the path of a downloaded apk, and a null or
                                // empty path does nothing.
                                File f = new File(owner.appList.get(position).developer);
                                if (!f.exists()) {
                                    // the apk hasn't been downloaded
                                    Intent intent = new Intent("com.v6.ydszxy.hangke.appcenter.APP_DOWNLOAD_UPDATE").setPackage(owner.activity.getPackageName());
                                    intent.putExtra("strAppJson", owner.appList.get(position).rawJson
                                            .toString());
                                    String userID = "visitor_user_id";
                                    intent.putExtra("uid", userID);
                                    // Unlike htmlUrl, apkUrl is used as the full download URL.
                                    intent.putExtra("downloadUrl",owner.appList.get(position).apkUrl);
                                    String[] strArray = owner.appList.get(position).apkUrl
                                            .split("/");
                                    intent.putExtra("filename", strArray[strArray.length - 1]);
                                    owner.activity.startService(intent);
                                } else {
                                    // the apk is on the device, open the installer for it
                                    Intent intent = new Intent();
                                    intent.setAction(android.content.Intent.ACTION_VIEW);
                                    // A file URI with the package-archive MIME type hands the
                                    // local apk to the system installer.
                                    intent.setDataAndType(Uri.parse("file://"
                                            + owner.appList.get(position).developer),
                                            "application/vnd.android.package-archive");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    owner.activity.startActivity(intent);

                                }
                            }
                            // The stack trace is printed whenever the package is missing,
                            // whichever branch ran.
                            e.printStackTrace();

                        }
                    }
                } else if (owner.appList.get(position).type != null
                        && owner.appList.get(position).type.equals("localApp")) {
                    // 内置应用,固定参数
                    if (owner.appList.get(position).id2.equals("schoolLocalApp")) {
                        // Among localApp items only id2 "schoolLocalApp" opens anything: the
                        // school detail screen with a fixed page and title.
                        Intent intent = new Intent();
                        intent.setClass(owner.activity, SchoolDetailActivity.class);
                        intent.putExtra("url", "http://baike.baidu.com/view/2553197.htm?fr=aladdin");
                        intent.putExtra("name", "学校简介");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        owner.activity.startActivity(intent);
                    }

                }
            }
        }
    }
}
