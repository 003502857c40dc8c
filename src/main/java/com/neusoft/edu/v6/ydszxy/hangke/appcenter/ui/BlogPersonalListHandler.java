/*
 * Handler that reloads the current tab through BlogPersonalListActivity.switchTab on any message
 * it receives. It never inspects the message's what code or payload.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 数据加载完毕后收到消息，重新加载当前标签页。
 */
final class BlogPersonalListHandler extends Handler {
    final BlogPersonalListActivity activity;

    BlogPersonalListHandler(BlogPersonalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        BlogPersonalListActivity.switchTab(activity, activity.currentTab);
    }
}
