/*
 * Fetches a circle photo page on a background thread for AlbumPhotoListActivity. doInBackground
 * reads the activity and seven strings from params, passes the strings unchanged and in order to
 * AlbumApi.loadCirclePhotoList, and stores the PhotoList in a field. onPostExecute then forwards
 * the Boolean outcome and that field on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.album.AlbumApi;
import com.neusoft.edu.album.PhotoList;
import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Loads a page of circle photos from startDate. It reports through the same onPhotosLoaded
 * callback as AlbumPhotoLoadTask, so both tasks hand the activity the same argument types.
 */
public final class AlbumPhotoPageTask extends AsyncTask {

    private AlbumPhotoListActivity activity;

    private String userKey;
    private String albumId;
    private String pageNo;
    private String pageSize;
    private String keyword;
    private String sortOrder;
    private String startDate;

    private PhotoList result;

    @Override
    protected final Object doInBackground(Object... params) {
        // Params: activity, user key, album id, page number, page size, keyword, sort order, start
        // date. The first seven match AlbumPhotoLoadTask, with the start date added at index 7,
        // and every value after the activity must be non-null.
        activity = (AlbumPhotoListActivity) params[0];

        userKey = params[1].toString();
        albumId = params[2].toString();
        pageNo = params[3].toString();
        pageSize = params[4].toString();
        keyword = params[5].toString();
        sortOrder = params[6].toString();
        startDate = params[7].toString();

        AlbumApi api = new AlbumApi(ApiContext.getInstance(activity));

        try {
            // Four exception types are caught. Each prints its trace and leads to the false return
            // below, leaving result null.
            result = api.loadCirclePhotoList(userKey, albumId, pageNo, pageSize, keyword, sortOrder, startDate);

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
    protected final void onPostExecute(Object data) {
        // data is the Boolean from doInBackground, and the cast holds because both return
        // statements produce a boolean.
        activity.onPhotosLoaded((Boolean) data, result);
        super.onPostExecute(data);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
