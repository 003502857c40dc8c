/*
 * Handles taps on the login button by reading both fields and stopping with a toast and focus on
 * the first blank one. Otherwise it starts BeforeLoginLoadTask with the activity, the credentials
 * and the owning LoginView, which receives the outcome through onLoginResult.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.BeforeLoginLoadTask;

/**
 * 登录按钮的点击事件处理器类
 */
final class LoginButtonListener implements View.OnClickListener {
    final LoginView loginView;

    LoginButtonListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(final View v) {
        final String username = loginView.usernameEdit.getText().toString();
        // The username is copied onto the view before validation because onLoginResult later uses
        // that field as the session key and as the key of the stored app list.
        loginView.username = username;
        final String password = loginView.passwordEdit.getText().toString();
        // Text made only of whitespace counts as empty, but the untrimmed text is what gets sent.
        if (username == null || TextUtils.isEmpty(username.trim())) {
            loginView.usernameEdit.requestFocus();
            Toast.makeText(loginView.activity, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password == null || TextUtils.isEmpty(password.trim())) {
            loginView.passwordEdit.requestFocus();
            Toast.makeText(loginView.activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a network, no task starts and no progress dialog is opened.
        if (loginView.activity.isNetworkAvailable(loginView.activity)) {
            loginView.activity.showProgressDialog(false);
            new BeforeLoginLoadTask().execute(loginView.activity, username, password, loginView);
        } else {
            loginView.activity.showNetworkErrorDialog();
        }

    }

}
