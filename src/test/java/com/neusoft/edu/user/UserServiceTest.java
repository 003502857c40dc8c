/*
 * Logs in through UserService against the campus server CampusJobs runs for this class: the seeded
 * login gets its stored fields, and a wrong password gets an empty uuid rather than an exception.
 */
package com.neusoft.edu.user;

import static org.junit.Assert.assertEquals;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest extends CampusJobs {

    private static UserService service() {
        // A new service for each test, over the application's HTTP client, so requests go to the
        // base URL taken from campus.server.
        return new UserService(ApiContext.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void seededUserLogsIn() throws Exception {
        UserInfo user = service().login("20120101", "123456", "");

        assertEquals("3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01", user.uuid);
        assertEquals("李明", user.userFullname);
        assertEquals("1001", user.unitId);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        UserInfo user = service().login("20120101", "654321", "");

        assertEquals("", user.uuid);
    }
}
