/*
 * Shows blogs on two pager pages, a friend's (TA) blogs and the user's own, chosen with radio
 * buttons in the title bar. onCreate sets up the title, attaches the pager adapter and listeners
 * while the lists are still empty, posts message 0 to the handler and, when online, runs
 * BlogListFetchTask for allPage. onDataLoaded fills both lists from one BlogListGroup, each with
 * its own page number and more-data flag, then rebuilds the pager adapter and listeners and
 * returns to currentTab. A child activity that finishes with code 1000001 for request 1000001
 * reloads both lists from page 1.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.social.BlogListGroup;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.BlogListFetchTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class BlogMyselfListActivity extends BaseActivity {

	//<TA的日志>
	//-----------------------------------------
	/** 列表项目联集 */
	List allItems = new ArrayList();
		
	/** 当前页 */
	int allPage = 1;
		
	/** 是否有更多列表数据 */
	boolean allHasMore;
	// <//TA的日志>
	// -----------------------------------------
	
	// <我的日志>
	// -----------------------------------------
	/** 列表项目联集 */
	List myItems = new ArrayList();
			
	/** 当前页 */
	int myPage = 1;
			
	/** 是否有更多列表数据 */
	boolean myHasMore;
	// <//我的日志>
	// -----------------------------------------

	UserInfo userSession = new UserInfo();
	
	String filterA = "";
	/**
	 * Sent to BlogListFetchTask on every load, together with filterA.
	 */
	String circleId = "";
	
	// 标题栏对象
	Title title;
	
	ViewPager pager;		//div切换器
	
	int currentTab;
	
	Handler handler = new BlogMyselfListHandler(this);
	
	private BlogMyselfListPagerAdapter pageChangeListener;
	
	/**
	 * Builds new listener objects bound to this activity each time, and runs after addPageListener
	 * in both onCreate and onDataLoaded.
	 */
	final void bindListeners() {
		pager.a(new BlogMyselfListPageChangeListener(this));
		title.setOnCheckedChangeListener(new BlogMyselfListTabListener(this));
	}
	
	/**
	 * <makr>切换标签页</makr>
	 * <p>同步标题栏选中项并切换到对应页面</p>
	 */
	static void switchTab(BlogMyselfListActivity activity, int index) {
		// Index 1 checks the second radio button, and any other value checks the first; the index
		// then goes to the pager as given.
		if (index != 0 && index == 1) {
			activity.title.checkSecondRadio();
		} else {
			activity.title.checkFirstRadio();
		}
		activity.pager.a(index);
	}
	
	final void addPageListener() {
		// A fresh adapter is built on each call, so the pager is rebuilt from whatever the lists
		// hold at that moment.
		pageChangeListener = new BlogMyselfListPagerAdapter(this);
		pager.a(pageChangeListener);
	}
	
	public final void onDataLoaded(boolean validCode, BlogListGroup blogGroup) {
		closeProgressDialog();
		if (validCode == false) {
			Toast.makeText(this, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
		} else {
			//加载TA的日志
			allPage = blogGroup.friendsBlogList.pageNo;
			// A page-1 response discards earlier items, while higher pages are appended.
			if(allPage == 1) {
				allItems = new ArrayList();
			}
			if (blogGroup != null && blogGroup.friendsBlogList.list != null && blogGroup.friendsBlogList.list.size() > 0) {
				int pageNo = allPage;
				allItems.addAll(blogGroup.friendsBlogList.list);
				// Pages hold ten items. With totalCount 10 on page 1, 10 is not greater than 10,
				// so no more pages exist; with totalCount 11 the flag turns true. If the list is
				// empty, the flag keeps its old value.
				if(blogGroup.friendsBlogList.totalCount > pageNo*10) {
					allHasMore = true;
				} else {
					allHasMore = false;
				}
			}
			//加载我的日志
			myPage = blogGroup.myBlogList.pageNo;
			if(myPage == 1) {
				myItems = new ArrayList();
			}
			if (blogGroup != null && blogGroup.myBlogList.list != null && blogGroup.myBlogList.list.size() > 0) {
				int pageNo = myPage;
				myItems.addAll(blogGroup.myBlogList.list);
				if(blogGroup.myBlogList.totalCount > pageNo*10) {
					myHasMore = true;
				} else {
					myHasMore = false;
				}
			}
			addPageListener();
			bindListeners();
			pager.a(currentTab);
			handler.sendEmptyMessage(0);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code and the result code must both be 1000001 before a reload happens.
		switch (requestCode) {
		case 1000001:
			if (resultCode == 1000001) {
				if (isNetworkAvailable(getApplicationContext())) {
					// Resetting allPage makes the request ask for page 1, and a response with
					// pageNo 1 then replaces the lists instead of extending them.
					allPage = 1;
					myPage = 1;
					new BlogListFetchTask().execute(this, "", allPage, filterA, circleId, userSession.uuid, userSession.userId);
					showProgressDialog(false);
				} else {
					showNetworkErrorDialog();
				}
			}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_pager_page);
		
		userSession  = ((MyApplication)getApplication()).loadCurrentUser();
		
		currentTab = 0;
		
		title = (Title) findViewById(R.id.title);
		title.setTitleText("日志");
		title.hideTitleText();
		title.setRadioGroupVisibility(View.VISIBLE);
		title.setFirstRadioText("TA的日志");
		title.setSecondRadioText("我的日志");
		title.setLeftClickListener(new BlogMyselfListBackListener(this));
		title.setLeftVisibility(View.VISIBLE);
		// The right-hand create button is visible on this screen and opens nothing until clicked.
		title.setRightVisibility(View.VISIBLE);
		title.setRightIcon(R.drawable.title_add_icon);
		title.setRightText("新建");
		title.setRightClickListener(new BlogMyselfListPostListener(this));
		
		pager = (ViewPager) findViewById(R.id.albumquanzi);
		addPageListener();
		bindListeners();
		
		allItems = new ArrayList();
		myItems = new ArrayList();
		
		pager.a(currentTab);
		
		handler.sendEmptyMessage(0);
		// The progress dialog is shown only after the task is started, and without a network only
		// the error dialog appears.
		if (isNetworkAvailable(getApplicationContext())) {
			new BlogListFetchTask().execute(this, "", allPage, filterA, circleId, userSession.uuid, userSession.userId);
			showProgressDialog(false);
		} else {
			showNetworkErrorDialog();
		}
	}
}
