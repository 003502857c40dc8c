/*
 * Calls LostFoundService.finishMyFoundInfo on a background thread with a lost id, user id, phone
 * and remark. The service's boolean answer is kept in a field, and onPostExecute hands it,
 * together with the completion flag, to LostInfoDetailActivity.onHandleFoundResult on the UI
 * thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.lostfound.LostFoundService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.LostInfoDetailActivity;

import org.apache.http.ParseException;

public final class LostInfoDetailLoadTask
    extends AsyncTask
{

    private LostInfoDetailActivity activity;

    private String lostId;

    private String userId;

    private String phone;

    private String remark;

    /**
     * Holds the service's own answer, kept apart from the returned flag; it stays false when the
     * call throws.
     */
    private boolean succeeded;

    /**
     * Needs five params: the activity, then lost id, user id, phone and remark, each turned into a
     * string with toString.
     */
    protected final Object doInBackground(Object... params)
    {
        activity = (LostInfoDetailActivity) params[0];
        lostId = params[1].toString();
        userId = params[2].toString();
        phone = params[3].toString();
        remark = params[4].toString();

        LostFoundService lostFoundService =
            new LostFoundService(ApiContext.getInstance(activity));
        boolean result = true;

        try
        {
            succeeded =
                lostFoundService.finishMyFoundInfo(lostId, userId, phone, remark);
        }
        catch (ApiException e)
        {
            e.printStackTrace();
            result = false;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    protected final void onPostExecute(Object result)
    {
        // A pair of (true, false) means the service returned false, while (false, false) means one
        // of the two caught exceptions occurred.
        activity.onHandleFoundResult(((Boolean) result), succeeded);
        super.onPostExecute(result);
    }

    protected final void onProgressUpdate(Object... values)
    {
        super.onProgressUpdate(values);
    }
}
