/*
 * Shows the address book as one unpaged list from FriendCardListTask. The first load and each
 * refresh send the same request, and load-more only ends the footer. showCards replaces the whole
 * cards list on every successful response.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendInfoPage;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.FriendCardListAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendCardListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class FriendCardListActivity extends BaseActivity implements LoadMoreListener, RefreshListener {
    private Title titleBar;
    private PullToRefreshView refreshView;

    private UserInfo account;

    List cards = new ArrayList();

    private ListView listView;
    private FriendCardListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.friend_card_list);

        account = ((MyApplication) getApplication()).loadCurrentUser();

        titleBar = (Title) findViewById(R.id.title_bar);
        titleBar.setTitleText("通讯录");
        titleBar.setLeftClickListener(new FriendCardListBackListener(this));
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setRightVisibility(View.INVISIBLE);

        RelativeLayout tabBar = (RelativeLayout) findViewById(R.id.card_list_count_bar);
        tabBar.setVisibility(View.GONE);

        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // The footer is hidden because this list has no further pages to load.
        refreshView.setFooterVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.friend_list_body);
        adapter = new FriendCardListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FriendCardListItemClickListener(this));

        // Without a network only the error dialog is shown and the list stays empty.
        if (this.isNetworkAvailable(this)) {
            FriendCardListTask task = new FriendCardListTask();
            task.execute(this, account.uuid, "", account.userId);
            this.showProgressDialog();
        } else {
            this.showNetworkErrorDialog();
        }
    }

    @Override
    public final void onRefresh() {
        // 此处进行刷新动作
        FriendCardListTask task = new FriendCardListTask();
        task.execute(this, account.uuid, "", account.userId);
    }

    @Override
    public final void onLoadMore() {
        // 通讯录不分页，直接结束加载
        refreshView.onFooterRefreshComplete();
    }

    public final void showCards(boolean status, FriendInfoPage page) {
        this.closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (status) {
            // A new list on every success means a refresh replaces earlier rows; an empty or
            // missing item list leaves the adapter with no rows.
            cards = new ArrayList();
            if (page != null && page.items != null && page.items.size() > 0) {
                cards.addAll(page.items);
            }
            adapter.setApps(cards);
        } else {
            // On failure the earlier cards stay on screen.
            Toast.makeText(this, R.string.connect_exception, Toast.LENGTH_SHORT).show();
        }
    }

}
