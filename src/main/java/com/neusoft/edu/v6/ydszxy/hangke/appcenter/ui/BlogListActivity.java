/*
 * Shows circle topics on two pager pages, everyone's topics and the user's own, switched with
 * radio buttons in the title bar. onCreate reads the circle id and user type from the intent,
 * attaches the pager adapter and listeners while the lists are still empty, and posts message 0 to
 * the handler. When online it also runs BlogListTask for allPage. onDataLoaded merges both lists
 * from one TalkListGroup, keeping a separate page number and more-data flag for each list. It then
 * rebuilds the pager adapter and listeners and passes currentTab back to the pager.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.social.TalkListGroup;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.BlogListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class BlogListActivity extends BaseActivity{
	// 标题栏对象
	Title title;
	
	//<圈子话题>
	// -----------------------------------------
	/** 列表项目联集 */
	List allItems = new ArrayList();

	/** 当前页 */
	int allPage = 1;
		
	/** 是否有更多列表数据 */
	boolean allHasMore = false;
	// <//圈子话题>
	// -----------------------------------------

	//<我的圈子话题>
	// -----------------------------------------
	/** 列表项目联集 */
	List myItems = new ArrayList();

	/** 当前页 */
	int myPage = 1;
		
	/** 是否有更多列表数据 */
	boolean myHasMore = false;
	// <//我的圈子话题>
	// -----------------------------------------
	UserInfo userSession = new UserInfo();
	String userType = "";					//用户类别

	String circleId = "";
	
	ViewPager pager;		//div切换器
	
	int currentTab;
	
	String filterA = "";
	String filterB = "";

	Handler handler = new BlogListHandler(this);
	
	private BlogListPagerAdapter pageChangeListener;
	
	/**
	 * Builds new listener objects bound to this activity on every call; onCreate and onDataLoaded
	 * both call it right after addPageListener.
	 */
	final void bindListeners() {
		pager.a(new BlogListPageChangeListener(this));
		title.setOnCheckedChangeListener(new BlogListTabListener(this));
	}
	
	/**
	 * <makr>切换标签页</makr>
	 * <p>同步标题栏选中项并切换到对应页面</p>
	 */
	static void switchTab(BlogListActivity activity, int index) {
		// Only index 1 checks the second radio button. Every other index, including 0 and
		// out-of-range values, checks the first, and the index then goes to the pager unchanged.
		if (index != 0 && index == 1) {
			activity.title.checkSecondRadio();
		} else {
			activity.title.checkFirstRadio();
		}
		activity.pager.a(index);
	}
	
	final void addPageListener() {
		// A new adapter object is made on each call, so after data loads the pager gets one built
		// against the current lists.
		pageChangeListener = new BlogListPagerAdapter(this);
		pager.a(pageChangeListener);
	}
	
	public final void onDataLoaded(boolean validCode, TalkListGroup talkGroup) {
		closeProgressDialog();
		if(validCode == false) {
			Toast.makeText(this, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
		} else {
			//加载圈子话题
			allPage = talkGroup.allTalkList.pageNo;
			// Page 1 starts a fresh list, so a reload does not duplicate items; higher pages
			// append.
			if(allPage == 1) {
				allItems = new ArrayList();
			}
			if (talkGroup != null && talkGroup.allTalkList.list != null && talkGroup.allTalkList.list.size() > 0) {
				int pageNo = allPage;
				allItems.addAll(talkGroup.allTalkList.list);
				// Pages hold ten items. With totalCount 25, page 2 covers 20 so more remain, and
				// page 3 covers 30 so none remain. An empty page leaves the flag from the previous
				// load.
				if(talkGroup.allTalkList.totalCount > pageNo*10) {
					allHasMore = true;
				} else {
					allHasMore = false;
				}
			}
			
			//加载我的圈子话题
			myPage = talkGroup.myTalkList.pageNo;
			if(myPage == 1) {
				myItems = new ArrayList();
			}
			if (talkGroup != null && talkGroup.myTalkList.list != null && talkGroup.myTalkList.list.size() > 0) {
				int pageNo = myPage;
				myItems.addAll(talkGroup.myTalkList.list);
				if(talkGroup.myTalkList.totalCount > pageNo*10) {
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_pager_page);
		
		userSession = ((MyApplication)getApplication()).loadCurrentUser();
		
		Intent intent = getIntent();
		circleId	= intent.getStringExtra("circleId");
		userType   = intent.getStringExtra("get_user_type");
		
		currentTab = 0;
		
		title = (Title) findViewById(R.id.title);
		title.setTitleText("话题");
		title.hideTitleText();
		title.setRadioGroupVisibility(View.VISIBLE);
		title.setFirstRadioText("大家的话题");
		title.setSecondRadioText("我的话题");
		title.setLeftClickListener(new BlogListBackListener(this));
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		title.setRightIcon(R.drawable.title_add_icon);
		title.setRightText("新建");
		title.setRightClickListener(new BlogListEmptyClickListener(this));
		
		pager = (ViewPager) findViewById(R.id.albumquanzi);
		addPageListener();
		bindListeners();
		
		allItems = new ArrayList();
		myItems = new ArrayList();
		
		pager.a(currentTab);
		
		handler.sendEmptyMessage(0);
		// The empty pages and handler message go out before the request, so the pager exists
		// before any data arrives.
		if (isNetworkAvailable(getApplicationContext())) {
			new BlogListTask().execute(this, circleId, userSession.userId, allPage, filterA, filterB, userSession.uuid, userType);
			showProgressDialog(false);
		} else {
			showNetworkErrorDialog();
		}
	}
}
