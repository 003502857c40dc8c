package com.google.android.gcm;

import android.util.Log;

public final class a_2 {

	private static String a;

	static void a(String className) {
		Log.v("GCMRegistrar", "Setting the name of retry receiver class to "
				+ className);
		a = className;
	}
}
