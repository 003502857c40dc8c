/*
 * Receives the download status (0 or -1) and the saved file path.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.update;

/**
 * 结果监听器<br>
 * 
 * <pre></pre>
 */
public interface ResultListener {

    public abstract void onResult(int i, String s);
}
