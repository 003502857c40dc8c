/*
 * Long-press handler for BlogMyselfListPageView rows that only shows a long toast with a fixed
 * message. It returns true, so the press counts as handled.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class BlogPersonalItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BlogMyselfListPageView pageView;

    BlogPersonalItemLongClickListener(BlogMyselfListPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(pageView.activity, "want to delete this item", Toast.LENGTH_LONG).show();
        return true;
    }
}
