/*
 * Callback interface with a single no-argument method, onLoad.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

public interface PageLoadListener
{
    void onLoad();
}
