package com.neusoft.edu.v6.ydszxy.hangke.appcenter;

import static org.junit.Assert.assertEquals;

import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BeforeLoginActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.Splash;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.campus.CampusServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static CampusServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CampusServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void withoutStoredUserLandsOnPreLoginScreen() {
        assertEquals(BeforeLoginActivity.class, AppRun.launch(Splash.class).getClass());
    }

    @Test
    public void withStoredUserLandsOnHomeScreen() {
        UserInfo user = new UserInfo();
        user.userId = "20120101";
        user.uuid = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01";
        user.userFullname = "李明";
        ((MyApplication) RuntimeEnvironment.getApplication()).saveUser(user);

        assertEquals(NewHomeActivity.class, AppRun.launch(Splash.class).getClass());
    }
}
