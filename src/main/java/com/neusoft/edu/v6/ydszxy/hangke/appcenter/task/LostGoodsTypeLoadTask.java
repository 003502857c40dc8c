/*
 * Loads lost-goods type details on a background thread for PostLostInfoActivity. doInBackground
 * calls LostFoundService.getLostGoodsTypeDetails with three strings and keeps the returned
 * LostGoodsClassList in a field. onPostExecute passes that list and the completion flag to
 * onGoodsTypesLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.lostfound.LostFoundService;
import com.neusoft.edu.a.lostfound.LostGoodsClassList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.PostLostInfoActivity;

import org.apache.http.ParseException;

public final class LostGoodsTypeLoadTask
    extends AsyncTask
{

    private PostLostInfoActivity activity;

    private String lostId;

    private String userId;

    private String content;

    /**
     * Stays null when the service call throws, so the activity then gets false and null together.
     */
    private LostGoodsClassList response;

    /**
     * params[0] must be a PostLostInfoActivity and params[1..3] non-null objects, read via
     * toString as lost id, user id and content.
     */
    protected final Object doInBackground(Object... params)
    {
        activity = (PostLostInfoActivity) params[0];
        lostId = params[1].toString();
        userId = params[2].toString();
        content = params[3].toString();
        LostFoundService lostFoundService =
            new LostFoundService(ApiContext.getInstance(activity));
        boolean result = true;

        // Only ApiException and org.apache.http.ParseException are caught, so any other runtime
        // exception from the service escapes this method.
        try
        {
            response =
                lostFoundService.getLostGoodsTypeDetails(lostId,
                                                         userId,
                                                         content);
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
        activity.onGoodsTypesLoaded(((Boolean) result), response);
        super.onPostExecute(result);
    }

    protected final void onProgressUpdate(Object... values)
    {
        super.onProgressUpdate(values);
    }
}
