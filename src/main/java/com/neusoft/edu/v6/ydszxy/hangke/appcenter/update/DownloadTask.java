/*
 * Downloads one file on a worker thread into the app's private files directory, using ApiContext's
 * HTTP GET. While bytes arrive, it publishes progress fractions from 0 to 1, and onProgressUpdate
 * passes them to the ProgressListener. When the task ends, onPostExecute deletes the file if the
 * result is not 0, then gives the status code and file path to the ResultListener. The task must
 * be executed with four arguments in this order: the string "download", the URL, the file name to
 * save under, and an Integer holding an expected length.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.update;

import android.content.Context;
import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 下载任务类<br>
 * 
 * <pre></pre>
 */
public final class DownloadTask extends AsyncTask {

    public DownloadTask(ProgressListener progresslistener, ResultListener resultlistener, Context context) {
        filePath = "";
        progressListener = progresslistener;
        this.context = context;
        resultListener = resultlistener;
    }

    /**
     * Returns 0 when the file was downloaded in full, or when an existing file already matches the
     * server length. It returns -1 on a wrong argument count, an unknown method, a null URL or
     * name, a missing ApiContext, a missing length header, a short file, or a caught IO, state or
     * API exception.
     */
    private Integer downloadFile(Object params[]) {
        int res = 0;
        if (params.length != 4) {
            return -1;
        }
        String method = (String) params[0];
        url = (String) params[1];
        String saveFileName = (String) params[2];
        // This must be an Integer, or the cast throws. The value is overwritten by the
        // Content-length header whenever one is present.
        contentLength = ((Integer) params[3]).intValue();
        //下载文件成功与否
        boolean result = true;
        if (method.equals("download") && url != null && saveFileName != null) {
            ApiContext apicontext = ApiContext.getInstance(context);
            if (apicontext != null) {
                try {
                    // filePath is set before the request so that onPostExecute can delete the
                    // partial file if the download fails.
                    filePath = (new File(context.getFilesDir(), saveFileName)).getAbsolutePath();
                    HttpResponse response = apicontext.httpGet(url);
                    Header headers[] = response.getHeaders("Content-length");
                    // Without a length header the body is never read and the download counts as a
                    // failure.
                    if (headers != null && headers.length > 0 && headers[0] != null) {
                        contentLength = Integer.parseInt(headers[0].getValue());
                        File file = new File(filePath);
                        if (file.exists() && file.isFile()) {
                            // For example, if the header says 1048576 and the saved file already
                            // has 1048576 bytes, the file is reused without reading the body. Any
                            // other size is deleted and downloaded again.
                            if (file.length() == (long) contentLength) {
                                return 0;
                            }
                            file.delete();
                        }

                        FileOutputStream fileoutputstream = new FileOutputStream(file);
                        InputStream inputstream = null;
                        try {
                            inputstream = response.getEntity().getContent();
                            long filesize = contentLength;
                            // downloadsize counts the bytes still expected. With filesize 20000,
                            // after an 8192-byte read 11808 remain, so f = 8192/20000 = 0.4096.
                            long downloadsize = filesize;
                            byte buffer[] = new byte[8192];
                            do {
                                int i = inputstream.read(buffer, 0, buffer.length);
                                if (i == -1) {
                                    break;
                                }
                                fileoutputstream.write(buffer, 0, i);
                                downloadsize -= i;
                                float f = (float) (filesize - downloadsize) / (float) filesize;
                                publishProgress(new Float[] { Float.valueOf(f) });
                            } while (!isCancelled());
                        } finally {
                            // The nested finally closes the output stream even if closing the
                            // input throws.
                            try {
                                if (inputstream != null) {
                                    inputstream.close();
                                }
                            } finally {
                                fileoutputstream.close();
                            }
                        }
                        // A cancelled or truncated download leaves the file shorter than the
                        // header length, so it fails here.
                        if (file.length() == (long) contentLength) {
                            // Makes the file readable by all users, not only the owner.
                            file.setReadable(true, false);
                            result = true;
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } catch (IllegalStateException illegalstateexception) {
                    result = false;
                    illegalstateexception.printStackTrace();
                } catch (IOException ioexception) {
                    result = false;
                    ioexception.printStackTrace();
                } catch (ApiException apiexception) {
                    result = false;
                    apiexception.printStackTrace();
                }

                if (result) {
                    res = 0;
                } else {
                    res = -1;
                }
            } else {
                res = -1;
            }
        } else {
            res = -1;
        }
        return Integer.valueOf(res);

    }

    /**
     * Runs on the worker thread; the returned Integer is handed to onPostExecute.
     */
    protected final Object doInBackground(Object params[]) {
        return downloadFile(params);
    }

    /**
     * Runs on the UI thread after the download finishes.
     */
    protected final void onPostExecute(Object obj) {
        Integer result = (Integer) obj;
        if (result.intValue() != 0) {
            (new File(filePath)).delete();
        }
        if (resultListener != null) {
            resultListener.onResult(result.intValue(), filePath);
        }
    }

    /**
     * Receives the single Float that downloadFile publishes after each chunk.
     */
    protected final void onProgressUpdate(Object params[]) {
        Float processbar[] = (Float[]) params;
        if (progressListener != null && processbar.length > 0 && processbar[0] != null) {
            progressListener.onProgress(processbar[0].floatValue());
        }
    }

    private ProgressListener progressListener;

    private String filePath;

    private Context context;

    private String url;

    private int contentLength;

    private ResultListener resultListener;
}
