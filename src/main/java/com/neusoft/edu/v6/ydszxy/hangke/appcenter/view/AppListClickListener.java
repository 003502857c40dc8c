/*
 * Routes a tap on the MyAppsGridView grid, reading the item from panel.appList and acting through
 * panel.activity. Early returns drop the app-center cell and items with a null type, and a type
 * that is none of the three handled strings does nothing. Both download paths build their intent
 * in downloadIntent, which attaches the raw JSON and the logged-in session's userId; the caller
 * then adds the URL and file name. openLocalApp maps an id2 either to one of the activity's own
 * show or open methods or to a screen class started with a plain intent.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ActivitiesMainListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPersonalListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ArrangeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendGroupListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.LostAllListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OAAllListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OfficeMailListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ZipAppDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.util.zip.ZipUtils;

import java.io.File;

/**
 * Tap on the logged-in user's app grid. The last cell opens the app list; an html app opens from
 * its unpacked folder or is downloaded; a package app is started, or its downloaded apk offered
 * for install, or downloaded; a built-in app opens its screen.
 */
final class AppListClickListener implements OnItemClickListener {
    /**
     * Supplies appList, activity and session; the last entry of appList is taken to be the
     * app-center cell.
     */
    final MyAppsGridView panel;

    AppListClickListener(MyAppsGridView panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With six entries, position 5 opens the app list and positions 0 to 4 are apps.
        if (position == panel.appList.size() - 1) {
            // 应用中心
            panel.activity.showAppList();
            return;
        }
        // appList must hold AppItem objects, or this cast throws.
        AppItem app = (AppItem) panel.appList.get(position);
        if (app.type == null) {
            return;
        }
        if (app.type.equals("html")) {
            // the html apps share the htmlBase folder beside them; unpack it once
            File base = new File(panel.activity.getFilesDir()
                    + "/testV6zip/htmlBase/constant.js");
            // constant.js marks an already unpacked htmlBase; unzipAsset only logs a failure, so
            // the tap continues either way.
            if (!base.exists()) {
                ZipUtils.unzipAsset(panel.activity, "htmlBase",
                        panel.activity.getFilesDir() + "/testV6zip/");
            }
            // For html apps developer is the app's unpacked folder; a null value does nothing
            // after the htmlBase check.
            if (app.developer != null) {
                if (new File(app.developer + "/index.html").exists()) {
                    Intent intent = new Intent();
                    intent.setClass(panel.activity, ZipAppDetailActivity.class);
                    intent.putExtra("url", app.developer);
                    intent.putExtra("name", app.name);
                    panel.activity.startActivity(intent);
                } else {
                    // The helper fills in action, package, JSON and uid; the download URL is the
                    // relative htmlUrl behind a fixed server prefix.
                    Intent intent = downloadIntent(app);
                    intent.putExtra("downloadUrl", "http://portal.campus.example/dcp/" + app.htmlUrl);
                    // The file name is the last segment: "apps/3/mail.zip" gives "mail.zip".
                    String[] items = app.htmlUrl.split("/");
                    intent.putExtra("filename", items[items.length - 1]);
                    panel.activity.startService(intent);
                }
            }
        } else if (app.type.equals("package")) {
            if (app.packageName != null && !app.packageName.equals("")) {
                try {
                    // Throws NameNotFoundException when the package is absent, which skips the
                    // launch and goes to the catch.
                    panel.activity.getPackageManager().getPackageInfo(app.packageName, 0);
                    panel.activity.startAppByPackageName(app.packageName);
                } catch (NameNotFoundException e) {
                    // not installed: offer the downloaded apk, or download it again
                    if (app.developer != null && !app.developer.equals("")) {
                        // For package apps developer is the downloaded apk path; a null or empty
                        // path does nothing.
                        if (new File(app.developer).exists()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // A file URI with the package-archive MIME type hands the apk to the
                            // system installer.
                            intent.setDataAndType(Uri.parse("file://" + app.developer),
                                    "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            panel.activity.startActivity(intent);
                        } else {
                            Intent intent = downloadIntent(app);
                            // apkUrl is already a full URL and is used unchanged.
                            intent.putExtra("downloadUrl", app.apkUrl);
                            String[] items = app.apkUrl.split("/");
                            intent.putExtra("filename", items[items.length - 1]);
                            panel.activity.startService(intent);
                        }
                    }
                }
            }
        } else if (app.type.equals("localApp")) {
            openLocalApp(app.id2);
        }
    }

    private Intent downloadIntent(AppItem app) {
        Intent intent = new Intent("com.v6.ydszxy.hangke.appcenter.APP_DOWNLOAD_UPDATE").setPackage(panel.activity.getPackageName());
        // rawJson must not be null; the uid comes from the logged-in session on the panel.
        intent.putExtra("strAppJson", app.rawJson.toString());
        intent.putExtra("uid", panel.session.userId);
        return intent;
    }

    /** Opens the screen of a built-in app, by its id2. */
    private void openLocalApp(String id2) {
        // screen stays null for ids that the activity handles itself and for unknown ids, so no
        // intent is started for them.
        Class<?> screen = null;
        if (id2.equals("noticeLocalApp")) {
            panel.activity.showNoticeList();
        } else if (id2.equals("schoolLocalApp")) {
            panel.activity.showSchoolIntro();
        } else if (id2.equals("mapLocalApp")) {
            panel.activity.showCampusMap();
        } else if (id2.equals("zhanneiLocalApp")) {
            panel.activity.showInbox();
        } else if (id2.equals("personalLocalApp")) {
            panel.activity.openMyQuanzi();
        } else if (id2.equals("xiangceLocalApp")) {
            screen = AlbumPersonalListActivity.class;
        } else if (id2.equals("officeMailLocalApp")) {
            screen = OfficeMailListActivity.class;
        } else if (id2.equals("oaLocalApp")) {
            screen = OAAllListActivity.class;
        } else if (id2.equals("huodongLocalApp")) {
            screen = ActivitiesMainListActivity.class;
        } else if (id2.equals("lostLocalApp")) {
            screen = LostAllListActivity.class;
        } else if (id2.equals("calendarLocalApp")) {
            screen = ArrangeActivity.class;
        } else if (id2.equals("friendLocalApp")) {
            screen = FriendGroupListActivity.class;
        }
        // Only ids mapped to a class reach here; the screen is started from the activity with no
        // extras.
        if (screen != null) {
            Intent intent = new Intent();
            intent.setClass(panel.activity, screen);
            panel.activity.startActivity(intent);
        }
    }
}
