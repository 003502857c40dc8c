/*
 * Sends one activity call on a background thread with an activity id, user key, content and
 * category, then reports the outcome to an ActivitiesListPageView rather than to the activity. The
 * activity at index 0 only supplies the context for ActivityApi. The page view at index 1 receives
 * the Boolean, the returned ActivityList and the fixed tag "my" once onPostExecute runs on the UI
 * thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.activity.ActivityApi;
import com.neusoft.edu.api.activity.ActivityList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ActivitiesListPageView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ActivitiesMainListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ActivitySubmitTask extends AsyncTask {

    private ActivitiesMainListActivity activity;
    private ActivitiesListPageView callback;

    private String activityId;
    private String userKey;
    private String content;
    private String category;

    private ActivityList result;

    @Override
    protected final Object doInBackground(Object... params) {
        // Six positional params: activity, page view, then four values converted with toString, so
        // none of indices 2 to 5 may be null.
        activity = (ActivitiesMainListActivity) params[0];
        callback = (ActivitiesListPageView) params[1];

        activityId = params[2].toString();
        userKey = params[3].toString();
        content = params[4].toString();
        category = params[5].toString();

        ActivityApi api = new ActivityApi(ApiContext.getInstance(activity));

        try {
            // On any of the four caught exceptions, result stays null and false is returned, so
            // handleResult sees false with a null list.
            result = api.getMyActivitiesByType(activityId, userKey, content,
                    category);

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
    protected final void onPostExecute(Object pageToken) {
        // The parameter named pageToken is the Boolean success flag returned by doInBackground.
        callback.handleResult((Boolean) pageToken, result, "my");

        super.onPostExecute(pageToken);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
