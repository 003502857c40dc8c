/*
 * Robolectric tests that drive the app from Splash through the pre-login screen and the login
 * form, checking what the screens show and what the app stores. The static helpers loginTab,
 * typeAndLogin and login chain in that order, and SettingsJobsTest reuses them, so each step works
 * on the screen the step before returned. AppRun.nextStarted hands back requested screen starts
 * one at a time until it gives null, and the helpers drain or consume that queue. The helper shown
 * tells which child of the pre-login content layout is visible, which is how tab and back
 * navigation is checked.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppCardView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppCenterLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppListLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoginView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.MapLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.WebLayout;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start, the pre-login screen and the login, from Splash against the campus stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends CampusJobs {

    /** Splash with no stored user, then the login tab: the pre-login screen. */
    static BeforeLoginActivity loginTab() {
        // Draining first matters because login reads the very next start request, and one left
        // from an earlier screen would be mistaken for the home screen.
        while (AppRun.nextStarted() != null) {
            // earlier screens' requests are not this run's
        }
        // With no user stored, Splash stays on the pre-login screen, so the cast holds; the other
        // tests' stored users lead to the home screen instead.
        BeforeLoginActivity screen = (BeforeLoginActivity) AppRun.launch(Splash.class);
        screen.tabLogin.performClick();
        return screen;
    }

    /** Types the name and password into the login view and taps its button. */
    static void typeAndLogin(BeforeLoginActivity screen, String name, String password) {
        ((EditText) screen.findViewById(R.id.et_login_username)).setText(name);
        ((EditText) screen.findViewById(R.id.et_login_password)).setText(password);
        screen.findViewById(R.id.tv_login_button).performClick();
        // Settling lets the login's queued work finish before the caller reads toasts, preferences
        // or start requests.
        AppRun.settle();
    }

    /** Logs in from the start and returns the home screen the app opens. */
    static NewHomeActivity login(String name, String password) {
        typeAndLogin(loginTab(), name, password);
        // The first start request after the tap must be the home screen; if the login asked for
        // none, next is null and getComponent throws.
        Intent next = AppRun.nextStarted();
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        return (NewHomeActivity) AppRun.start(next);
    }

    /**
     * Returns the last visible child of contentLayout in child order, or null when none is
     * visible; when several are visible, the one added later wins.
     */
    private static View shown(BeforeLoginActivity screen) {
        View top = null;
        for (int i = 0; i < screen.contentLayout.getChildCount(); i++) {
            if (screen.contentLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                top = screen.contentLayout.getChildAt(i);
            }
        }
        return top;
    }

    @Test
    public void homeTabListsOpenAppsAndCardBackReturns() throws Exception {
        BeforeLoginActivity screen = (BeforeLoginActivity) AppRun.launch(Splash.class);
        GridView tiles = (GridView) screen.findViewById(R.id.app_center_layout_grid_view);
        // The last tile on the grid opens the app list, so with eight tiles it clicks position 7.
        tiles.performItemClick(null, tiles.getAdapter().getCount() - 1, 0);
        AppRun.settle();

        // findAll picks the apps whose OPEN field is 1; the list must show exactly that many and
        // each name, and the named closed app must not appear.
        List<JSONObject> open = server.data().findAll("apps", "OPEN", "1");
        ListView list = (ListView) screen.appListPanel.findViewById(R.id.lvHotbrands);
        assertEquals(open.size(), list.getAdapter().getCount());
        List<String> texts = AppRun.visibleTexts(screen);
        for (JSONObject app : open) {
            assertTrue(texts.contains(app.getString("NAME")));
        }
        assertTrue(!texts.contains("成绩查询"));

        // Position 1 is the second open app, which is why its description is read from
        // open.get(1).
        list.performItemClick(null, 1, 1);
        AppRun.settle();
        assertTrue(shown(screen) instanceof AppCardView);
        assertTrue(AppRun.visibleTexts(screen).contains(open.get(1).getString("DESCRIPTION")));

        // Back from the card returns to the list and removes the detail panel from contentLayout,
        // so indexOfChild gives -1; a second back returns to the grid and removes the list panel
        // the same way.
        screen.titleBar.findViewById(R.id.header_left_layout).performClick();
        AppRun.settle();
        assertTrue(shown(screen) instanceof AppListLayout);
        assertEquals(-1, screen.contentLayout.indexOfChild(screen.appDetailPanel));
        screen.titleBar.findViewById(R.id.header_left_layout).performClick();
        assertTrue(shown(screen) instanceof AppCenterLayout);
        assertEquals(-1, screen.contentLayout.indexOfChild(screen.appListPanel));
    }

    @Test
    public void introMapAndLoginTabsOpenTheirViews() {
        BeforeLoginActivity screen = (BeforeLoginActivity) AppRun.launch(Splash.class);
        // No settle between taps, so each tab switches its view during the click itself.
        screen.tabIntro.performClick();
        assertTrue(shown(screen) instanceof WebLayout);
        screen.tabMap.performClick();
        assertTrue(shown(screen) instanceof MapLayout);
        screen.tabLogin.performClick();
        assertTrue(shown(screen) instanceof LoginView);
    }

    @Test
    public void seededUserLogsInAndLandsOnHome() {
        // This seeded account must be stored as the current user with its uuid, full name and the
        // password as typed.
        NewHomeActivity home = login("20120101", "123456");

        MyApplication app = (MyApplication) home.getApplication();
        assertEquals("3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01", app.loadCurrentUser().uuid);
        assertEquals("李明", app.loadCurrentUser().userFullname);
        assertEquals("123456", app.loadCurrentUser().password);
    }

    @Test
    public void wrongPasswordShowsTheCodesMessage() {
        BeforeLoginActivity screen = loginTab();
        typeAndLogin(screen, "20120101", "654321");

        // A wrong password gives the server's message as a toast, starts no screen and writes no
        // uni_id to the default preferences.
        assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted());
        assertNull(PreferenceManager.getDefaultSharedPreferences(screen).getString("uni_id", null));
    }

    @Test
    public void emptyFieldsAreCaughtBeforeAnyCall() {
        BeforeLoginActivity screen = loginTab();
        // A name of one space is refused as empty; the second call reuses the same screen, so the
        // latest toast is the password message.
        typeAndLogin(screen, " ", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        typeAndLogin(screen, "20120101", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Neither attempt requests a screen, since both are refused before any call.
        assertNull(AppRun.nextStarted());
    }
}
