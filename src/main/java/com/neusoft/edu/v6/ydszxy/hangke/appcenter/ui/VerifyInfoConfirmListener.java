/*
 * Confirms a friend request from the verification dialog of FriendAddListActivity. Non-empty input
 * starts AddFriendListTask with the target id, the typed text and the account's details, while
 * empty input leaves the dialog open and shows a toast.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.AddFriendListTask;

/**
 * 对话框确定监听器。
 */
final class VerifyInfoConfirmListener implements View.OnClickListener {
	/**
	 * 用户输入的验证信息。
	 */
	private final EditText input; 
    /**
     * 目标ID
     */
    private final String targetId;

    final FriendAddListActivity activity;

    private final AlertDialog dialog;
		
	VerifyInfoConfirmListener(FriendAddListActivity listActivity, EditText verifyInfoInput, 
			String toId, AlertDialog verifyInfoDialog) {
		activity = listActivity;
		input = verifyInfoInput;
		targetId = toId;
		dialog = verifyInfoDialog;
	}

	@Override
	public void onClick(View v) {
		// 用户点击确定按钮，根据输入的验证信息填加 好友，
		String info = input.getText().toString();
		// The text is not trimmed, so input of only spaces counts as filled in.
		if (info != null && !info.equals("")) {
			new AddFriendListTask().execute(activity, this.targetId, activity.account.uuid, info, activity.account.userFullname, activity.account.unitId, activity.account.unitName, activity.account.userId);
			activity.showProgressDialog();
			// The dialog closes only on the send path, so the user can fix empty input without
			// reopening it.
			dialog.dismiss();
		}
		// 输入信息不合法，提示用户
		else {
			Toast.makeText(activity, "请输入验证信息。", Toast.LENGTH_SHORT).show();
		}
	}

}
