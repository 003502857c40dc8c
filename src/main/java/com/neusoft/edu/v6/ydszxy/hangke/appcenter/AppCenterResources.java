/*
 * Declares an empty, final class that has no members or behavior.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter;

public final class AppCenterResources {
}
