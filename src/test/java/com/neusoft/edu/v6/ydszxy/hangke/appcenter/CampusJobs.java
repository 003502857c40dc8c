package com.neusoft.edu.v6.ydszxy.hangke.appcenter;

import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import standin.campus.CampusServer;

/** What the test classes share: the campus server stand-in, running for each class, and its seeded users. */
public abstract class CampusJobs {

    protected static CampusServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CampusServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Stores the seeded user of that login name as the login does: the fields of the login's answer
     * (checkUserLoginIFS), the password typed; returns it.
     */
    protected static UserInfo storeUser(String idNumber) {
        try {
            JSONObject record = server.data().find("users", "ID_NUMBER", idNumber);
            UserInfo user = new UserInfo();
            user.fromJson(new JSONObject().put("message", new JSONObject().put("map", record)));
            user.password = record.getString("PASSWORD");
            ((MyApplication) RuntimeEnvironment.getApplication()).saveUser(user);
            return user;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
