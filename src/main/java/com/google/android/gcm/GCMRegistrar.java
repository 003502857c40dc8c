/*
 * Stores the retry receiver's class name in a static field, logging the new value first.
 */
package com.google.android.gcm;

import android.util.Log;

public final class GCMRegistrar {

	private static String sRetryReceiverClassName;

	static void setRetryReceiverClassName(String className) {
		Log.v("GCMRegistrar", "Setting the name of retry receiver class to "
				+ className);
		sRetryReceiverClassName = className;
	}
}
