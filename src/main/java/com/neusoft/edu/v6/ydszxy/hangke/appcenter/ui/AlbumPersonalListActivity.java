/*
 * Shows two pages of albums in a ViewPager whose tabs are the title bar's two radio buttons, kept
 * in step by switchTab. onCreate binds an empty pager, posts message 0 to the handler and starts
 * AlbumPersonalInfoTask with the user's uuid, full name, ownPage and userId. onAlbumsLoaded stores
 * the page numbers, appended lists and has-more flags for both pages. It then creates a new
 * adapter, rebinds the listeners, restores the current tab and posts message 0 again.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.album.AlbumListResult;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.AlbumPersonalInfoTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class AlbumPersonalListActivity extends BaseActivity
{
	Title titleBar;
    ViewPager pager;
    private AlbumPagerAdapter pageListener;
    /**
     * In onAlbumsLoaded, ownAlbums is filled from friendsAlbumList and friendAlbums from
     * myAlbumList.
     */
    List ownAlbums = new ArrayList();
    List friendAlbums = new ArrayList();
    int ownPage = 1;
    boolean ownHasMore;
    int friendPage = 1;
    boolean friendHasMore;
    int currentTab;
    Handler handler = new AlbumRefreshHandler(this);
    UserInfo session = new UserInfo();

    @Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.c_app_personal_album_mainlist);

        MyApplication app = (MyApplication)this.getApplication();
        session = app.loadCurrentUser();

        currentTab = 0;

        titleBar = (Title)findViewById(R.id.header);
        titleBar.setTitleText("相册");
        titleBar.setRadioGroupVisibility(View.VISIBLE);
        titleBar.setFirstRadioText("TA的相册");
        titleBar.setSecondRadioText("我的相册");
        titleBar.setLeftClickListener(new AlbumBackListener(this));
        titleBar.setLeftVisibility(View.VISIBLE);
        // The new button gets its icon, text and listener here but is left invisible.
        titleBar.setRightVisibility(View.INVISIBLE);
        titleBar.setRightIcon(R.drawable.ic_header_plus);
        titleBar.setRightText("新建");
        titleBar.setRightClickListener(new AlbumNewTalkListener(this));
        pager = (ViewPager)this.findViewById(R.id.pager);

        this.bindPager();
        this.bindListeners();
        
        this.ownAlbums = new ArrayList();
        this.friendAlbums = new ArrayList();

        pager.setCurrentItem(currentTab);
        
        handler.sendEmptyMessage(0);
        
		if(isNetworkAvailable(getApplicationContext()))
		{
	        new AlbumPersonalInfoTask().execute(this,
	        		session.uuid,
	        		session.userFullname,
	        		ownPage,
	        		session.userId);
	        // The dialog opened here is closed at the end of onAlbumsLoaded.
	        this.showProgressDialog(false);
		}
		else
			showNetworkErrorDialog();
	}
	
    final void bindPager()
    {
        pageListener = new AlbumPagerAdapter(this);
        pager.setAdapter(pageListener);
    }

    final void bindListeners()
    {
        pager.setOnPageChangeListener(new AlbumPageChangeListener(this));
        titleBar.setOnCheckedChangeListener(new AlbumCheckedChangeListener(this));
    }

    /**
     * 切换标题栏选中的Tab与当前页
     * @param activity 相册列表页面
     * @param tab Tab页序号
     */
    static void switchTab(AlbumPersonalListActivity activity, int tab)
    {
        // Tab 1 checks the second radio; any other value checks the first.
        if(tab == 1)
            activity.titleBar.checkSecondRadio();
        else
            activity.titleBar.checkFirstRadio();
        activity.pager.setCurrentItem(tab);
    }

    public void onAlbumsLoaded(boolean isSuccessful, AlbumListResult list)
    {
        if(isSuccessful)
        {
            // Page numbers come from the result: page 1 replaces the list and later pages append
            // to it.
            this.ownPage = list.friendsAlbumList.pageNo;
            if(this.ownPage == 1)
                this.ownAlbums = new ArrayList();
            if(list != null && list.friendsAlbumList.list != null && list.friendsAlbumList.list.size() > 0)
            {
            	int pageNo = this.ownPage;
                this.ownAlbums.addAll(list.friendsAlbumList.list);
                // 10 per page: totalCount 15 on page 1 gives 15 > 10, so more exist; on page 2, 15
                // > 20 is false. When the result list is empty, the flag keeps its previous value.
                if(list.friendsAlbumList.totalCount > pageNo * 10)
                    this.ownHasMore = true;
                else
                    this.ownHasMore = false;
            }
            friendPage = list.myAlbumList.pageNo;
            if (friendPage == 1) {
                friendAlbums = new ArrayList();
            }
            if (list != null &&
            		list.myAlbumList.list != null &&
            		list.myAlbumList.list.size() > 0) {
            	int pageNo = this.friendPage;
                this.friendAlbums.addAll(list.myAlbumList.list);
                if (list.myAlbumList.totalCount > pageNo * 10)
                    this.friendHasMore = true;
                else
                    this.friendHasMore = false;
            }
        }
		else
			Toast.makeText(this, R.string.prompt_dialog_common_load_fail, Toast.LENGTH_SHORT).show();
        
        // Also runs after a failure, so the pager is rebuilt from whatever lists are held.
        this.bindPager();
        this.bindListeners();
        this.pager.setCurrentItem(currentTab);

        handler.sendEmptyMessage(0);
        
        this.closeProgressDialog();
    }
}
