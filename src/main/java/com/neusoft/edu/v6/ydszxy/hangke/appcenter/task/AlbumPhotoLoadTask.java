/*
 * Loads one page of photos in an album on a background thread for AlbumPhotoListActivity. Six
 * strings after the activity are read from params and passed in the same order to
 * AlbumApi.loadPhotoList. The resulting PhotoList is kept in a field until onPostExecute hands it,
 * with the Boolean outcome, to onPhotosLoaded on the UI thread.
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

public final class AlbumPhotoLoadTask extends AsyncTask {

    private AlbumPhotoListActivity activity;

    private String userKey;
    private String albumId;
    private String pageNo;
    private String pageSize;
    private String keyword;
    private String sortOrder;

    private PhotoList result;

    @Override
    protected final Object doInBackground(Object... params) {
        // Params: activity, user key, album id, page number, page size, keyword, sort order. Each
        // value after index 0 is converted with toString, so numbers may be passed but nulls may
        // not.
        activity = (AlbumPhotoListActivity) params[0];

        userKey = params[1].toString();
        albumId = params[2].toString();
        pageNo = params[3].toString();
        pageSize = params[4].toString();
        keyword = params[5].toString();
        sortOrder = params[6].toString();

        AlbumApi api = new AlbumApi(ApiContext.getInstance(activity));

        try {
            // On any caught exception the method falls through to return false, and result remains
            // null.
            result = api.loadPhotoList(userKey, albumId, pageNo, pageSize, keyword, sortOrder);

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
        // result here is the Boolean and this.result the PhotoList, which is null after a failure.
        activity.onPhotosLoaded((Boolean) result, this.result);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
