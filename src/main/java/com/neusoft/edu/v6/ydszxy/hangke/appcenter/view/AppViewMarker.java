/*
 * Declares an empty marker interface with no methods.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

public interface AppViewMarker
{
}
