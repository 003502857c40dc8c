/*
 * Registers itself with the application, then posts message 1 to SplashHandler with no delay. The
 * handler therefore runs on a later main-loop pass, after onCreate returns.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends BaseActivity {
	SharedPreferences prefs;// 存储

	private Handler handler = new SplashHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MyApplication) getApplication()).registerActivity(this);

		handler.sendEmptyMessageDelayed(1, 0);

	}
}
