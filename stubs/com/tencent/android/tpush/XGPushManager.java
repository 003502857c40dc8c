/*
 * Stand-in for the push SDK's manager (no push service, no network). It records what the app
 * registers: the account, whether the device is registered, and the tags set. Tests read these.
 */
package com.tencent.android.tpush;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class XGPushManager {

    private static String account;
    private static boolean registered;
    private static final Set<String> tags = new LinkedHashSet<String>();

    private XGPushManager() {
    }

    public static synchronized void registerPush(Context context, String userAccount) {
        account = userAccount;
        registered = true;
    }

    public static synchronized void setTag(Context context, String tag) {
        tags.add(tag);
    }

    /** The device then gets no more pushes: the account and the tags are forgotten. */
    public static synchronized void unregisterPush(Context context) {
        account = null;
        registered = false;
        tags.clear();
    }

    /** The account last registered, or null when none is. */
    public static synchronized String getRegisteredAccount() {
        return account;
    }

    public static synchronized boolean isRegistered() {
        return registered;
    }

    /** The tags set since the last unregistering, in the order they were first set. */
    public static synchronized List<String> getTags() {
        return new ArrayList<String>(tags);
    }
}
