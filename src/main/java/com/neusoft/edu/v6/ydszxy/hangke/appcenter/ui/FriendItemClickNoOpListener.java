package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item-click handler of the friend page's card row: its one card, "日志", opens the friend's blogs.
 */
final class FriendItemClickNoOpListener implements AdapterView.OnItemClickListener {

    FriendItemClickNoOpListener(final QuanziDetailFriendActivity activity) {
        this.activity = activity;
    }

    final QuanziDetailFriendActivity activity;

    @Override
    public final void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2,
            final long arg3) {
        activity.startActivity(new Intent(activity, BlogPersonalListActivity.class)
                .putExtra("blog_user_id", activity.getIntent().getStringExtra("friend_id")));
    }
}
