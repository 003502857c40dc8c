/*
 * Refreshes one page of circle albums within a date range on a background thread and hands it to
 * an AlbumQuanziListPageView. The activity at index 0 only supplies the ApiContext. The view at
 * index 1 receives the Boolean outcome, the AlbumList and the page number string when
 * onPostExecute runs on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.album.AlbumApi;
import com.neusoft.edu.album.AlbumList;
import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumQuanziListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumQuanziListPageView;

import org.apache.http.ParseException;

public final class AlbumQuanziListTask extends AsyncTask {

    private AlbumQuanziListActivity activity;
    private AlbumQuanziListPageView callback;

    private String userKey;
    private String pageNo;
    private String pageSize;
    private String keyword;
    private String sortOrder;
    private String startDate;
    private String endDate;

    private AlbumList result;

    @Override
    protected final Object doInBackground(Object... params) {
        // Nine params: activity, page view, user key, page number, page size, keyword, sort order,
        // start date, end date. Everything from index 2 on is converted with toString and so must
        // be non-null.
        activity = (AlbumQuanziListActivity) params[0];
        callback = (AlbumQuanziListPageView) params[1];

        userKey = params[2].toString();
        pageNo = params[3].toString();
        pageSize = params[4].toString();
        keyword = params[5].toString();
        sortOrder = params[6].toString();
        startDate = params[7].toString();
        endDate = params[8].toString();

        AlbumApi api = new AlbumApi(ApiContext.getInstance(activity));

        try {
            // Only ApiException and ParseException are caught, and either yields false with result
            // null.
            result = api.refreshCircleAlbumList(userKey, pageNo, pageSize, keyword, sortOrder, startDate, endDate);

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
        // pageNo goes back as the string read from index 3, so a page number passed as the integer
        // 3 arrives as "3".
        callback.onDataLoaded((Boolean) data, result, pageNo);
        super.onPostExecute(data);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
