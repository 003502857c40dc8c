package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

import com.neusoft.edu.a.reminder.RemindItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendRequestTask;

/**
 * Accepts the friend request in the clicked row.
 */
final class AcceptFriendClickListener
    implements android.view.View.OnClickListener
{

    AcceptFriendClickListener(FriendListAdapter friendlistadapter, int i)
    {
        adapter = friendlistadapter;
        position = i;
    }

    /**
     * The item is looked up in the adapter's list as it is at click time. Argument order:
     * activity, originatorUserId, uuid, resourceId, userId, view.
     */
    public final void onClick(View view)
    {
        FriendRequestTask friendrequesttask = new FriendRequestTask();
        friendrequesttask.execute(new Object[] {
            adapter.pagedListView.activity, ((RemindItem)adapter.items.get(position)).originatorUserId, adapter.pagedListView.activity.getUserInfo().uuid,
            ((RemindItem)adapter.items.get(position)).resourceId, adapter.pagedListView.activity.getUserInfo().userId, adapter.pagedListView
        });
        // The PagedListView passed last has the result handlers that close this dialog.
        adapter.pagedListView.activity.showProgressDialog();
    }

    private final int position;
    final FriendListAdapter adapter;
}
