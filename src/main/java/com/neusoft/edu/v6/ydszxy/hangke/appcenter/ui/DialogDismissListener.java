/*
 * Closes the AlertDialog it was built with on any click; the FriendAddListActivity reference is
 * stored, but the click does nothing else with it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框取消按钮监听器。
 */
final class DialogDismissListener implements View.OnClickListener {

    final FriendAddListActivity activity;

    private final AlertDialog dialog;
	
	DialogDismissListener(FriendAddListActivity listActivity, AlertDialog dialog) {
		activity = listActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
