/*
 * Fetches three activity lists on a background thread and hands them to ActivitiesMainListActivity
 * in one callback. doInBackground reads six positional params into fields, then makes three
 * ActivityApi calls in sequence, each storing into its own field. onPostExecute runs on the UI
 * thread and passes the Boolean outcome plus all three lists to onActivitiesLoaded. The lists
 * travel through fields, while the return value carries only success.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.activity.ActivityApi;
import com.neusoft.edu.api.activity.ActivityList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ActivitiesMainListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ActivitiesLoadTask extends AsyncTask {

    private ActivitiesMainListActivity activity;
    private String sessionKey;
    private String courseId;
    private ActivityList data, extraData, detailData;
    private String userKey;
    private String pageToken;
    private String sortOrder;

    @Override
    protected final Object doInBackground(Object... params) {
        // Params must arrive in this order: activity, session key, course id, user key, page
        // token, sort order. A wrong type at index 0 throws ClassCastException, and a null at any
        // later index throws NullPointerException from toString.
        activity = (ActivitiesMainListActivity) params[0];
        sessionKey = params[1].toString();
        courseId = params[2].toString();
        userKey = params[3].toString();
        pageToken = params[4].toString();
        sortOrder = params[5].toString();

        ActivityApi api = new ActivityApi(ApiContext.getInstance(activity));

        try {
            // The three calls share pageToken, sortOrder and the fixed "1" argument. If one
            // throws, the later ones are skipped. For example, a failure in getMyActivities leaves
            // data set but extraData and detailData null, and the activity still receives all
            // three with false.
            data = api.getAllActivitiesByType(sessionKey, courseId,
                    pageToken, "1", sortOrder);

            extraData = api.getMyActivities(pageToken, "1", sortOrder);

            detailData = api.getMyActivitiesByType(userKey, pageToken,
                    "1", sortOrder);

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
        // Both return paths in doInBackground yield a boolean, so the cast to Boolean holds.
        activity.onActivitiesLoaded((Boolean) result, data, extraData,
                detailData);

        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
