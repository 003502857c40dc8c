/*
 * Item taps on FriendReqListActivity's list are received and ignored: position and id are not
 * read, and no screen opens.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class FriendReqItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final FriendReqListActivity activity;

    FriendReqItemClickListener(FriendReqListActivity reqListActivity) {
		activity = reqListActivity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
