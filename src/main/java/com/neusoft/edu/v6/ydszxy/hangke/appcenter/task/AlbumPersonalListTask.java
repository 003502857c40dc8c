/*
 * Refreshes one page of a user's albums on a background thread and delivers it to an
 * AlbumListPageView. The activity in params only provides the ApiContext. The callback at index 1
 * gets the Boolean outcome, the AlbumList and the user key when onPostExecute runs on the UI
 * thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.album.AlbumApi;
import com.neusoft.edu.album.AlbumList;
import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumListPageView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPersonalListActivity;

import org.apache.http.ParseException;

public final class AlbumPersonalListTask extends AsyncTask {

    private AlbumPersonalListActivity activity;
    private AlbumListPageView callback;

    private String userKey;
    private String pageNo;
    private String pageSize;
    private String keyword;
    private String sortOrder;

    private AlbumList result;

    @Override
    protected final Object doInBackground(Object... params) {
        // Seven params in order: activity, page view, user key, page number, page size, keyword,
        // sort order. The last five are turned into strings, so a numeric page number such as 2
        // arrives as "2".
        activity = (AlbumPersonalListActivity) params[0];
        callback = (AlbumListPageView) params[1];

        userKey = params[2].toString();
        pageNo = params[3].toString();
        pageSize = params[4].toString();
        keyword = params[5].toString();
        sortOrder = params[6].toString();

        AlbumApi api = new AlbumApi(ApiContext.getInstance(activity));

        try {
            result = api.refreshAlbumList(userKey, pageNo, pageSize, keyword, sortOrder);

            // Only ApiException and ParseException are caught here, and either one leaves result
            // null and returns false.
            return true;
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected final void onPostExecute(Object data) {
        // The callback receives the same user key string that was read from index 2, alongside the
        // list.
        callback.onAlbumsLoaded((Boolean) data, result, userKey);
        super.onPostExecute(data);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
