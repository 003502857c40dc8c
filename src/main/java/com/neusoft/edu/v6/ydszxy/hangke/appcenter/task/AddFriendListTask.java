/*
 * Sends a friend request from a background thread and reports the outcome to
 * FriendAddListActivity. doInBackground reads the activity and seven strings from its varargs,
 * calls FriendService.sendFriendRequest and keeps the returned string in a field. onPostExecute
 * then runs on the UI thread and passes the completion flag, together with that string, to
 * showRequestResult.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendAddListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AddFriendListTask
    extends AsyncTask
{

    private FriendAddListActivity activity;

    private String userId;

    private String friendId;

    private String message;

    private String extra1;

    private String extra2;

    private String extra3;

    private String extra4;

    /**
     * Set only when sendFriendRequest returns normally, so showRequestResult receives null here
     * whenever the flag is false.
     */
    private String result;

    /**
     * Needs at least eight params: params[0] a FriendAddListActivity, then user id, friend id,
     * message and four extras, each sent as its toString value; a null entry or a shorter array
     * throws before any request is made.
     */
    protected final Object doInBackground(Object... params)
    {
        activity = (FriendAddListActivity) params[0];
        userId = params[1].toString();
        friendId = params[2].toString();
        message = params[3].toString();
        extra1 = params[4].toString();
        extra2 = params[5].toString();
        extra3 = params[6].toString();
        extra4 = params[7].toString();
        FriendService friendService =
            new FriendService(ApiContext.getInstance(activity));
        // This local shadows the String field of the same name, which is why the call below writes
        // through this.result; it turns false only in the four catch blocks.
        boolean result = true;
        try
        {
            this.result =
            friendService.sendFriendRequest(userId, friendId, message, extra1,
                                            extra2, extra3, extra4);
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
        catch (IOException e)
        {
            e.printStackTrace();
            result = false;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    protected final void onPostExecute(Object result)
    {
        activity.showRequestResult(((Boolean) result), this.result);
        super.onPostExecute(result);
    }

    protected final void onProgressUpdate(Object... values)
    {
        super.onProgressUpdate(values);
    }
}
