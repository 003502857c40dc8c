/*
 * Splash handler that, on message 1, rebuilds the saved user from the default shared preferences
 * and chooses the next screen. The home screen opens when both a user id and a uuid are stored;
 * otherwise the pre-login screen opens. The loaded preferences are also kept on the splash
 * activity in prefs, and other message codes are ignored.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.neusoft.edu.user.UserInfo;

final class SplashHandler extends Handler {

    final Splash activity;

    SplashHandler(final Splash activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(final Message msg) {
        // This intent is used only on the pre-login path; the home path builds its own.
        final Intent intent = new Intent();
        // 根据传入消息对页面进行切换
        switch (msg.what) {
        case 1:
            this.activity.prefs = PreferenceManager
                    .getDefaultSharedPreferences(this.activity);
            final UserInfo user = new UserInfo();
            // Every key is read with a null default, so a missing key leaves its field null.
            if (this.activity.prefs != null) {
                user.userId = this.activity.prefs.getString("uid", null);
                user.uuid = this.activity.prefs.getString("uni_id", null);
                user.avatarSmallId = this.activity.prefs
                        .getString("upix", null);
                user.userFullname = this.activity.prefs.getString("uname", null);
                user.forumNickname = this.activity.prefs
                        .getString("nikuname", null);
                user.avatarLId = this.activity.prefs.getString("upix_l", null);
                user.emotion = this.activity.prefs.getString("emotion", null);
                user.score = this.activity.prefs.getString("score", null);
                user.unitName = this.activity.prefs.getString("udep", null);
                user.uauth = this.activity.prefs.getString("uauth", null);
                user.password = this.activity.prefs.getString("password", null);
                user.unitId = this.activity.prefs.getString("unit_id", null);
            }
            // Only userId and uuid decide the route; the other fields may still be null.
            if (user.userId != null && user.uuid != null) {
                final Intent intent1 = new Intent();
                intent1.setClass(this.activity.getApplicationContext(),
                        NewHomeActivity.class);
                // Home is started for a result with request code 1000, and the splash is not
                // finished on this path.
                this.activity.startActivityForResult(intent1, 1000);
            } else {
                intent.setClass(this.activity.getApplicationContext(),
                        BeforeLoginActivity.class);
                this.activity.startActivity(intent);
                // Finishing removes the splash, so going back from the pre-login screen does not
                // return to it.
                this.activity.finish();
            }
            break;

        default:
            break;
        }
    }

}
