/*
 * Builds the login screen from the before_login layout and prefills the credentials when the saved
 * preferences ask for that. It then finishes the login once the background task reports back.
 * LoginButtonListener validates the input and stores the username on this view. onLoginResult
 * records the session, saves the credentials and the user, merges a fixed set of built-in local
 * apps into the user's stored app list, and opens the home screen. The progress dialog opened by
 * the listener is closed by onLoginResult on each of its paths.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BeforeLoginActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.List;

public final class LoginView extends RelativeLayout {
    /**
     * Package-private so LoginButtonListener can read the entered text and move focus to whichever
     * field is blank.
     */
    EditText usernameEdit;
    EditText passwordEdit;
    /**
     * Loaded from the isRem preference and written back unchanged after each successful login;
     * nothing in this class sets it otherwise.
     */
    private boolean rememberPassword = false;
    /**
     * The hosting activity; the constructor requires the context to be a BeforeLoginActivity, or
     * the cast throws.
     */
    BeforeLoginActivity activity;
    /**
     * Set by LoginButtonListener from the username field just before the login task starts, then
     * used for the session key and for reading and saving the app list.
     */
    String username;
    private TextView loginButton;

    public LoginView(Context context) {
        super(context);
        // The cast comes first so every later step can use the activity for preferences, toasts
        // and dialogs.
        activity = (BeforeLoginActivity) context;

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.before_login, this);
        usernameEdit = (EditText) findViewById(R.id.et_login_username);
        passwordEdit = (EditText) findViewById(R.id.et_login_password);
        loginButton = (TextView) findViewById(R.id.tv_login_button);
        // The listener holds this view so it can reach the fields, the activity and the username.
        loginButton.setOnClickListener(new LoginButtonListener(this));

        // The preferences read here are the same default preferences onLoginResult writes to after
        // a successful login.
        SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(activity);
        if (share != null) {
            String username = share.getString("username", null);
            String password = share.getString("password", null);
            rememberPassword = share.getBoolean("isRem", false);
            // The fields are prefilled only when remembering is on and both saved values are
            // non-empty; otherwise both fields are cleared.
            if (rememberPassword && username != null && password != null && !username.equals("") && !password.equals("")) {
                usernameEdit.setText(username);
                passwordEdit.setText(password);
            } else {
                usernameEdit.setText("");
                passwordEdit.setText("");
            }
        }
    }

    /**
     * Called with the result of the login task. A false result or a null user shows the server
     * error toast. A user whose uuid is null or empty is treated as a wrong username or password.
     */
    public final void onLoginResult(boolean result, UserInfo mInfo) {

        if (result && mInfo != null) {
            if (mInfo.uuid == null || mInfo.uuid.equals("")) {
                Toast.makeText(activity, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
                // This path returns early, so it closes the dialog here instead of at the end of
                // the method.
                activity.closeProgressDialog();
                return;
            }
            ((MyApplication) activity.getApplication()).setCurrentTag(mInfo.uuid);
            ((MyApplication) activity.getApplication()).setSessionKey(username);

            mInfo.uauth = "YOUR_UAUTH_KEY";
            // The user record takes the password as it is currently typed in the field.
            mInfo.password = passwordEdit.getText().toString();

            // Saves the current field contents together with the unchanged remember flag, so the
            // constructor can prefill them on the next start.
            SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(activity);
            if (share != null) {
                Editor editor = share.edit();
                String remUsername = usernameEdit.getText().toString();
                String remPassword = passwordEdit.getText().toString();
                editor.putBoolean("isRem", rememberPassword);
                editor.putString("username", remUsername);
                editor.putString("password", remPassword);
                editor.commit();
            }

            ((MyApplication) activity.getApplication()).saveUser(mInfo);

            // Initialised before any of the AppStorage reads and writes that follow.
            AppStorage.init(activity, "LocalAppInfo");

            // This list is changed in place while the built-in apps are merged, then written back
            // under the same username at the end.
            List<AppItem> mList = AppStorage.getApps(username);

            AppItem item0 = new AppItem();
            item0.name = "全校通知";
            item0.description = "通知应用，面向所有用户";
            item0.id2 = "noticeLocalApp";
            item0.logoUrl = "";
            item0.type = "localApp";
            // isExist stays true only when no stored item already has this id2; the same check is
            // repeated for each built-in app added below.
            boolean isExist = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(item0.id2)) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                // A newly added item gets its index in the list as its versionCode. With three
                // stored apps, the notice app gets 3 and the next missing app gets 4, so items
                // already stored keep their positions.
                item0.versionCode = mList.size();
                mList.add(item0);
                // Each new item is saved on its own as well as in the full list written at the
                // end.
                AppStorage.saveApp(item0);
            }

            // 站内信不再加入列表，已有的从存储和列表中删除
            AppItem item1 = new AppItem();
            item1.name = "站内信";
            item1.description = "站内信，面向登录用户";
            item1.id2 = "zhanneiLocalApp";
            item1.logoUrl = "";
            item1.type = "localApp";
            // Entries with this id2 are dropped from storage and from the in-memory list.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(item1.id2)) {
                    AppStorage.removeApp(item1.id2);
                    mList.remove(i);
                }
            }

            // Same add-if-missing check as the notice app, keyed by this item's id2.
            AppItem item2 = new AppItem();
            item2.name = "相册";
            item2.description = "相册应用，面向教工";
            item2.id2 = "xiangceLocalApp";
            item2.logoUrl = "";
            item2.type = "localApp";
            isExist = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(item2.id2)) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                item2.versionCode = mList.size();
                mList.add(item2);
                AppStorage.saveApp(item2);
            }

            AppItem mail = new AppItem();
            mail.name = "办公邮件";
            mail.description = "办公邮件应用，面向全部用户";
            mail.id2 = "officeMailLocalApp";
            mail.logoUrl = "";
            mail.type = "localApp";
            isExist = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(mail.id2)) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                mail.versionCode = mList.size();
                mList.add(mail);
                AppStorage.saveApp(mail);
            }

            AppItem item4 = new AppItem();
            item4.name = "活动";
            item4.description = "活动应用，面向全部用户";
            item4.id2 = "huodongLocalApp";
            item4.logoUrl = "";
            item4.type = "localApp";
            isExist = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(item4.id2)) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                item4.versionCode = mList.size();
                mList.add(item4);
                AppStorage.saveApp(item4);
            }

            AppItem item5 = new AppItem();
            item5.name = "失物招领";
            item5.description = "失物招领应用，面向全部用户";
            item5.id2 = "lostLocalApp";
            item5.logoUrl = "";
            item5.type = "localApp";
            isExist = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(item5.id2)) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                item5.versionCode = mList.size();
                mList.add(item5);
                AppStorage.saveApp(item5);
            }

            AppItem item6 = new AppItem();
            item6.name = "日程";
            item6.description = "日程应用，面向全部用户";
            item6.id2 = "calendarLocalApp";
            item6.logoUrl = "";
            item6.type = "localApp";
            isExist = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(item6.id2)) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                item6.versionCode = mList.size();
                mList.add(item6);
                AppStorage.saveApp(item6);
            }

            AppItem item8 = new AppItem();
            item8.name = "个人主页";
            item8.description = "个人主页应用，面向全部用户";
            item8.id2 = "personalLocalApp";
            item8.logoUrl = "";
            item8.type = "localApp";
            isExist = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(item8.id2)) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                item8.versionCode = mList.size();
                mList.add(item8);
                AppStorage.saveApp(item8);
            }

            // 办公OA不加入列表，已有的只从存储中删除
            AppItem item9 = new AppItem();
            item9.name = "办公OA";
            item9.description = "办公OA应用，面向全部用户";
            item9.id2 = "oaLocalApp";
            item9.logoUrl = "";
            item9.type = "localApp";
            // Entries with this id2 are removed from storage while staying in the in-memory list.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(item9.id2)) {
                    AppStorage.removeApp(item9.id2);
                }
            }

            AppItem item10 = new AppItem();
            item10.name = "学校简介";
            item10.description = "学校简介应用，面向全部用户";
            item10.id2 = "schoolLocalApp";
            item10.logoUrl = "";
            item10.type = "localApp";
            isExist = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(item10.id2)) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                item10.versionCode = mList.size();
                mList.add(item10);
                AppStorage.saveApp(item10);
            }

            AppItem map = new AppItem();
            map.name = "校园交通";
            map.description = "校园交通应用，面向全部用户";
            map.id2 = "mapLocalApp";
            map.logoUrl = "";
            map.type = "localApp";
            isExist = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(map.id2)) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                map.versionCode = mList.size();
                mList.add(map);
                AppStorage.saveApp(map);
            }
            AppItem item12 = new AppItem();
            item12.name = "好友";
            item12.description = "好友应用，面向全部用户";
            item12.id2 = "friendLocalApp";
            item12.logoUrl = "";
            item12.type = "localApp";
            isExist = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id2.equals(item12.id2)) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                item12.versionCode = mList.size();
                mList.add(item12);
                AppStorage.saveApp(item12);
            }
            // Writes the merged list back under the username it was read from.
            AppStorage.saveApps(mList, username);

            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), NewHomeActivity.class);
            // The home screen is started before the dialog is closed on the line after this
            // branch.
            activity.startActivityForResult(intent, 1000);
        } else {
            // A failed task result and a null user both end up here.
            Toast.makeText(activity, R.string.servererror, Toast.LENGTH_SHORT).show();
        }
        // Reached on both the success path and the server-error path, closing the dialog opened by
        // LoginButtonListener.
        activity.closeProgressDialog();
    }

}
