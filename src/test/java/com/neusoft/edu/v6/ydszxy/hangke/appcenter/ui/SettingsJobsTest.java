/*
 * Robolectric tests of the home screen's settings tab after a full login through LoginJobsTest's
 * helpers. settings logs in and opens the tab, and changePassword fills the three password fields
 * and taps the title's right button. Tests check what is on screen, the server's user record, the
 * default shared preferences, the next started screen or service, and the push manager's
 * registration. confirm presses a chosen button of the latest alert dialog and settles.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's settings tab, after a login from the start, against the campus stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends CampusJobs {

    private static NewHomeActivity settings(String name, String password) {
        // Each test logs in from the start, so the whole login flow runs before it.
        NewHomeActivity home = LoginJobsTest.login(name, password);
        home.settingsTabLayout.performClick();
        AppRun.settle();
        return home;
    }

    private static void changePassword(NewHomeActivity home, String old, String fresh, String again) {
        // This row opens the password form, so the fields are filled only after the tap.
        home.findViewById(R.id.feedback_row).performClick();
        ((EditText) home.findViewById(R.id.review_old_password_input)).setText(old);
        ((EditText) home.findViewById(R.id.review_new_password_input)).setText(fresh);
        ((EditText) home.findViewById(R.id.review_new_password_confirm_input)).setText(again);
        home.title.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();
    }

    private static void confirm(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        AppRun.settle();
    }

    @Test
    public void settingsTabShowsTheLoggedInUser() {
        NewHomeActivity home = settings("20120101", "123456");

        // The settings view carries the logged-in account's user info, its unit included.
        assertEquals(View.VISIBLE, home.userSettingView.getVisibility());
        assertTrue(AppRun.visibleTexts(home).containsAll(Arrays.asList("设置", "修改密码", "关于", "注销")));
        assertEquals("李明", home.userSettingView.userInfo.userFullname);
        assertEquals("计算机科学与技术学院", home.userSettingView.userInfo.unitName);
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneFails() throws Exception {
        NewHomeActivity home = settings("20120102", "654321");
        // A good change saves the new password on the server, finishes home, clears uid and asks
        // for the pre-login screen; after that the old password fails and the new one logs in.
        changePassword(home, "654321", "wf&2024", "wf&2024");

        assertEquals("wf&2024", server.data().find("users", "ID_NUMBER", "20120102").getString("PASSWORD"));
        assertTrue(home.isFinishing());
        assertNull(PreferenceManager.getDefaultSharedPreferences(home).getString("uid", null));
        assertEquals(BeforeLoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        BeforeLoginActivity screen = LoginJobsTest.loginTab();
        LoginJobsTest.typeAndLogin(screen, "20120102", "654321");
        assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());
        assertNotNull(LoginJobsTest.login("20120102", "wf&2024"));
    }

    @Test
    public void passwordFormRefusesWrongCurrentAndMismatch() throws Exception {
        NewHomeActivity home = settings("t0301", "teach301");
        // A wrong current password is refused first; then, with it right, the new password stays
        // t1 while the confirmation is t2, so the mismatch is refused, and neither attempt saves
        // or finishes.
        changePassword(home, "teach999", "t1", "t1");
        assertEquals("当前密码输入错误", ShadowToast.getTextOfLatestToast());
        ((EditText) home.findViewById(R.id.review_old_password_input)).setText("teach301");
        ((EditText) home.findViewById(R.id.review_new_password_confirm_input)).setText("t2");
        home.title.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();
        assertEquals("两次输入新密码不一致!", ShadowToast.getTextOfLatestToast());

        assertEquals("teach301", server.data().find("users", "ID_NUMBER", "t0301").getString("PASSWORD"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndStored() throws Exception {
        NewHomeActivity home = settings("20120101", "123456");
        home.findViewById(R.id.avatar_row).performClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.gallery_button).performClick();

        // The picked file is written from a logo the server holds, so decodeFile gives a real
        // bitmap for the crop result.
        File picture = new File(home.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(server.data().file("apps/logo/library.png"));
        }
        // The gallery result with the file's URI must lead to a crop request for that same URI,
        // and the crop's data bitmap is what gets uploaded.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picture), crop.getData());
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeFile(picture.getPath())));
        AppRun.settle();

        assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
        // The upload stores an id in AVATAR_M_ID whose file is not empty, and that id is saved as
        // upix.
        String avatar = server.data().find("users", "ID_NUMBER", "20120101").getString("AVATAR_M_ID");
        assertTrue(server.data().file(avatar).length > 0);
        assertEquals(avatar, PreferenceManager.getDefaultSharedPreferences(home).getString("upix", null));
    }

    @Test
    public void aboutOpensTheLicenceAssetAndBackReturns() throws Exception {
        NewHomeActivity home = settings("20120101", "123456");
        home.findViewById(R.id.about_row).performClick();

        WebView page = (WebView) home.webPageView.findViewById(R.id.web_view);
        // About loads the license asset, and opening it proves the asset exists; back shows
        // settings again and takes the web page view out of contentLayout.
        assertEquals("file:///android_asset/license.html", shadowOf(page).getLastLoadedUrl());
        home.getAssets().open("license.html").close();
        home.title.findViewById(R.id.header_left_layout).performClick();
        assertEquals(View.VISIBLE, home.userSettingView.getVisibility());
        assertEquals(-1, home.contentLayout.indexOfChild(home.webPageView));
    }

    @Test
    public void homeScreenPullsWithTheUsersIdsOnlyWhilePushIsOn() {
        NewHomeActivity home = settings("20120101", "123456");
        // Login starts the pull service with the login id and the uuid as extras.
        Intent pull = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals("com.v6.ydszxy.hangke.appcenter.START_PULL_MESSAGE", pull.getAction());
        assertEquals("20120101", pull.getStringExtra("loginid"));
        assertEquals("3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01", pull.getStringExtra("uid"));

        home.findViewById(R.id.push_switch).performClick();
        // With push off, a fresh Splash and settings tab leaves push unregistered and starts no
        // pull service.
        AppRun.launch(Splash.class).findViewById(R.id.rlSettings).performClick();
        assertFalse(XGPushManager.isRegistered());
        assertNull(shadowOf(home.getApplication()).getNextStartedService());
    }

    @Test
    public void pushToggleUnregistersAndRegistersAgain() {
        NewHomeActivity home = settings("20120101", "123456");
        // Registration follows the switch: off unregisters, and on registers again with the login
        // id as account and tags "1" and "0" in that order.
        assertTrue(XGPushManager.isRegistered());
        home.findViewById(R.id.push_switch).performClick();
        assertFalse(XGPushManager.isRegistered());
        home.findViewById(R.id.push_switch).performClick();
        assertEquals("20120101", XGPushManager.getRegisteredAccount());
        assertArrayEquals(new Object[] { "1", "0" }, XGPushManager.getTags().toArray());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToPreLogin() {
        NewHomeActivity home = settings("20120101", "123456");
        home.findViewById(R.id.profile_logout).performClick();
        // A confirmed logout finishes home, clears uni_id and asks for the pre-login screen.
        confirm(DialogInterface.BUTTON_POSITIVE);

        assertTrue(home.isFinishing());
        assertNull(PreferenceManager.getDefaultSharedPreferences(home).getString("uni_id", null));
        Activity next = AppRun.start(AppRun.nextStarted());
        assertTrue(next instanceof BeforeLoginActivity);
    }

    @Test
    public void exitAsksAndFinishes() {
        NewHomeActivity home = settings("20120101", "123456");
        home.onBackPressed();
        // Back asks first; the negative button keeps home open, and only the positive one finishes
        // it.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }
}
