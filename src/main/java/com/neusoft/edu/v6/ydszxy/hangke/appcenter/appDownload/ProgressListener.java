/*
 * Callback that receives download progress as a fraction of the expected size.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.appDownload;

/**
 * 文件下载监听器
 */
public abstract interface ProgressListener {
	public abstract void onProgress(float f);
}
