/*
 * Click handler that triggers PostMessageActivity's sendMessage, so the view it is attached to
 * acts as the send button.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostMessageButtonListener implements View.OnClickListener {

    PostMessageButtonListener(final PostMessageActivity activity) {
        this.activity = activity;
    }

    final PostMessageActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.sendMessage();
    }
}
