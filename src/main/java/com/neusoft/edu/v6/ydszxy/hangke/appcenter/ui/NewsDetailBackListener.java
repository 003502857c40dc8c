/*
 * Click handler that treats a click on its view as a Back press on its BeinongNewsDetailActivity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class NewsDetailBackListener implements View.OnClickListener {
	
	final BeinongNewsDetailActivity activity;
	
	NewsDetailBackListener(BeinongNewsDetailActivity beinongNewsDetailActivity) {
		activity = beinongNewsDetailActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
