/*
 * Callback that receives a download's result code and the file path it produced.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.appDownload;

public abstract interface CompletionListener {
	public abstract void onComplete(int statusCode, String response);
}
