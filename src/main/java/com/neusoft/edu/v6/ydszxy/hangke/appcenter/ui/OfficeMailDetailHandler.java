/*
 * On message 1000 the mail detail activity gets a fresh timestamp in status and then reloads
 * through fetchData. Every other message code is ignored.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;

final class OfficeMailDetailHandler extends Handler {
	final OfficeMailDetailActivity activity;

	OfficeMailDetailHandler(OfficeMailDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			activity.status = StringUtils.currentTimestamp();
			activity.fetchData();
			break;
		}
	}
}
