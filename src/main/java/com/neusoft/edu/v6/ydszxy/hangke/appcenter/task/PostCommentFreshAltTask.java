/*
 * Gathers a comment's fields from an Object varargs array on a background thread, sends them to
 * saveTalkComment and reports to PostCommentFreshActivity.onCommentPosted on the UI thread. The
 * fields carry state from doInBackground to onPostExecute: the activity and the server's answer
 * are read only after the worker finishes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.comment.FeedApi;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.PostCommentFreshActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Posts a circle conversation comment through FeedApi.saveTalkComment.
 */
public final class PostCommentFreshAltTask
    extends AsyncTask
{

    private PostCommentFreshActivity activity;

    private String commentId;

    private String topicId;

    private String extra1;

    private String title;

    private String tag;

    private String content;

    private String extra2;

    private String extra3;

    private String picture;

    private String location;

    private String date;

    private String author;

    /**
     * Holds saveTalkComment's answer; it keeps its default false when a caught exception occurs.
     */
    private boolean succeeded;

    /**
     * Needs at least 14 params: params[0] the activity, params[1..9] comment id, topic id, author,
     * content, picture, title, tag, location and date, and params[11..13] the extras. Index 10 is
     * not read, and a null entry among those that are read throws NullPointerException.
     */
    protected final Object doInBackground(Object... params)
    {
        activity = (PostCommentFreshActivity) params[0];
        commentId = params[1].toString();
        topicId = params[2].toString();
        author = params[3].toString();
        content = params[4].toString();
        picture = params[5].toString();
        title = params[6].toString();
        tag = params[7].toString();
        location = params[8].toString();
        date = params[9].toString();

        // params[11] is passed fourth, right after author; params[12] follows location and
        // params[13] follows date in the call.
        extra1 = params[11].toString();
        extra2 = params[12].toString();
        extra3 = params[13].toString();

        FeedApi feedApi = new FeedApi(ApiContext.getInstance(activity));

        // Records only whether a caught exception occurred; the server's answer goes into
        // succeeded.
        boolean result = true;

        try
        {
            // The order follows saveTalkComment's parameters: all are Strings, so a swap would
            // still compile.
            succeeded =
                feedApi.saveTalkComment(content, title, author, extra1, picture, tag,
                          commentId, topicId, location,  extra2, date, extra3);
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
        // The activity gets (true, false) when saveTalkComment returned false, and (false, false)
        // when it threw.
        activity.onCommentPosted(((Boolean) result), succeeded);
        super.onPostExecute(result);
    }

    protected final void onProgressUpdate(Object... values)
    {
        super.onProgressUpdate(values);
    }
}
