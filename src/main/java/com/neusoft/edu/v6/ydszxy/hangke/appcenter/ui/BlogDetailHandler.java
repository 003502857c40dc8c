package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;

/**
 * 收到消息 1000 时刷新详情。
 */
final class BlogDetailHandler extends Handler {
	final BlogDetailActivity activity;

	BlogDetailHandler(BlogDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only message 1000 triggers a reload. The timestamp is stored in pendingTag first, so it is
	 * already set when requestDetail runs.
	 */
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1000) {
			activity.pendingTag = StringUtils.currentTimestamp();
			BlogDetailActivity.requestDetail(activity);
		}
	}
}
