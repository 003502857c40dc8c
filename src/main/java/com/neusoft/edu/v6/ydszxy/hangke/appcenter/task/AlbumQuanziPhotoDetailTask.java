/*
 * Fetches the details of one circle photo on a background thread and returns them to
 * AlbumQuanziPhotoDetailActivity. doInBackground reads a user key, album id, photo id and token,
 * calls AlbumApi.loadCirclePhotoInfo with them in that order and keeps the PhotoInfo in a field.
 * onPostExecute passes the Boolean outcome and that field to onPhotoLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.album.AlbumApi;
import com.neusoft.edu.album.PhotoInfo;
import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumQuanziPhotoDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumQuanziPhotoDetailTask extends AsyncTask {

    private AlbumQuanziPhotoDetailActivity activity;

    private String userKey;
    private String photoId;
    private String albumId;
    private String token;

    private PhotoInfo result;

    @Override
    protected final Object doInBackground(Object... params) {
        // Params: activity, user key, album id, photo id, token. Unlike AlbumPhotoDetailTask, a
        // non-null token is required at index 4.
        activity = (AlbumQuanziPhotoDetailActivity) params[0];

        userKey = params[1].toString();
        albumId = params[2].toString();
        photoId = params[3].toString();
        token = params[4].toString();

        AlbumApi api = new AlbumApi(ApiContext.getInstance(activity));

        try {
            // Each caught exception prints its trace and leads to false, with result null.
            result = api.loadCirclePhotoInfo(userKey, albumId, photoId, token);

            return true;
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // this.result is the PhotoInfo field, and the bare name is the Boolean.
        activity.onPhotoLoaded((Boolean) result, this.result);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
