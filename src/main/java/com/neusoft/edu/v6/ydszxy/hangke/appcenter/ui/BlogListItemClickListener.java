/*
 * Opens BlogDetailActivity for a tapped row of a BlogListPageView. It sends circle_id and
 * get_user_type from the activity and resource_id from the row.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.social.TalkDetail;

final class BlogListItemClickListener implements AdapterView.OnItemClickListener {
    final BlogListPageView pageView;

    BlogListItemClickListener(BlogListPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int index, long id) {
        // Taps do nothing while items is null or empty. Otherwise the index goes straight into
        // items, whose rows are cast to TalkDetail.
        if (pageView.items != null && pageView.items.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(pageView.activity, BlogDetailActivity.class);
            intent.putExtra("circle_id", pageView.activity.circleId);
            intent.putExtra("resource_id", ((TalkDetail) pageView.items.get(index)).resourceId);
            intent.putExtra("get_user_type", pageView.activity.userType);
            pageView.activity.startActivity(intent);
        }
    }
}
