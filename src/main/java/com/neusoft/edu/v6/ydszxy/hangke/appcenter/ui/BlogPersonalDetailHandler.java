package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;

/**
 * 收到消息 1000 时刷新详情。
 */
final class BlogPersonalDetailHandler extends Handler {
    final BlogPersonalDetailActivity activity;

    BlogPersonalDetailHandler(BlogPersonalDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Messages other than 1000 are ignored. The timestamp is stored in pendingTag first, so it is
     * already set when requestDetail runs.
     */
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1000) {
            activity.pendingTag = StringUtils.currentTimestamp();
            BlogPersonalDetailActivity.requestDetail(activity);
        }
    }
}
