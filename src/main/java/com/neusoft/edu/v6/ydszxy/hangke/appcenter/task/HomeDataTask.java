/*
 * Loads one page of reminders on a background thread for the home screen. doInBackground reads the
 * activity, a PagedListView, user key, school id, page number and token, calls
 * RemindService.getRemindList and keeps the RemindList in a field. onPostExecute hands the Boolean
 * outcome and that list to the list view, not to the activity, on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.reminder.RemindList;
import com.neusoft.edu.a.reminder.RemindService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PagedListView;

import java.io.IOException;

import org.apache.http.ParseException;

public final class HomeDataTask extends AsyncTask {

    private NewHomeActivity activity;

    private PagedListView view;
    private String userKey, schoolId, token;
    private int pageNo;

    private RemindList result;

    @Override
    protected final Object doInBackground(Object... params) {
        activity = (NewHomeActivity) params[0];
        view = (PagedListView) params[1];
        // Unlike the token, userKey and schoolId are cast rather than converted, so they must be
        // String or null. pageNo must be an Integer: passing the string "2" at index 4 throws
        // ClassCastException, and a null there throws NullPointerException on unboxing.
        userKey = (String) params[2];
        schoolId = (String) params[3];
        pageNo = (Integer) params[4];
        token = params[5].toString();

        RemindService service = new RemindService(ApiContext.getInstance(activity));

        try {
            // IOException, ApiException and ParseException are caught, and each returns false with
            // result null.
            result = service.getRemindList(userKey, schoolId, pageNo, token);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected final void onPostExecute(Object result) {
        view.onListLoaded((Boolean) result, this.result);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
