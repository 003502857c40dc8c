/*
 * Opens BlogPersonalDetailActivity for a tapped row of a BlogMyselfListPageView. It passes the
 * row's BlogDetail resourceId as resource_id and blogUserId as creator_id.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.social.BlogDetail;

final class BlogPersonalItemClickListener implements AdapterView.OnItemClickListener {
    final BlogMyselfListPageView pageView;

    BlogPersonalItemClickListener(BlogMyselfListPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int index, long id) {
        // Taps are ignored while items is null or empty. Otherwise index is used directly as a
        // position in items, whose rows are cast to BlogDetail.
        if (pageView.items != null && pageView.items.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(pageView.activity, BlogPersonalDetailActivity.class);
            intent.putExtra("resource_id", ((BlogDetail) pageView.items.get(index)).resourceId);
            intent.putExtra("creator_id", ((BlogDetail) pageView.items.get(index)).blogUserId);
            pageView.activity.startActivity(intent);
        }
    }
}
