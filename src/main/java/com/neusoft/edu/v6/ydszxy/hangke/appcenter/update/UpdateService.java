/*
 * Background service that downloads an app update and reports it in the notification bar. A
 * DOWNLOAD_UPDATE command saves the url and file name and runs DownloadTask; with no active
 * network it instead sets an alarm to resend the command in ten minutes. The cancel actions stop
 * the task and the service. The service passes itself to DownloadTask, and its onProgress and
 * onResult callbacks drive showNotification. One reused progress notification with id 1 is later
 * cancelled and replaced by a completed or failed notification with id 2.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.update;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.io.File;
import java.io.IOException;

/**
 * 
 * APK更新service类
 * 
 */
public class UpdateService extends Service implements ProgressListener,
		ResultListener {

	public static final String ACTION_DOWNLOAD_UPDATE = "com.v6.ydszxy.hangke.appcenter.DOWNLOAD_UPDATE";
	public static final String ACTION_CANCEL_DOWNLOAD_UPDATE = "com.v6.ydszxy.hangke.appcenter.CANCEL_DOWNLOAD_UPDATE";
	public static final String ACTION_CANCEL_RETRY_DOWNLOAD = "com.v6.ydszxy.hangke.appcenter.CANCEL_RETRY";
	public static final String ACTION_DUMMY = "com.v6.ydszxy.hangke.appcenter.DUMMY";

	private PackageManager packageManager;
	private NotificationManager notificationManager;
	private AlarmManager alarmManager;
	private ConnectivityManager connectivityManager;
	private boolean downloading;

	/**
	 * downloadUrl and fileName persist between commands, so a DOWNLOAD_UPDATE without extras
	 * repeats the last download.
	 */
	private String downloadUrl;
	private String fileName;
	private int retries;
	private DownloadTask downloadTask;
	
	/**
	 * The progress notification, kept so every progress update reuses one object.
	 */
	Notification notification = null;

	/**
	 * bind the 3 managers used by this service
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		packageManager = getApplicationContext().getPackageManager();

		try {
			packageManager.getPackageInfo(
					getApplicationContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		// Clears any notifications this app left from an earlier run when the service is created.
		notificationManager.cancelAll();
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent != null) {
			String action = intent.getAction();
			Log.d("UpdateService", "onStartCommand:intent action: " + action);
			if (action != null && action.equals(ACTION_DOWNLOAD_UPDATE)) {
				// a retry (UpdateDialogActivity) carries no extras: it downloads the last update again
				if (intent.getStringExtra("downloadUrl") != null) {
					downloadUrl = intent.getStringExtra("downloadUrl");
					fileName = intent.getStringExtra("filename");
				}
				// Only the presence of an active network is checked here.
				boolean flag = connectivityManager.getActiveNetworkInfo() != null ? true
						: false;
				if (flag) {
					Log.d("UpdateService", "network ok, start download");
					downloadTask = new DownloadTask(UpdateService.this,
							this, getApplicationContext());
					downloadTask.execute("download", downloadUrl, fileName,
							retries);
				} else {
					// The alarm's intent carries no extras, so when it fires the saved downloadUrl
					// and fileName are reused.
					PendingIntent pendingIntent = PendingIntent.getService(
							getApplicationContext(), 0,
							new Intent(ACTION_DOWNLOAD_UPDATE).setPackage(getPackageName()),
							PendingIntent.FLAG_ONE_SHOT);
					// 10 * 60 * 1000 ms is ten minutes from now; RTC_WAKEUP wakes the device to
					// fire it.
					alarmManager.set(AlarmManager.RTC_WAKEUP, System
							.currentTimeMillis()
							+ 10 * 60 * 1000, pendingIntent);
					Log.d("UpdateService",
							"network not available, re-schedule download later");
				}
			} else if (action != null
					&& action.equals(ACTION_CANCEL_DOWNLOAD_UPDATE)) {
				Log.d("UpdateService", "user canceled downloads");
				if (downloadTask != null) {
					downloadTask.cancel(true);
				}
				stopSelf();
			} else if (action != null && action.equals(ACTION_CANCEL_RETRY_DOWNLOAD)) {
				Log.d("UpdateService", "user cancels retry download");
				stopSelf();
			} else if (action != null && action.equals(ACTION_DUMMY)) {
			}
		}
		// 0 equals START_STICKY_COMPATIBILITY. A sticky restart brings no intent, which the null
		// check at the top tolerates.
		return 0;
	}

	/**
	 * show/update notifications
	 * 
	 * @param event
	 *            downloading 1 <br/>
	 *            downloaded 2
	 * @param result
	 *            success 0 <br/>
	 *            failed -1
	 * @param progress
	 *            downloading percent
	 */
	private void showNotification(int event, int result, String filePath,
			float progress) {
		Context context;
		PendingIntent intent;
		Notification notification;

		switch (event) {
		case 1:
			context = getApplicationContext();
			// The content intent only sends ACTION_DUMMY back to this service, which does nothing
			// with it, so tapping the progress notification has no visible effect.
			intent = PendingIntent.getService(context, 0, new Intent(
					UpdateService.ACTION_DUMMY).setPackage(getPackageName()),
					PendingIntent.FLAG_ONE_SHOT);

			notification = new Notification();
			// NO_CLEAR and ONGOING_EVENT keep the progress entry from being swiped away.
			// ONLY_ALERT_ONCE stops sound and vibration repeating on each update.
			notification.flags = Notification.FLAG_ONLY_ALERT_ONCE
					| Notification.FLAG_NO_CLEAR
					| Notification.FLAG_ONGOING_EVENT;
			notification.defaults = Notification.DEFAULT_ALL;
			notification.icon = R.drawable.ic_menu_home;
			notification.contentIntent = intent;

			//这里应该只产生一个通知，更新进度即可
			if (this.notification == null) {
				this.notification = notification;
			}
			// Progress is a fraction from 0 to 1, so 0.4567 is shown as 45.67%.
			this.notification.setLatestEventInfo(context, context.getResources()
						.getString(R.string.download_in_progress), context
						.getResources().getString(R.string.downloading)
						+ " " + String.format("%.02f", progress * 100) + "%"
						, intent);
			notificationManager.notify(1, this.notification);
			break;

		case 2:
			// The progress entry is removed before the result is posted under id 2, the event
			// value.
			notificationManager.cancel(1);

			context = getApplicationContext();
			new File("file://" + filePath);
			String pathString = context.getFilesDir().getAbsolutePath();  

	         try {  
	            // Runs chmod 755 on the app's files directory and waits for the process before
	            // destroying it; failures are only printed.
	            String command = "chmod " + 755 + " " + pathString;  
	   
	            Runtime runtime = Runtime.getRuntime();  
	            Process process = runtime.exec(command);  
	            try {
	                process.waitFor();
	            } finally {
	                process.destroy();
	            }
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        } catch (InterruptedException e) {
	            // Restores the interrupt flag instead of discarding it.
	            Thread.currentThread().interrupt();
	        }  

			intent = PendingIntent.getActivity(context, 0,
					new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file://" + filePath),  
				            "application/vnd.android.package-archive"),
							PendingIntent.FLAG_ONE_SHOT);
			
			
			Log.e("error", filePath);//debug

			// Tapping a failed notification opens UpdateDialogActivity in a new task.
			PendingIntent retryIntent = PendingIntent.getActivity(context, 0,
					new Intent().setClass(context, UpdateDialogActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
					PendingIntent.FLAG_ONE_SHOT);

			notification = new Notification();
			
			// Only results 0 and -1 post a notification. Any other value leaves nothing shown once
			// the progress entry is cancelled.
			if (result == 0)
			{
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.defaults = Notification.DEFAULT_ALL;
				notification.icon = R.drawable.ic_menu_home;
				
				notification.setLatestEventInfo(
						context,
						context.getResources().getString(
								R.string.download_completed),
						context.getResources().getString(
								R.string.tap_to_proccess_downloaded_apk),
						intent);
				notificationManager.notify(event, notification);
			}
			else if(result == -1)
			{
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.defaults = Notification.DEFAULT_ALL;
				notification.icon = R.drawable.ic_menu_home;
				// Swiping the failed notification away sends CANCEL_RETRY, which stops the
				// service.
				notification.deleteIntent = PendingIntent.getService(context, 0,
						new Intent(UpdateService.ACTION_CANCEL_RETRY_DOWNLOAD).setPackage(getPackageName()),
						PendingIntent.FLAG_ONE_SHOT);

				notification.setLatestEventInfo(context, context.getResources()
						.getString(R.string.download_failed), context
						.getResources().getString(R.string.tap_to_retry), retryIntent);
				notificationManager.notify(event, notification);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * show downloading percent
	 */
	@Override
	public final void onProgress(float progress) {
		if (!downloading) {
			downloading = true;
		}
		// The result and path arguments have no effect for event 1.
		showNotification(1, 0, "", progress);
	}

	/**
	 * show download completed/failed UI, and schedule installing UI
	 */
	@Override
	public final void onResult(int result, String filePath) {
		downloading = false;
		// The progress argument has no effect for event 2; result and filePath decide which
		// notification is shown.
		showNotification(2, result, filePath, 0);
	}

}
