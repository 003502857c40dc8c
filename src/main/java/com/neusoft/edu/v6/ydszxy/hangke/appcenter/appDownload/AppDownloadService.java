/*
 * Runs app downloads in the background. An update request stores the URL, file name, app JSON and
 * user id, then starts a DownloadTask with this service as both of its listeners, but only if a
 * network is active. Progress callbacks refresh an ongoing notification. On completion, an .apk
 * opens the system installer and a .zip is unpacked into the app's files directory, and the app is
 * then recorded in the user's local list in AppStorage. On failure a notification opens the retry
 * dialog, whose buttons come back here as start requests.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.appDownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.util.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadService extends Service implements ProgressListener,
		CompletionListener {

	/**
	 * These four request fields persist across starts and are overwritten only by extras that are
	 * present, so a retry request without extras reuses them.
	 */
	private String downloadUrl;
	private String fileName;
	private String strAppJson;
	private String uuid;
	private ConnectivityManager connectivityManager;
	Notification notification = null;
	private NotificationManager notificationManager;
	private PackageManager packageManager;
	private boolean downloading;
	/**
	 * Nothing here assigns this field, so it stays 0 and reaches DownloadTask as the initial size,
	 * which the Content-Length header then replaces.
	 */
	private int taskId;
	private DownloadTask downloadTask;

	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 处理下载回调
	 * 
	 * @param status
	 *            1 更新进度，2 下载结束
	 * @param response
	 *            下载结果，0 成功，-1 失败
	 * @param path
	 *            下载文件路径
	 * @param progress
	 *            下载进度
	 */
	private void handleStatus(int status, int response, String path,
			float progress) {
		// update notification
		switch (status) {
		// Progress update: shows one ongoing notification under id 1 with the percentage.
		case 1:
			// updating
			Context context = getApplicationContext();
			Intent dummyIntent = new Intent(
					"com.v6.ydszxy.hangke.appcenter.APP_DUMMY").setPackage(getPackageName());
			// Tapping the progress notification sends APP_DUMMY to this service, which ignores it.
			PendingIntent intent = PendingIntent
					.getService(context, 0, dummyIntent,
							PendingIntent.FLAG_ONE_SHOT);
			Notification notDummy = new Notification();
			notDummy.flags = Notification.FLAG_ONGOING_EVENT
					| Notification.FLAG_NO_CLEAR
					| Notification.FLAG_ONLY_ALERT_ONCE;
			notDummy.defaults = Notification.DEFAULT_ALL;
			notDummy.icon = R.drawable.icon;
			notDummy.contentIntent = intent;
			// Only the first progress callback's notification is kept; later calls just update its
			// text, and FLAG_ONLY_ALERT_ONCE keeps each repeated notify from alerting again.
			if (notification == null) {
				notification = notDummy;
			}

			// Example: progress 0.4096 is shown as 40.96%.
			notification.setLatestEventInfo(
					context,
					context.getResources().getString(
							R.string.download_title_background),
					context.getResources().getString(
							R.string.download_title_desc)
							+ " "
							+ String.format("%.02f", 100f * progress) + "%",
					intent);

			notificationManager.notify(1, notification);
			break;

		// Completion: response is 0 or -1 from DownloadTask and path is the file it wrote, so the
		// progress notification is removed first.
		case 2:
			// updated
			notificationManager.cancel(1);

			Context downloadContext = getApplicationContext();

			String path1 = "file://" + path;
			File file1 = new File(path1);
			String filesDir1 = downloadContext.getFilesDir().getAbsolutePath();
			// Sets mode 711 on the app's internal files directory and waits for the command to
			// finish; a failed exec is only logged, and an interruption sets the thread's
			// interrupt flag again.
			String cmd1 = "chmod " + "711" + " " + filesDir1;
			try {
				Process process = Runtime.getRuntime().exec(cmd1);
				try {
					process.waitFor();
				} finally {
					process.destroy();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (InterruptedException e1) {
				Thread.currentThread().interrupt();
			}

			// The file suffix chooses the handling; a path ending in neither .apk nor .zip gets
			// nothing beyond removal of the progress notification.
			if (path.endsWith(".apk")) {
				Log.e("error", path);
				// Both outcomes build a PendingIntent to the retry dialog, but only the failure
				// notification uses it.
				Intent pendIntent1 = new Intent()
						.setClass(downloadContext,
								AppDownloadFailChooseActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent intent1 = PendingIntent.getActivity(
						downloadContext, 0, pendIntent1,
						PendingIntent.FLAG_ONE_SHOT);

				Notification notification = new Notification();
				if (response == 0) {
					Intent promptInstall = new Intent();
					promptInstall.setAction(android.content.Intent.ACTION_VIEW);
					promptInstall.setDataAndType(Uri.parse("file://" + path),
							"application/vnd.android.package-archive");
					promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The installer is launched before the app JSON is parsed, so a JSON error
					// still shows the installer but leaves the stored list unchanged.
					startActivity(promptInstall);

					try {
						AppItem app = new AppItem();// 保存app的信息
						app.fromJson(new JSONObject(strAppJson));
						app.developer = path;// 存放安装包路径
						boolean isUpdate=false;
						// 更新本地保存的App信息
						AppStorage.init(downloadContext, "LocalAppInfo"); 
						List<AppItem> list = AppStorage.getApps(uuid);
						// Any stored entry with the same id2 is dropped and the new record is
						// appended; an updated app keeps the versionCode from its JSON.
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).id2
									.equals(app.id2)) {
								isUpdate=true;
								list.remove(i);
							}
						}
						if(isUpdate==false){
							// A new app gets the list size as its versionCode: with 3 stored apps
							// it gets 3, which is its index after the append.
							app.versionCode=list.size();
						}
						list.add(app);
						AppStorage.saveApp(app);
						AppStorage.saveApps(list, uuid);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (response == -1) {
					// The failure notification closes when tapped and opens the retry dialog; if
					// it is cleared, it sends APP_CANCEL_RETRY, which stops this service.
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.defaults = Notification.DEFAULT_ALL;
					notification.icon = R.drawable.icon;
					PendingIntent cancelIntent = PendingIntent
							.getService(downloadContext, 0,
									new Intent(
											"com.v6.ydszxy.hangke.appcenter.APP_CANCEL_RETRY").setPackage(getPackageName()),
									PendingIntent.FLAG_ONE_SHOT);
					notification.deleteIntent = cancelIntent;
					notification.setLatestEventInfo(
							downloadContext,
							downloadContext.getResources().getString(
									R.string.download_title_fail),
							downloadContext.getResources().getString(
									R.string.download_message_fail),
							intent1);
					// It is posted under id 2, the status value, so it stays apart from the
					// progress notification's id 1.
					notificationManager.notify(status, notification);
				}
			}

			// zip包安装：把压缩包解压缩到指定目录
			if (path.endsWith(".zip")) {
				Intent pendIntent2 = new Intent()
						.setClass(downloadContext,
								AppDownloadFailChooseActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent intent2 = PendingIntent.getActivity(
						downloadContext, 0, pendIntent2,
						PendingIntent.FLAG_ONE_SHOT);

				Notification notification = new Notification();
				if (response == 0) {
					try {
						AppItem app = new AppItem();// 保存app的信息
						app.fromJson(new JSONObject(strAppJson));

						final File zipFile = new File(path);// 压缩包路径

						// Each app unpacks into its own folder, named after id2, under
						// files/testV6zip.
						File zipBaseDir = new File(downloadContext.getFilesDir() + "/testV6zip/");
						File unzipDir = new File(downloadContext.getFilesDir() + "/testV6zip/" + app.id2);
						// The canonical check rejects an id2 that resolves outside the base
						// folder, such as one containing "..", and an empty id2 that resolves to
						// the base folder itself; the IOException leads to the failure
						// notification below.
						if (!unzipDir.getCanonicalPath().startsWith(
								zipBaseDir.getCanonicalPath() + File.separator)) {
							throw new IOException("Invalid app id: " + app.id2);
						}

						// Any older unpacked copy is removed before extracting, so files from it
						// do not remain.
						DeviceUtils.deleteRecursively(unzipDir.getPath());// 清除旧的解压目录

						ZipUtils.unzip(zipFile, unzipDir.getPath());

						Toast.makeText(downloadContext, "安装" + app.name + "成功了！",Toast.LENGTH_LONG).show();

						// 以后引用这个应用就用解压后的路径
						app.developer = unzipDir.getPath();

						boolean isUpdate=false;
						// 更新本地保存的App信息
						AppStorage.init(downloadContext, "LocalAppInfo"); 
						List<AppItem> listzip = AppStorage.getApps(uuid);
						for (int i = 0; i < listzip.size(); i++) {
							if (listzip.get(i).id2
									.equals(app.id2)) {
								isUpdate=true;
								listzip.remove(i);
								// An updated app takes as its versionCode the index where its old
								// entry was found; a new app takes the list size.
								app.versionCode=i;
							}
						}
						if(isUpdate==false){
							app.versionCode=listzip.size();
						}
						listzip.add(app);
						AppStorage.saveApp(app);
						AppStorage.saveApps(listzip, uuid);

						Intent showmain = new Intent();
						showmain.setAction("com.neusoft.edu.ydszxy.appdownload.SUCCEED");
						// Announces the finished install with a broadcast carrying the SUCCEED
						// action.
						sendBroadcast(showmain);

					} catch (IOException e) {
						e.printStackTrace();
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.defaults = Notification.DEFAULT_ALL;
						notification.icon = R.drawable.icon;
						notification.setLatestEventInfo(
								downloadContext,
								downloadContext.getResources().getString(
										R.string.download_title_fail),
								downloadContext.getResources().getString(
										R.string.download_message_fail),
								intent2);
						notificationManager.notify(status, notification);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (response == -1) {
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.defaults = Notification.DEFAULT_ALL;
					notification.icon = R.drawable.icon;
					PendingIntent cancelIntent2 = PendingIntent
							.getService(downloadContext, 0,
									new Intent(
											"com.v6.ydszxy.hangke.appcenter.APP_CANCEL_RETRY").setPackage(getPackageName()),
									PendingIntent.FLAG_ONE_SHOT);
					notification.deleteIntent = cancelIntent2;
					notification.setLatestEventInfo(
							downloadContext,
							downloadContext.getResources().getString(
									R.string.download_title_fail),
							downloadContext.getResources().getString(
									R.string.download_message_fail),
							intent2);
					notificationManager.notify(status, notification);
				}

			}
			break;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.packageManager = getApplicationContext().getPackageManager();
		try {
			this.packageManager.getPackageInfo(
					getApplicationContext().getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		this.notificationManager = ((NotificationManager) getSystemService("notification"));
		this.connectivityManager = ((ConnectivityManager) getSystemService("connectivity"));
		// 清除所有可能提示
		this.notificationManager.cancelAll();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			Log.d("AppDownloadService", "onStartCommand:intent action: "
					+ action);
			if ((action != null)
					&& (action
							.equals("com.v6.ydszxy.hangke.appcenter.APP_DOWNLOAD_UPDATE"))) {
				if (intent.getStringExtra("downloadUrl") != null) {
					this.downloadUrl = intent.getStringExtra("downloadUrl");
				}
				if (intent.getStringExtra("filename") != null) {
					this.fileName = intent.getStringExtra("filename");
				}
				if (intent.getStringExtra("strAppJson") != null) {
					this.strAppJson = intent.getStringExtra("strAppJson");
				}
				if (intent.getStringExtra("uid") != null) {
					this.uuid = intent.getStringExtra("uid");
				}

				boolean isNetworkOK = false;
				// Any active network counts as usable; without one the request is dropped with no
				// notification or retry.
				if (this.connectivityManager.getActiveNetworkInfo() != null) {

					isNetworkOK = true;
				} else {
					isNetworkOK = false;
				}
				if (isNetworkOK) {
					Log.d("AppDownloadService", "network ok, start download");
					// start download task
					downloadTask = new DownloadTask(this, this,
							getApplicationContext());
					downloadTask.execute(new Object[] { "download",
							this.downloadUrl, this.fileName, this.taskId });
				}
			} else if ((action != null)
					&& (action
							.equals("com.v6.ydszxy.hangke.appcenter.APP_CANCEL_DOWNLOAD_UPDATE"))) {
				Log.d("AppDownloadService", "user canceled downloads");
				if (this.downloadTask != null) {
					// Cancelling interrupts the task, and AsyncTask then skips onPostExecute, so
					// onComplete is not called for that download.
					this.downloadTask.cancel(true);
				}
				stopSelf();
			} else if ((action != null)
					&& (action
							.equals("com.v6.ydszxy.hangke.appcenter.APP_CANCEL_RETRY"))) {
				Log.d("AppDownloadService", "user cancels retry download");
				stopSelf();
			} else if ((action != null)
					&& (action.equals("com.v6.ydszxy.hangke.appcenter.APP_DUMMY"))) {
				// 下载进度通知的点击，无需处理
			}
		}

		// START_STICKY_COMPATIBILITY lets the system restart the service after it is killed, but
		// does not guarantee another onStartCommand; a null intent is ignored above.
		return START_STICKY_COMPATIBILITY;
	}

	@Override
	public final void onProgress(float progress) {
		if (!this.downloading) {
			this.downloading = true;
		}

		this.handleStatus(1, 0, "", progress);
	}

	@Override
	public final void onComplete(int status, String response) {
		this.downloading = false;

		// The result code becomes response and the file path becomes path, so onComplete(0, path
		// ending in .apk) leads to the install branch.
		handleStatus(2, status, response, 0);
	}
}
