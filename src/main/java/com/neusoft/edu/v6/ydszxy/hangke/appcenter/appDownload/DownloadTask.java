/*
 * Downloads one URL on a background thread into a testV6zip folder on external storage. It reports
 * progress as the fraction of the Content-Length received. At the end it returns 0 for a complete
 * file or -1 otherwise, together with the file path. AsyncTask runs onProgressUpdate and
 * onPostExecute on the main thread, so both listeners are called there.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.appDownload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class DownloadTask extends AsyncTask<Object, Float, Integer> {
	private Context context;
	private String filePath = "";
	private ProgressListener progressListener;
	private CompletionListener completionListener;
	private String url;
	private int totalSize;

	public DownloadTask(ProgressListener progressListener,
			CompletionListener completionListener, Context context) {
		this.progressListener = progressListener;
		this.context = context;
		this.completionListener = completionListener;
	}

	/**
	 * 根据下载地址下载文件.
	 * 
	 * @param params
	 *            (String task, String url, String fileName, Integer size)
	 * @return 0 成功, -1 失败
	 */
	protected final Integer doInBackground(Object... params) {
		// There must be exactly four parameters: the task word "download", the URL, the file name
		// and an initial size.
		if (params.length != 4) {
			return -1;
		}

		String task = (String) params[0];
		this.url = (String) params[1];
		String fileName = (String) params[2];
		this.totalSize = (Integer) params[3];
		if ((!task.equals("download")) || (this.url == null)
				|| (fileName == null)) {
			return -1;
		}

		ApiContext api = ApiContext.getInstance(this.context);
		if (api == null) {
			return -1;
		}

		int status = -1;
		try {
			File temp = new File(
					Environment.getExternalStorageDirectory() + "/testV6zip/");
			temp.mkdirs();
			File file = new File(Environment.getExternalStorageDirectory() + "/testV6zip/", fileName);
			// Rejects names that resolve outside the folder, such as "../x.apk", and names that
			// resolve to the folder itself.
			if (!file.getCanonicalPath().startsWith(
					temp.getCanonicalPath() + File.separator)) {
				return -1;
			}
			this.filePath = file.getAbsolutePath();
			HttpResponse response = api.get(this.url);

			Header[] contentLengthHeader = response
					.getHeaders("Content-length");
			// Without a Content-Length header the result is -1, since a complete download can only
			// be judged against that length.
			if ((contentLengthHeader != null)
					&& (contentLengthHeader.length > 0)
					&& (contentLengthHeader[0] != null)) {
				this.totalSize = Integer.parseInt(contentLengthHeader[0]
						.getValue());

				// An existing file of exactly the advertised length counts as already downloaded
				// and is reported as success without reading the body.
				if ((file.exists()) && (file.isFile())) {
					if (file.length() == this.totalSize)
						return 0;

					file.delete();
				}
				FileOutputStream fileOutputStream = new FileOutputStream(file);

				InputStream inputStream = null;
				try {
					inputStream = response.getEntity().getContent();

					byte[] buffer = new byte[8192];

					long remaining = this.totalSize;
					int read;
					while (!isCancelled() && (read = inputStream.read(buffer, 0, buffer.length)) != -1) {
						fileOutputStream.write(buffer, 0, read);
						remaining -= read;
						// Example: with 20000 bytes expected, the first 8192-byte read gives
						// progress 8192/20000 = 0.4096.
						float progress = (float) (this.totalSize - remaining)
								/ this.totalSize;
						publishProgress(new Float[] { Float.valueOf(progress) });
					}
				} finally {
					try {
						fileOutputStream.close();
					} finally {
						if (inputStream != null) {
							inputStream.close();
						}
					}
				}
				// A cancelled or short transfer leaves the file too short, so status stays -1.
				if (file.length() == this.totalSize) {
					file.setReadable(true, false);
					status = 0;
				}
			} else {
				status = -1;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			status = -1;
		} catch (IOException e) {
			e.printStackTrace();
			status = -1;
		} catch (ApiException e) {
			e.printStackTrace();
			status = -1;
		}

		return status;
	}

	/**
	 * 最终回调，处理完成情况
	 */
	@Override
	protected final void onPostExecute(Integer result) {
		// Failed downloads are deleted; the listener receives whatever filePath holds, which is
		// still its initial value if the failure came before it was assigned.
		if (result != 0) {
			File file = new File(this.filePath);
			file.delete();
		}
		if (this.completionListener != null) {
			this.completionListener.onComplete(result, this.filePath);
		}
	}

	/**
	 * 更新进度回调
	 */
	protected final void onProgressUpdate(Float... progress) {
		if ((this.progressListener != null) && (progress.length > 0)
				&& (progress[0] != null)) {
			this.progressListener.onProgress(progress[0].floatValue());
		}
	}
}
