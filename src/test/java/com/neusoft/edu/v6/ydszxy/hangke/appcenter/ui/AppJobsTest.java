/*
 * Runs the app center's flows under Robolectric against the server from CampusJobs: app lists
 * before and after login, app details, installing html apps and apk packages through
 * AppDownloadService, and the update check and download through UpdateService. Before each test
 * the app's HTTP client is given the server as its default proxy, so requests to the app's fixed
 * hosts reach it; after each one, any version 1.1 record a test published is removed. Robolectric
 * does not run started services, so runStarted builds a service from the last started intent and
 * deliverStarted hands later intents to that same instance. Tests that stop the server or change
 * its records restore them in finally blocks, keeping the data the same for later tests.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.appDownload.AppDownloadFailChooseActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.appDownload.AppDownloadService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.update.UpdateDialogActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.update.UpdateService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppCenterLayout;

import java.io.File;
import java.nio.file.Files;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRouteParams;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.campus.CampusData;
import standin.campus.CampusServer;

/**
 * The app center from the start: app lists, details, installs and downloads, html apps and the
 * update check, against the campus stand-in. The app names its downloads and logos at the fixed
 * port-80 addresses http://campus.example/dcp/ and http://portal.campus.example/dcp/; each test
 * routes the app's HTTP client through the stand-in (as a proxy), which answers them by path.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest extends CampusJobs {

    @Before
    public void routeToStandIn() {
        // The proxy is set on the application's own client parameters, so each request the app
        // makes through that client goes to the server's port whatever host its URL names.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ConnRouteParams.setDefaultProxy(app.getHttpClient().getParams(),
                new HttpHost("campus.example", server.port()));
    }

    /** Takes back what publishNewerVersion added. */
    @After
    public void withdrawNewerVersion() throws Exception {
        JSONArray versions = server.data().records("appVersion");
        // Walks backwards because remove shifts later entries down; going forwards, two 1.1
        // records at indexes 3 and 4 would leave the second one at index 3 after the first
        // removal, and it would be skipped.
        for (int i = versions.length() - 1; i >= 0; i--) {
            if (versions.getJSONObject(i).optString("VERSION").equals("1.1")) {
                versions.remove(i);
            }
        }
    }

    /** The server offers version 1.1 of this app (it runs 1.0). */
    private static void publishNewerVersion() throws Exception {
        // TYPE "1" with VERSION "1.1" is the record the update check compares against the running
        // 1.0; HTML_URL is the apk the update download fetches.
        server.data().add("appVersion", new JSONObject().put("TYPE", "1").put("VERSION", "1.1")
                .put("HTML_URL", "http://campus.example/dcp/apps/update/appcenter-1.1.apk"));
    }

    /** Home screen after a login; the pull service it starts is left to the settings' tests. */
    private static NewHomeActivity home() {
        storeUser("20120101");
        NewHomeActivity home = (NewHomeActivity) AppRun.launch(Splash.class);
        // Clearing the recorded services means the next started service a test reads is the one it
        // triggered, not the one home started.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return home;
    }

    /** Home screen, apps tab, its last tile: the list of getAppList. */
    private static NewHomeActivity appList() {
        NewHomeActivity home = home();
        home.appsTabLayout.performClick();
        // -1 taps the grid's last tile.
        tap(home.appGridView2.findViewById(R.id.my_app_center_home_grid_View), -1);
        return home;
    }

    /** Before login: the app center's last tile, the list of getOpenAppList, then the app's card. */
    private static BeforeLoginActivity card(int position) {
        // Without a stored user the splash screen leads to BeforeLoginActivity.
        BeforeLoginActivity screen = (BeforeLoginActivity) AppRun.launch(Splash.class);
        tap(screen.findViewById(R.id.app_center_layout_grid_view), -1);
        tap(screen.appListPanel.findViewById(R.id.lvHotbrands), position);
        return screen;
    }

    /** Taps the item at position (from the end when negative). */
    private static void tap(View list, int position) {
        AdapterView<?> view = (AdapterView<?>) list;
        // A negative position counts from the end: -1 with 5 items gives 4; the position doubles
        // as the item id.
        int at = position < 0 ? view.getAdapter().getCount() + position : position;
        view.performItemClick(null, at, at);
        AppRun.settle();
    }

    /** Taps the app of that name. */
    private static void tap(View list, String name) {
        AdapterView<?> view = (AdapterView<?>) list;
        // The first item whose AppItem.name matches is tapped; no match fails the test with the
        // name in the message.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (name.equals(((AppItem) view.getAdapter().getItem(i)).name)) {
                tap(list, i);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Runs the service the app started last, as the system does, and lets its download finish. */
    private static <T extends Service> T runStarted(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The started intent must point at this app's package, either through setPackage or
        // through an explicit component.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), intent.getPackage() != null
                ? intent.getPackage() : intent.getComponent().getPackageName());
        // Start id 1 is the first start; settle lets the service's background download run to the
        // end.
        T service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        AppRun.settle();
        return service;
    }

    /** Hands the service the intent the app started last, as the system does for a running one. */
    private static void deliverStarted(Service service) {
        // Start id 2 marks a later start on the already running instance, the same one runStarted
        // returned.
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        AppRun.settle();
    }

    /** The stopped stand-in listens again, on its port, with its data. */
    private static void backOnline() throws Exception {
        // A stopped server is not reused: a new one takes the same data and listens on the same
        // port the proxy points at.
        CampusData data = server.data();
        int port = server.port();
        server = new CampusServer(data);
        server.listen(port);
    }

    /**
     * The shadow NotificationManager keeps posted notifications by id; the tests read id 2 for
     * download and update notices.
     */
    private static Notification notification(int id) {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Taps the notification: the screen its content intent opens. */
    private static Activity open(Notification notification) throws Exception {
        // Sending the content PendingIntent records an activity start, which is then started as
        // the screen the notice opens.
        notification.contentIntent.send();
        return AppRun.start(AppRun.nextStarted());
    }

    private static void click(int button) {
        // Taps a button on the latest dialog and lets the work it starts finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppRun.settle();
    }

    /** Where a web app is unpacked: the app's own files, which no other app may write. */
    private static File unpacked(String id) {
        // Web apps unpack into testV6zip/<id> under the app's files directory.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "testV6zip/" + id);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** The shown page of the web app the last started activity holds. */
    private static String webAppPage() {
        Activity web = AppRun.start(AppRun.nextStarted());
        // The page is read from the WebView's last loaded URL.
        return shadowOf((WebView) web.findViewById(R.id.detailWebView)).getLastLoadedUrl();
    }

    private static View shownChild(ViewGroup layout) {
        // Returns the last visible child, or null when none is visible.
        View top = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                top = layout.getChildAt(i);
            }
        }
        return top;
    }

    @Test
    public void appListAfterLoginListsTheUsersAppsAndOpensADetail() throws Exception {
        NewHomeActivity home = appList();

        AdapterView<?> list = (AdapterView<?>) home.appListView.findViewById(R.id.oauth_app_list);
        // The list shows one row per app record on the server.
        assertEquals(server.data().records("apps").length(), list.getAdapter().getCount());
        assertTrue(AppRun.visibleTexts(home).contains("成绩查询"));

        // Item 1 opens the detail panel, showing the app's description text.
        tap(list, 1);
        assertEquals(View.VISIBLE, home.appDetailView.getVisibility());
        assertTrue(AppRun.visibleTexts(home).contains("校内班车的线路、站点与发车时间。"));
    }

    @Test
    public void htmlAppBeforeLoginInstallsAndOpensFromTheAppCenter() throws Exception {
        BeforeLoginActivity screen = card(0);
        // The card's button starts the download service; runStarted lets it fetch and unpack the
        // web app into unpacked("1").
        screen.appDetailPanel.findViewById(R.id.app_desc_btn).performClick();
        runStarted(AppDownloadService.class);
        assertTrue(read(new File(unpacked("1"), "index.html")).contains("校园黄页"));
        assertEquals("安装校园黄页成功了！", ShadowToast.getTextOfLatestToast());

        // Two taps on the header's left button lead back from the card to the app center grid.
        screen.titleBar.findViewById(R.id.header_left_layout).performClick();
        screen.titleBar.findViewById(R.id.header_left_layout).performClick();
        AppCenterLayout center = (AppCenterLayout) shownChild(screen.contentLayout);
        tap(center.findViewById(R.id.app_center_layout_grid_view), "校园黄页");

        assertEquals("file://" + unpacked("1") + "/index.html", webAppPage());
        // Opening a web app also leaves shared files in htmlBase, such as constant.js.
        assertTrue(new File(unpacked("htmlBase"), "constant.js").exists());
    }

    @Test
    public void htmlAppAfterLoginInstallsToTheAppsTabAndOpens() throws Exception {
        NewHomeActivity home = appList();
        // Item 2 in the logged-in list is the web app that unpacks into unpacked("3").
        tap(home.appListView.findViewById(R.id.oauth_app_list), 2);
        home.appDetailView.findViewById(R.id.my_app_detail_item_appwidth).performClick();
        runStarted(AppDownloadService.class);

        // the finished download's broadcast brings the apps tab up, with the app on it
        assertEquals(View.VISIBLE, home.appGridView2.getVisibility());
        assertTrue(AppRun.visibleTexts(home).contains("图书馆"));
        tap(home.appGridView2.findViewById(R.id.my_app_center_home_grid_View), "图书馆");
        assertEquals("file://" + unpacked("3") + "/index.html", webAppPage());
    }

    @Test
    public void packageAppDownloadsItsApkAndStartsOnceInstalled() throws Exception {
        NewHomeActivity home = appList();
        tap(home.appListView.findViewById(R.id.oauth_app_list), 1);
        home.appDetailView.findViewById(R.id.my_app_detail_item_appwidth).performClick();
        runStarted(AppDownloadService.class);

        // The apk is saved to external storage and must match the server's file byte for byte.
        File apk = new File(Environment.getExternalStorageDirectory(), "testV6zip/campusbus-2.0.apk");
        assertArrayEquals(server.data().file("apps/apk/campusbus-2.0.apk"), Files.readAllBytes(apk.toPath()));
        // The app asks the system to install the saved file through an ACTION_VIEW intent on its
        // file URI.
        Intent install = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file://" + apk, install.getDataString());

        // the system installs it: the tile on the apps tab now starts it by its package name
        String name = "com.example.campus.bus";
        // Registering the package and a launcher activity for it lets the app resolve a launch
        // intent from the package name alone.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(home.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = name;
        launcher.activityInfo.name = name + ".MainActivity";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(name), launcher);
        home.appsTabLayout.performClick();
        tap(home.appGridView2.findViewById(R.id.my_app_center_home_grid_View), "校园公交");
        assertEquals(name + ".MainActivity", AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedDownloadOffersRetryAndCancel() throws Exception {
        // Card 2 is the web app that unpacks into unpacked("3").
        BeforeLoginActivity screen = card(2);
        // The server is stopped before the tap so the download fails; finally brings it back even
        // if an assertion fails.
        server.stop();
        AppDownloadService service;
        Notification failed;
        Activity choice;
        try {
            screen.appDetailPanel.findViewById(R.id.app_desc_btn).performClick();
            service = runStarted(AppDownloadService.class);
            failed = notification(2);
            assertEquals("应用下载失败", shadowOf(failed).getContentTitle().toString());
            choice = open(failed);
        } finally {
            backOnline();
        }
        assertTrue(choice instanceof AppDownloadFailChooseActivity);
        assertTrue(!unpacked("3").exists());

        // The positive button retries: the choice screen starts the service again, and
        // deliverStarted passes that intent to the existing instance, whose download now succeeds.
        click(AlertDialog.BUTTON_POSITIVE);
        deliverStarted(service);
        assertTrue(choice.isFinishing());
        assertTrue(read(new File(unpacked("3"), "index.html")).contains("图书馆"));

        // The failed notice's saved intent opens the choice screen again; the negative button
        // cancels, and the service stops itself.
        Activity again = AppRun.start(shadowOf(failed.contentIntent).getSavedIntent());
        click(AlertDialog.BUTTON_NEGATIVE);
        deliverStarted(service);
        assertTrue(again.isFinishing());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void downloadOfAFileTheServerLacksFailsAndLeavesTheAppNotInstalled() throws Exception {
        BeforeLoginActivity screen = card(2);
        byte[] zip = server.data().file("apps/html/library-1.0.zip");
        // A null file takes the zip off the server so its download fails; the original bytes go
        // back in finally.
        server.data().putFile("apps/html/library-1.0.zip", null);
        try {
            screen.appDetailPanel.findViewById(R.id.app_desc_btn).performClick();
            runStarted(AppDownloadService.class);
        } finally {
            server.data().putFile("apps/html/library-1.0.zip", zip);
        }

        assertEquals("应用下载失败", shadowOf(notification(2)).getContentTitle().toString());
        assertTrue(!unpacked("3").exists());
        screen.titleBar.findViewById(R.id.header_left_layout).performClick();
        AppRun.settle();
        // After the failure the list still offers "安装" for that app.
        assertEquals("安装", installButton(screen, 2));
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        publishNewerVersion();
        // home() runs the update check at startup; with 1.1 published it shows the offer dialog.
        home();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本V1.1,是否立即下载新版本?", shadowOf(offer).getTitle().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        runStarted(UpdateService.class);

        // The update apk is saved in the files directory under the version followed by the apk's
        // file name.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1.1appcenter-1.1.apk");
        assertArrayEquals(server.data().file("apps/update/appcenter-1.1.apk"), Files.readAllBytes(apk.toPath()));
        assertEquals("下载完成", shadowOf(notification(2)).getContentTitle().toString());
        // The completion notice opens the saved apk file.
        assertEquals("file://" + apk, shadowOf(notification(2).contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void cancelledUpdateDownloadEndsWithoutItsResultNotice() throws Exception {
        publishNewerVersion();
        home();
        click(AlertDialog.BUTTON_POSITIVE);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        UpdateService service = Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1).get();
        // A cancel action sent to the running service ends the download: no id 2 notice is posted
        // and the service stops itself.
        service.onStartCommand(new Intent(UpdateService.ACTION_CANCEL_DOWNLOAD_UPDATE).setPackage(service.getPackageName()), 0, 2);
        AppRun.settle();
        assertNull(notification(2));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void failedUpdateDownloadOffersRetryAndCancel() throws Exception {
        publishNewerVersion();
        UpdateService service;
        Notification failed;
        Activity retry;
        try {
            home();
            // The server is stopped after home(), so the version check has already succeeded and
            // only the download fails.
            server.stop();
            click(AlertDialog.BUTTON_POSITIVE);
            service = runStarted(UpdateService.class);
            failed = notification(2);
            assertEquals("下载失败", shadowOf(failed).getContentTitle().toString());
            retry = open(failed);
        } finally {
            backOnline();
        }
        assertTrue(retry instanceof UpdateDialogActivity);

        // The positive button retries; the intent it starts goes to the same service, which
        // completes this time.
        click(AlertDialog.BUTTON_POSITIVE);
        deliverStarted(service);
        assertArrayEquals(server.data().file("apps/update/appcenter-1.1.apk"), Files.readAllBytes(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "1.1appcenter-1.1.apk").toPath()));
        assertEquals("下载完成", shadowOf(notification(2)).getContentTitle().toString());

        AppRun.start(shadowOf(failed.contentIntent).getSavedIntent());
        click(AlertDialog.BUTTON_NEGATIVE);
        deliverStarted(service);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void sameVersionSaysNothingOnStartAndIsReportedInSettings() {
        NewHomeActivity home = home();
        // With the server offering the version already running, startup shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        home.settingsTabLayout.performClick();
        // The settings' update row runs the same check by hand and reports that the app is current
        // in a toast.
        home.userSettingView.findViewById(R.id.update_row).performClick();
        AppRun.settle();
        assertEquals("当前已是最新版本!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installedHtmlAppShowsInstalledUntilTheServerHasANewerVersion() throws Exception {
        // The server's app record is changed in place so the list shows the new version; finally
        // sets it back to 1.2.
        JSONObject app = server.data().find("apps", "ID", "1");
        app.put("VERSION", "1.2.10");
        BeforeLoginActivity screen;
        try {
            screen = card(0);
            screen.appDetailPanel.findViewById(R.id.app_desc_btn).performClick();
            runStarted(AppDownloadService.class);
            screen.titleBar.findViewById(R.id.header_left_layout).performClick();
            AppRun.settle();
            // Right after install the row's button reads "已安装".
            assertEquals("已安装", installButton(screen, 0));

            // the server publishes 1.3: the list, opened again, offers the update
            app.put("VERSION", "1.3");
            // Going back and tapping the grid's last tile reloads the list from the server, now at
            // 1.3.
            screen.titleBar.findViewById(R.id.header_left_layout).performClick();
            tap(((AppCenterLayout) shownChild(screen.contentLayout)).findViewById(R.id.app_center_layout_grid_view), -1);
        } finally {
            app.put("VERSION", "1.2");
        }
        assertEquals("更新", installButton(screen, 0));
    }

    private static String installButton(BeforeLoginActivity screen, int position) {
        AdapterView<?> list = (AdapterView<?>) screen.appListPanel.findViewById(R.id.lvHotbrands);
        // A fresh row built from the adapter with no reused view shows the button label as of now.
        View row = list.getAdapter().getView(position, null, list);
        return ((Button) row.findViewById(R.id.mainpage_app_install)).getText().toString();
    }
}
