/*
 * Starts a fresh friend search on click. The page and list are reset first, then FriendAddListTask
 * runs with the typed text, the searchType code, the account uuid, the page and the userId, and a
 * progress dialog shows.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendAddListTask;

/**
 * <p>
 * 事件处理类
 * </p>
 * 
 */
final class FriendAddSubmitListener implements View.OnClickListener {

    final FriendAddListActivity activity;

    FriendAddSubmitListener(FriendAddListActivity ta) {
		activity = ta;
	}

    public void onClick(View view) {
    	activity.resetPage();
    	activity.destroyList();

		new FriendAddListTask().execute(activity, activity.searchInput.getText().toString(), activity.searchType, activity.account.uuid, activity.page, activity.account.userId);
		activity.showProgressDialog();
	}

}
