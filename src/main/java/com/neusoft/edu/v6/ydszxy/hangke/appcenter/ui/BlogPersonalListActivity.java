/*
 * Shows topics on two pager pages, another user's (TA) topics and the user's own, switched with
 * radio buttons in the title bar. onCreate reads blog_user_id from the intent, attaches the pager
 * adapter and listeners while the lists are still empty, posts message 0 to the handler and, when
 * online, runs BlogListFetchTask for that user and allPage. onDataLoaded merges both lists from
 * one BlogListGroup, with a separate page number and more-data flag for each. It then rebuilds the
 * pager adapter and listeners and passes currentTab to the pager again.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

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

public class BlogPersonalListActivity extends BaseActivity{
	//<TA的话题>
	//-----------------------------------------
	/** 列表项目联集 */
	List allItems = new ArrayList();
		
	/** 当前页 */
	int allPage = 1;
		
	/** 是否有更多列表数据 */
	boolean allHasMore;
	// <//TA的话题>
	// -----------------------------------------

	//<我的话题>
	// -----------------------------------------
	/** 列表项目联集 */
	List myItems = new ArrayList();
			
	/** 当前页 */
	int myPage = 1;
			
	/** 是否有更多列表数据 */
	boolean myHasMore;
	// <//我的话题>
	// -----------------------------------------

	UserInfo userSession = new UserInfo();
	
	/**
	 * Whose topics fill the first page; taken from the intent and sent as the task's user
	 * argument.
	 */
	String blogUserId = "";
	String filterA = "";
	String filterB = "";
	
	// 标题栏对象
	Title title;
	
	ViewPager pager;		//div切换器
	
	int currentTab;
	
	Handler handler = new BlogPersonalListHandler(this);
	
	private BlogPagerAdapter pageChangeListener;
	
	/**
	 * New listener objects are made on every call; both callers run addPageListener first.
	 */
	final void bindListeners() {
		pager.a(new BlogPersonalListPageChangeListener(this));
		title.setOnCheckedChangeListener(new BlogTypeCheckListener(this));
	}
	
	/**
	 * <makr>切换标签页</makr>
	 * <p>同步标题栏选中项并切换到对应页面</p>
	 */
	static void switchTab(BlogPersonalListActivity activity, int index) {
		// Only index 1 selects the second radio button, and all other values select the first,
		// before the index is passed to the pager.
		if (index != 0 && index == 1) {
			activity.title.checkSecondRadio();
		} else {
			activity.title.checkFirstRadio();
		}
		activity.pager.a(index);
	}
	
	final void addPageListener() {
		// Replaced on every call, so a load gives the pager a new adapter over the current lists.
		pageChangeListener = new BlogPagerAdapter(this);
		pager.a(pageChangeListener);
	}
	
	public final void onDataLoaded(boolean validCode, BlogListGroup blogGroup) {
		closeProgressDialog();
		if (validCode == false) {
			Toast.makeText(this, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
		} else {
			//加载TA的话题
			allPage = blogGroup.friendsBlogList.pageNo;
			// Page 1 replaces earlier items, which keeps a reload from duplicating them.
			if(allPage == 1) {
				allItems = new ArrayList();
			}
			if (blogGroup != null && blogGroup.friendsBlogList.list != null && blogGroup.friendsBlogList.list.size() > 0) {
				int pageNo = allPage;
				allItems.addAll(blogGroup.friendsBlogList.list);
				// Ten items per page: with totalCount 35, page 3 covers 30 so more remain, and
				// page 4 covers 40 so none do. An empty list keeps the previous flag.
				if(blogGroup.friendsBlogList.totalCount > pageNo*10) {
					allHasMore = true;
				} else {
					allHasMore = false;
				}
			}
			//加载我的话题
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_pager_page);
		
		userSession  = ((MyApplication)getApplication()).loadCurrentUser();
			
		blogUserId = getIntent().getStringExtra("blog_user_id");

		currentTab = 0;
		
		title = (Title) findViewById(R.id.title);
		title.setTitleText("话题");
		title.hideTitleText();
		title.setRadioGroupVisibility(View.VISIBLE);
		title.setFirstRadioText("TA的话题");
		title.setSecondRadioText("我的话题");
		title.setLeftClickListener(new BlogBackClickListener(this));
		title.setLeftVisibility(View.VISIBLE);
		// The create button is configured with an icon, text and listener, but it starts
		// invisible.
		title.setRightVisibility(View.INVISIBLE);
		title.setRightIcon(R.drawable.title_add_icon);
		title.setRightText("新建");
		title.setRightClickListener(new BlogCreateClickListener(this));
		
		pager = (ViewPager) findViewById(R.id.albumquanzi);
		addPageListener();
		bindListeners();
		
		allItems = new ArrayList();
		myItems = new ArrayList();
		
		pager.a(currentTab);
		
		handler.sendEmptyMessage(0);
		// The request goes out only after the empty pages are shown, and the progress dialog
		// follows the task start.
		if (isNetworkAvailable(getApplicationContext())) {
			new BlogListFetchTask().execute(this, blogUserId, allPage, filterA, filterB, userSession.uuid, userSession.userId);
			showProgressDialog(false);
		}  else {
			showNetworkErrorDialog();
		}
	}
}
