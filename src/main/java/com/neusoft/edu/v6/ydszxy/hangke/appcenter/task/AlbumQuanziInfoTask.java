/*
 * Loads a circle album list result on a background thread for AlbumQuanziListActivity.
 * doInBackground reads six strings after the activity, calls AlbumApi.loadCircleAlbumList with
 * them and stores the AlbumListResult. onPostExecute passes the Boolean outcome and that result to
 * onAlbumsLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.album.AlbumApi;
import com.neusoft.edu.album.AlbumListResult;
import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumQuanziListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumQuanziInfoTask extends AsyncTask {

    private AlbumQuanziListActivity activity;

    private String userKey;
    private String pageNo;
    private String pageSize;
    private String keyword;
    private String sortOrder;
    private String albumId;

    private AlbumListResult result;

    @Override
    protected final Object doInBackground(Object... params) {
        // Params: activity, user key, album id, page number, page size, keyword, sort order. The
        // album id comes right after the user key both in params and in the API call, and every
        // string param must be non-null.
        activity = (AlbumQuanziListActivity) params[0];

        userKey = params[1].toString();
        albumId = params[2].toString();
        pageNo = params[3].toString();
        pageSize = params[4].toString();
        keyword = params[5].toString();
        sortOrder = params[6].toString();

        AlbumApi api = new AlbumApi(ApiContext.getInstance(activity));

        try {
            // A failure in any of the four caught exception types prints the trace, returns false
            // and leaves result null.
            result = api.loadCircleAlbumList(userKey, albumId, pageNo, pageSize, keyword, sortOrder);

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
        // this.result is the AlbumListResult field, shadowed here by the Boolean parameter.
        activity.onAlbumsLoaded((Boolean) result, this.result);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
