/*
 * Handler that answers any message, whatever its what value, by reselecting the activity's current
 * tab through selectTab on the handler's looper thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class AlbumQuanziListHandler extends Handler{

	AlbumQuanziListHandler(AlbumQuanziListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		AlbumQuanziListActivity.selectTab(activity, activity.currentTab);
	}
	final AlbumQuanziListActivity activity;

}
