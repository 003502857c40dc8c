/*
 * Calls LostFoundService.finishMyLostInfo on a background thread and reports to
 * LostInfoDetailActivity.onHandleLostResult. It takes the same five params and keeps the same
 * fields as LostInfoDetailLoadTask, and it differs only in the service method it calls and in the
 * activity callback.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.lostfound.LostFoundService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.LostInfoDetailActivity;

import org.apache.http.ParseException;

public final class LostInfoDetailSaveTask
    extends AsyncTask
{

    private LostInfoDetailActivity activity;

    private String lostId;

    private String userId;

    private String phone;

    private String remark;

    /**
     * Holds the value returned by finishMyLostInfo; it keeps its default false if the call throws.
     */
    private boolean succeeded;

    /**
     * params[0] must be a LostInfoDetailActivity and params[1..4] non-null objects, read as lost
     * id, user id, phone and remark.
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
            // The third argument is a literal empty string rather than a param, so only four of
            // the five service arguments come from the caller.
            succeeded =
                lostFoundService.finishMyLostInfo(lostId,
                                                  userId,
                                                  "",
                                                  phone,
                                                  remark);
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
        // The first argument tells whether the call finished without a caught exception, and the
        // second gives the service's answer.
        activity.onHandleLostResult(((Boolean) result), succeeded);
        super.onPostExecute(result);
    }

    protected final void onProgressUpdate(Object... values)
    {
        super.onProgressUpdate(values);
    }
}
