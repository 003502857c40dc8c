/*
 * Done button of the change-password page: nothing happens when validateInput fails, a valid form
 * is submitted only when the network is available, and otherwise the network error dialog appears.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 修改密码页标题右侧“完成”按钮：校验输入后提交修改
 */
final class NewHomeEditExitClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeEditExitClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		// submitChange sends the values that validateInput has just read and checked.
		if (activity.changePasswordView.validateInput()) {
			if (activity.isNetworkAvailable(activity)) {
				activity.changePasswordView.submitChange();
			} else {
				activity.showNetworkErrorDialog();
			}
		}
	}
}
