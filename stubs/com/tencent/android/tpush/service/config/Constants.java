/*
 * Stand-in for the push SDK's constants. DOMAIN, the host of the SDK's server, is a host name
 * that runs map to this machine, so nothing reaches outside.
 */
package com.tencent.android.tpush.service.config;

public class Constants {

    public static final String DOMAIN = "campus.example";

    private Constants() {
    }
}
