/*
 * Lists people the user can add as friends, starting with the paged may-know list from
 * FriendAddPageTask and switching to a keyword search through FriendAddListTask once resetPage
 * clears searchMode. Refresh, load-more and the reload after a successful add all pick the task by
 * searchMode. The callbacks showFriendList, showRequestResult and showAddFriendResult each close
 * the progress dialog and end both header and footer refresh. The fields page, hasMore and friends
 * are shared between onLoadMore and showFriendList: load-more asks for page + 1 only while hasMore
 * is set, and the callback then sets page from the response.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendItemPage;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.FriendListAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendAddListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendPrivacyTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendAddPageTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class FriendAddListActivity extends BaseActivity implements LoadMoreListener, RefreshListener {

    private Title titleBar;
    private PullToRefreshView refreshView;

    /**
     * True selects FriendAddPageTask for refresh, load-more and the reload after an add; false,
     * set in this class only by resetPage, selects FriendAddListTask with the search box text and
     * searchType. The value is also passed to the adapter in setData.
     */
    boolean searchMode = true;
    UserInfo account;
    /**
     * Sent as the type argument of every FriendAddListTask request from this class; it stays "0"
     * unless code outside this class changes it.
     */
    String searchType = "0";
    /**
     * Page number from the last response; load-more requests page + 1, while refresh and the
     * reload after an add request 1.
     */
    int page = 1;

    /**
     * All items of the pages loaded so far; a page 1 response replaces it with a new list instead
     * of clearing the old one.
     */
    List friends = new ArrayList();
    /**
     * Set when the last non-empty response's totalCount exceeds page * 10; onLoadMore sends a
     * request only while it is true.
     */
    private boolean hasMore;

    private TextView countText;
    private RadioGroup tabGroup;
    RadioButton radioAll;
    RadioButton radioNearby;
    RadioButton radioSearch;
    EditText searchInput;
    private Button searchButton;

    private ListView listView;
    private FriendListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.friend_add_list);

        account = ((MyApplication) getApplication()).loadCurrentUser();

        titleBar = (Title) findViewById(R.id.title_bar);
        titleBar.setTitleText("添加好友");
        titleBar.setLeftClickListener(new FriendAddBackClickListener(this));
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setRightVisibility(View.INVISIBLE);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        listView = (ListView) findViewById(R.id.friend_list_body);
        adapter = new FriendListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FriendAddItemClickListener(this));
        countText = (TextView) findViewById(R.id.card_list_count);

        countText.setText("可能认识的人");
        Resources res = getResources();
        // 定义选中和未选中的颜色
        ColorStateList selectedColor = res.getColorStateList(R.color.white);
        ColorStateList normalColor = res.getColorStateList(R.color.friend_top_count_text);

        tabGroup = (RadioGroup) findViewById(R.id.main_options);
        radioAll = (RadioButton) findViewById(R.id.main_tab_all);
        radioNearby = (RadioButton) findViewById(R.id.main_tab_nearby);
        radioSearch = (RadioButton) findViewById(R.id.main_tab_search);
        searchInput = (EditText) findViewById(R.id.friend_search_input);
        searchButton = (Button) findViewById(R.id.friend_search_button);
        // 设置RadioButton的背景
        radioAll.setBackgroundResource(R.drawable.tab_all);

        radioNearby.setBackgroundResource(R.drawable.tab_nearby);

        radioSearch.setBackgroundResource(R.drawable.tab_search);

        // 初始化颜色
        radioAll.setTextColor(selectedColor);
        radioNearby.setTextColor(normalColor);
        radioSearch.setTextColor(normalColor);

        tabGroup.setOnCheckedChangeListener(new FriendAddCheckListener(this, selectedColor, normalColor));

        searchButton.setOnClickListener(new FriendAddSubmitListener(this));

        // The first load asks for page 1 of the may-know list; without a network only the error
        // dialog is shown and the list stays empty.
        if (this.isNetworkAvailable(this)) {
            FriendAddPageTask task = new FriendAddPageTask();
            task.execute(this, account.uuid, page, account.userId);
            showProgressDialog();
        } else {
            showNetworkErrorDialog();
        }

    }

    /**
     * This search uses FriendPrivacyTask and sends no page number, unlike the paged search in
     * onRefresh and onLoadMore.
     */
    public final void searchFriend(String searchStr) {
        FriendPrivacyTask task = new FriendPrivacyTask();
        task.execute(this, searchStr, account.uuid, account.userId);
        showProgressDialog();
    }

    @Override
    public final void onRefresh() {
        // 此处进行刷新动作
        if (searchMode) {
            // Refresh always asks for page 1, so showFriendList replaces the list instead of
            // appending to it.
            FriendAddPageTask task = new FriendAddPageTask();
            task.execute(this, account.uuid, 1, account.userId);
        } else {
            FriendAddListTask task = new FriendAddListTask();
            task.execute(this, this.searchInput.getText().toString(), searchType, account.uuid, 1, account.userId);
        }
    }

    @Override
    public final void onLoadMore() {
        // 此处进行加载跟多动作
        if (searchMode) {
            // Without more pages no task runs and no callback will end the footer, so it is ended
            // here directly.
            if (hasMore) {
                FriendAddPageTask task = new FriendAddPageTask();
                task.execute(this, account.uuid, page + 1, account.userId);
            } else {
                refreshView.onFooterRefreshComplete();
            }
        } else {
            if (hasMore) {
                FriendAddListTask task = new FriendAddListTask();
                task.execute(this, this.searchInput.getText().toString(), searchType, account.uuid, page + 1, account.userId);
            } else {
                refreshView.onFooterRefreshComplete();
            }
        }
    }

    /**
     * A submitted search starts again at page 1 and leaves the may-know mode, so that refresh and
     * load-more go on with the search.
     */
    final void resetPage() {
        page = 1;
        searchMode = false;
    }

    /**
     * Empties the shown list before a new search fills it.
     */
    final void destroyList() {
        friends = new ArrayList();
        // The adapter gets the new empty list, so no rows show until the next response arrives.
        adapter.setData(friends, searchMode);
    }

    public final void showFriendList(boolean status, FriendItemPage page) {
        // Header and footer are both ended because this callback cannot tell whether the first
        // load, a refresh or a load-more started the request.
        this.closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (status) {
            if (searchMode) {
                countText.setText("共为您找到" + page.totalCount + "名好友");
            } else {
                countText.setText("共为您找到" + page.totalCount + "名好友");
            }
            // The page number comes from the response, so any page 1 response resets friends and
            // hasMore, whatever request produced it.
            this.page = page.pageNo;
            if (this.page == 1) {
                friends = new ArrayList();
                hasMore = false;
            }
            // An empty or missing item list appends nothing and leaves hasMore as it was, or false
            // on page 1.
            if (page != null && page.items != null && page.items.size() > 0) {
                // Each page is counted as 10 items: with pageNo 2 and totalCount 25, 20 < 25 gives
                // hasMore true; with totalCount 20 it becomes false.
                int currentNumber = this.page * 10;
                friends.addAll(page.items);
                if (page.totalCount > currentNumber) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            }
            // The adapter is updated even when nothing was appended, so an empty page 1 clears the
            // shown rows.
            adapter.setData(friends, searchMode);
        } else {
            // On failure friends, page and hasMore keep their earlier values.
            Toast.makeText(this, R.string.connect_exception, Toast.LENGTH_SHORT).show();
        }
    }

    public final void showRequestResult(boolean success, String result) {
        this.closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (success) {
            // Server codes map to messages; a code other than "1", "0", "-1" or "2" shows nothing.
            if (result.equals("1")) {
                Toast.makeText(this, "请求成功，待对方同意。", Toast.LENGTH_SHORT).show();
            } else if (result.equals("0")) {
                Toast.makeText(this, "您已经发送过好友请求。", Toast.LENGTH_SHORT).show();
            } else if (result.equals("-1")) {
                Toast.makeText(this, "此人已经是您的好友。", Toast.LENGTH_SHORT).show();
            } else if (result.equals("2")) {
                Toast.makeText(this, "此人已抢先向您发送了好友请求，请赶快到【好友申请】页面查看吧！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, R.string.connect_exception, Toast.LENGTH_SHORT).show();
        }
    }

    public final void showAddFriendResult(boolean success, String result, String userId) {
        this.closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (success) {
            if (result.equals("1")) {
                Toast.makeText(this, "您已成功将当前人加为好友。", Toast.LENGTH_SHORT).show();
                // After a successful add, page 1 of whichever list is active is fetched again, and
                // its response replaces friends in showFriendList.
                if (searchMode) {
                    FriendAddPageTask task = new FriendAddPageTask();
                    task.execute(this, account.uuid, 1, account.userId);
                } else {
                    FriendAddListTask task = new FriendAddListTask();
                    task.execute(this, this.searchInput.getText().toString(), searchType, account.uuid, 1, account.userId);
                }
            } else if (result.equals("2")) {
                // Code "2" opens a dialog for verification text; its confirm listener gets the
                // input field, the target userId and the dialog, and its cancel listener gets only
                // the dialog.
                AlertDialog dialog;
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.friend_verify_info, null);
                dialog = new AlertDialog.Builder(this).setView(layout).setTitle("当前人需要提供验证信息").create();
                dialog.show();
                EditText verifyInfo = (EditText) layout.findViewById(R.id.verify_info_edit);
                Button confirm = (Button) layout.findViewById(R.id.verify_info_confirm);
                Button cancel = (Button) layout.findViewById(R.id.verify_info_cancel);
                confirm.setOnClickListener(new VerifyInfoConfirmListener(this, verifyInfo, userId, dialog));
                cancel.setOnClickListener(new DialogDismissListener(this, dialog));
            } else if (result.equals("3")) {
                // A code other than "1", "2" or "3" shows nothing.
                Toast.makeText(this, "当前人拒绝任何人加自己为好友。", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.connect_exception, Toast.LENGTH_SHORT).show();
        }
    }

}
