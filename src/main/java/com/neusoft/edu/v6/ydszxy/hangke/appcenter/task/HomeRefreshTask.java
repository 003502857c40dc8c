/*
 * Fetches reminder menu counts on a background thread and applies them to an AppCenterHeaderView.
 * doInBackground reads the activity, header view, user key and token, calls
 * RemindService.getRemindMenuList and records the outcome in the success field. onPostExecute
 * ignores its argument and passes success and the RemindMenu to updateCounts on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.reminder.RemindMenu;
import com.neusoft.edu.a.reminder.RemindService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppCenterHeaderView;

import org.apache.http.ParseException;

public final class HomeRefreshTask extends AsyncTask {

    private NewHomeActivity activity;
    private AppCenterHeaderView view;
    private String userKey, token;

    private RemindMenu result;
    private boolean success;

    @Override
    protected final Object doInBackground(Object... params) {
        activity = (NewHomeActivity) params[0];
        view = (AppCenterHeaderView) params[1];
        // userKey is cast, so index 2 must hold a String or null, while the token at index 3 is
        // converted with toString and must not be null.
        userKey = (String) params[2];
        token = params[3].toString();

        RemindService service = new RemindService(ApiContext.getInstance(activity));

        try {
            // success is set only after the call returns, so a thrown ApiException or
            // ParseException leaves result null and success false.
            result = service.getRemindMenuList(userKey, token);
            success = true;
        } catch (ApiException e) {
            e.printStackTrace();
            success = false;
        } catch (ParseException e) {
            e.printStackTrace();
            success = false;
        }
        // The outcome is kept in success; the returned value is always true.
        return true;
    }

    @Override
    protected final void onPostExecute(Object data) {
        // success and result are fields written on the worker thread and read here after
        // doInBackground has finished.
        view.updateCounts(success, result);
        super.onPostExecute(data);
    }

    /**
     * Nothing in this class calls publishProgress, so this override only delegates.
     */
    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
