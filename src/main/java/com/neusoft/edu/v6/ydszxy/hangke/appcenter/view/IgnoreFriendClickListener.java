/*
 * Click handler for a friend-request row's ignore button. When clicked, it reads the row's
 * RemindItem from the adapter and starts a FriendRequestRemoveTask that removes the request. It
 * then opens the activity's progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

import com.neusoft.edu.a.reminder.RemindItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendRequestRemoveTask;

final class IgnoreFriendClickListener
    implements android.view.View.OnClickListener
{

    IgnoreFriendClickListener(FriendListAdapter friendlistadapter, int i)
    {
        adapter = friendlistadapter;
        position = i;
    }

    public final void onClick(View view)
    {
        FriendRequestRemoveTask friendrequestremovetask = new FriendRequestRemoveTask();
        // The argument order is activity, resourceId, userId, uuid, list view. Unlike the accept
        // task, uuid comes after userId here and no originator id is passed.
        Object aobj[] = new Object[5];
        aobj[0] =  adapter.pagedListView.activity;
        // The item is looked up in the adapter's list as it is at click time, not when the row was
        // bound.
        aobj[1] = ((RemindItem)adapter.items.get(position)).resourceId;
        aobj[2] =  adapter.pagedListView.activity.getUserInfo().userId;
        aobj[3] =  adapter.pagedListView.activity.getUserInfo().uuid;
        aobj[4] =  adapter.pagedListView;
        friendrequestremovetask.execute(aobj);
        adapter.pagedListView.activity.showProgressDialog();
    }

    private final int position;
    final FriendListAdapter adapter;
}
