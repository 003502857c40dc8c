/*
 * Loads an album list result for one user on a background thread and passes it to
 * AlbumPersonalListActivity.onAlbumsLoaded. doInBackground stores the five positional params,
 * calls AlbumApi.loadAlbumList and keeps the result in a field. onPostExecute, on the UI thread,
 * sends the Boolean outcome with that field.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.album.AlbumApi;
import com.neusoft.edu.album.AlbumListResult;
import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPersonalListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumPersonalInfoTask extends AsyncTask {

    private AlbumPersonalListActivity activity;

    private String userKey;
    private String photoId;
    private String albumId;
    private String token;

    private AlbumListResult result;

    @Override
    protected final Object doInBackground(Object... params) {
        // Expected params: activity, user key, album id, photo id, token. Indices 1 to 4 must be
        // non-null because each is converted with toString.
        activity = (AlbumPersonalListActivity) params[0];

        userKey = params[1].toString();
        albumId = params[2].toString();
        photoId = params[3].toString();
        token = params[4].toString();

        AlbumApi api = new AlbumApi(ApiContext.getInstance(activity));

        try {
            // The API takes photoId before albumId, the reverse of the order they are read from
            // params, so callers put the album id at index 2 and the photo id at index 3.
            result = api.loadAlbumList(userKey, photoId, albumId, token);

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
        // this.result is the field holding the list, while the bare result is the Boolean
        // parameter that shadows it. After a failure the field is still null.
        activity.onAlbumsLoaded((Boolean) result, this.result);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
