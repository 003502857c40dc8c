/*
 * Follows the launcher through every activity it starts and checks where it lands: the pre-login
 * screen when no user is stored, and the home screen once a seeded user has been saved the way the
 * login saves one.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter;

import static org.junit.Assert.assertEquals;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BeforeLoginActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends CampusJobs {

    @Test
    public void withoutStoredUserLandsOnPreLoginScreen() {
        assertEquals(BeforeLoginActivity.class, AppRun.launch(Splash.class).getClass());
    }

    @Test
    public void withStoredUserLandsOnHomeScreen() {
        storeUser("20120101");

        assertEquals(NewHomeActivity.class, AppRun.launch(Splash.class).getClass());
    }
}
