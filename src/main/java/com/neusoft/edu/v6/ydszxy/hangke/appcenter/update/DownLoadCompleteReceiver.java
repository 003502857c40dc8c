/*
 * Handles download manager broadcasts. When a download completes and its id matches the one stored
 * under "download_id" in the default shared preferences, it queries that download, takes its
 * local_uri column and opens the file with the package installer. A click on the download
 * notification only shows an in-progress toast.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

/**
 * 
 * 接收下载完毕广播
 * 
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {

	private DownloadManager downloadManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			Toast.makeText(context, R.string.download_completed,
					Toast.LENGTH_LONG).show();
			long downloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			SharedPreferences sPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			long refId = sPreferences.getLong("download_id", 0);
			// Only the download whose id was saved under "download_id" leads to an install; any
			// other completion just shows the toast.
			if (refId == downloadId) {
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(downloadId);// 设置过滤条件为一个任务
				downloadManager = (DownloadManager) context
						.getSystemService(Context.DOWNLOAD_SERVICE);
				Cursor myDownload = downloadManager.query(query);
				int count = myDownload.getColumnCount();
				String path = null;
				// Every column of the matched row is printed, and the value of local_uri is kept
				// as the file to install.
				while (myDownload.moveToNext()) {
					for (int i = 0; i < count; i++) {
						String column = myDownload.getColumnName(i);
						String info = myDownload.getString(i);
						if (column.equals("local_uri"))
							path = info;
						if (info != null)
							System.out.println(column + ": " + info);
						else
							System.out.println(column + ": null");
					}
				}
				myDownload.close();
				Log.d("DownLoad", "path = " + path);
				// No install is attempted when the row had no local_uri or it was empty.
				if(path != null && path.length()!=0){
					Intent install = new Intent();
					install.setAction(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.parse(path),"application/vnd.android.package-archive");
					// NEW_TASK is needed because the activity is started from a receiver context
					// rather than from an activity.
					install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(install);
				}
			}
		} else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
			Toast.makeText(context, R.string.download_in_progress,
					Toast.LENGTH_LONG).show();
		}
	}
}
