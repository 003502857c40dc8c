/*
 * Click handler that forwards any click on its view to the ActivitiesDetailActivity it was built
 * with, by calling openCommentPost.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class ActivitiesDetailClickListener implements View.OnClickListener {
	
	final ActivitiesDetailActivity activity;
	
	ActivitiesDetailClickListener(ActivitiesDetailActivity activityDetail) {
		activity = activityDetail;
	}
	
	@Override
	public final void onClick(View view) {
		activity.openCommentPost();
	}
	
}
