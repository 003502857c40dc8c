/*
 * Password change form shown inside a NewHomeActivity. It loads the current user at construction,
 * checks the three inputs, sends the change through NewHomeActionTask and, on the result, logs out
 * or shows a failure toast. validateInput must run before submitChange, because it copies the
 * trimmed input text into the fields submitChange sends.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.NewHomeActionTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

public final class ChangePasswordView extends RelativeLayout{
	
	private NewHomeActivity activity;
	
	private String oldPassword = "";
	
	private String newPassword = "";
	
	private String confirmPassword = "";
	
	/**
	 * Loaded once in the constructor; its password is what the old-password input is checked
	 * against.
	 */
	public UserInfo userInfo;
	
	EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
	
	public ChangePasswordView(Context context) {
		super(context);
		// Unchecked cast: the context must be a NewHomeActivity.
		activity = (NewHomeActivity) context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_change_password, this);
		
		userInfo = ((MyApplication) activity.getApplication()).loadCurrentUser();
		
		oldPasswordInput = (EditText) findViewById(R.id.review_old_password_input);
		oldPasswordInput.addTextChangedListener(new EmptyTextWatcher(this));
		newPasswordInput = (EditText) findViewById(R.id.review_new_password_input);
		confirmPasswordInput = (EditText) findViewById(R.id.review_new_password_confirm_input);
	}
	
	/**
	 * Only the exact string "true" counts as success; the user is then logged out through
	 * logout(userId, true).
	 */
	public void onChangeResult(boolean success, String result) {
		activity.closeProgressDialog();
		if (!success || null == result || !result.equals("true")) {
			Toast.makeText(activity, "密码修改失败！", Toast.LENGTH_SHORT).show();
		} else {
			activity.logout(userInfo.userId, true);
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, which focuses that field and shows a
	 * toast. Trimming means input of only spaces counts as empty.
	 */
	public boolean validateInput() {
		
		oldPassword = oldPasswordInput.getText().toString().trim();
		newPassword = newPasswordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
		
		if (oldPassword.equals("")) {
			oldPasswordInput.requestFocus();
			Toast.makeText(activity, "请输入当前密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (newPassword.equals("")) {
			newPasswordInput.requestFocus();
			Toast.makeText(activity, "请输入新密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (confirmPassword.equals("")) {
			confirmPasswordInput.requestFocus();
			Toast.makeText(activity, "请确认新密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Compared with the password stored for the current user, not checked with the server.
		if (!oldPassword.equals(userInfo.password)) {
			Toast.makeText(activity, "当前密码输入错误", Toast.LENGTH_SHORT).show();
			oldPasswordInput.requestFocus();
			return false;
		}
		if (!newPassword.equals(confirmPassword)) {
			Toast.makeText(activity, "两次输入新密码不一致!", Toast.LENGTH_SHORT).show();
			newPasswordInput.requestFocus();
			return false;
		}
		
		return true;
	}

	public void submitChange() {
		activity.showProgressDialog(false);
		// The new password is passed before the old one.
		new NewHomeActionTask().execute(activity, this, userInfo.userId, userInfo.uuid, newPassword, oldPassword);
	}
}
