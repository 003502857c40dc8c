/*
 * Shows two album lists in a ViewPager, switched by the title bar's radio buttons: circle albums
 * first, own albums second. onCreate builds the pager and listeners, and one AlbumQuanziInfoTask
 * then fetches both lists. onAlbumsLoaded puts friendsAlbumList into myAlbums and myAlbumList into
 * circleAlbums, tracking page and has-more state for each. Whatever the result, it then builds a
 * fresh adapter, rebinds listeners, returns to currentTab and sends the handler message 0.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.album.AlbumListResult;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.AlbumQuanziInfoTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册圈子页面。 该页面展示相册圈子列表，包括别人的圈子以及自己的圈子两部分，分别显示在viewpager中。
 */
public class AlbumQuanziListActivity extends BaseActivity {

    Title titleBar;
    ViewPager viewPager;
    private AlbumQuanziListPagerAdapter pagerAdapter;
    Handler handler = new AlbumQuanziListHandler(this);

    /**
     * A page-1 result replaces each list with a new one; later pages append to it.
     */
    List myAlbums = new ArrayList();
    List circleAlbums = new ArrayList();

    /**
     * Pages are 1-based. Each has-more flag is true while totalCount exceeds the page number times
     * ten.
     */
    int myPage = 1;
    boolean myHasMore = false;

    int circlePage = 1;
    boolean circleHasMore = false;
    /**
     * Pager index restored after every rebuild. onCreate starts it at 0.
     */
    int currentTab;

    UserInfo user = new UserInfo();
    String circleId;
    String getUserType;

    // 初始化监听器
    final void bindListeners() {
        // Called again after each setupPager, alongside the new adapter.
        viewPager.setOnPageChangeListener(new AlbumQuanziListPageChangeListener(this));
        titleBar.setOnCheckedChangeListener(new AlbumQuanziListCheckedChangeListener(this));
    }

    // 切换标题栏选中项并将页面切换到指定位置
    static void selectTab(AlbumQuanziListActivity activity, int position) {
        // This test reduces to position == 1, which checks the second radio. Any other value
        // checks the first. The position is then passed to the pager's a.
        if (position != 0 && position == 1) {
            activity.titleBar.checkSecondRadio();
        } else {
            activity.titleBar.checkFirstRadio();
        }
        activity.viewPager.a(position);
    }

    final void setupPager() {
        // Each call replaces the pager's adapter with a new one.
        pagerAdapter = new AlbumQuanziListPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_pager_page);

        this.user = ((MyApplication) this.getApplication()).loadCurrentUser();
        Intent intent = this.getIntent();
        this.circleId = intent.getStringExtra("circle_id");
        this.getUserType = intent.getStringExtra("get_user_type");
        this.currentTab = 0;
        titleBar = (Title) this.findViewById(R.id.title);
        this.titleBar.setTitleText("相册");
        this.titleBar.hideTitleText();
        titleBar.setRadioGroupVisibility(View.VISIBLE);

        titleBar.setFirstRadioText("圈子的相册");
        titleBar.setSecondRadioText("我的相册");

        this.titleBar.setLeftClickListener(new AlbumQuanziListBackClickListener(this));
        this.titleBar.setLeftVisibility(View.VISIBLE);
        this.titleBar.setRightVisibility(View.INVISIBLE);
        // The "新建" button is configured here but stays invisible.
        this.titleBar.setRightIcon(R.drawable.title_add_icon);
        this.titleBar.setRightText("新建");
        this.titleBar.setRightClickListener(new AlbumQuanziListEmptyClickListener(this));

        viewPager = (ViewPager) this.findViewById(R.id.albumquanzi);

        setupPager();
        bindListeners();

        myAlbums = new ArrayList();
        circleAlbums = new ArrayList();

        viewPager.a(this.currentTab);
        handler.sendEmptyMessage(0);

        if (this.isNetworkAvailable(getApplicationContext())) {
            // A single request carries myPage, which is still 1, and getUserType. Its result
            // arrives in onAlbumsLoaded.
            new AlbumQuanziInfoTask().execute(this, this.circleId, this.user.userId, this.user.uuid, this.user.userFullname,this.myPage, this.getUserType);
            this.showProgressDialog(false);
        } else {
            this.showNetworkErrorDialog();
        }
    }

    /**
     * On failure, only a toast is shown, but the pager is still rebuilt and the dialog closed
     * below.
     */
    public final void onAlbumsLoaded(boolean result, AlbumListResult albumResult) {
        if (result) {
            /**
             * 设置一下myHasMore标识
             */
            this.myPage = albumResult.friendsAlbumList.pageNo;
            if (this.myPage == 1) {
                this.myAlbums = new ArrayList();
            }
            if (albumResult != null && albumResult.friendsAlbumList.list != null&& albumResult.friendsAlbumList.list.size() > 0) {
                int page = this.myPage;
                this.myAlbums.addAll(albumResult.friendsAlbumList.list);

                // For example, with totalCount 15, page 1 gives 15 > 10, so there are more. Page 2
                // gives 15 > 20, so there are none.
                if (albumResult.friendsAlbumList.totalCount > page* 10) {
                    this.myHasMore = true;
                } else {
                    this.myHasMore = false;
                }
            }

            /**
             * 设置一下circleHasMore标识
             */
            this.circlePage = albumResult.myAlbumList.pageNo;
            if (this.circlePage == 1) {
                this.circleAlbums = new ArrayList();
            }
            if (albumResult != null && albumResult.myAlbumList.list != null && albumResult.myAlbumList.list.size() > 0) {
                int page = this.circlePage;
                this.circleAlbums.addAll(albumResult.myAlbumList.list);
                if (albumResult.myAlbumList.totalCount > page * 10) {
                    this.circleHasMore = true;
                } else {
                    this.circleHasMore = false;
                }
            }
        } else {
            Toast.makeText(this, R.string.toast_loading_failed,Toast.LENGTH_SHORT).show();
        }

        // The rebuild runs on both success and failure, returning to the tab that was showing.
        setupPager();
        bindListeners();
        viewPager.a(this.currentTab);
        handler.sendEmptyMessage(0);
        closeProgressDialog();
    }
}
