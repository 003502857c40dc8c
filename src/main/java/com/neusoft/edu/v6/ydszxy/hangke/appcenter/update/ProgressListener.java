/*
 * Receives download progress as a fraction of the expected length.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.update;

/**
 * 进度监听器<br>
 * 
 * <pre></pre>
 */
public interface ProgressListener {

    public abstract void onProgress(float f);
}
