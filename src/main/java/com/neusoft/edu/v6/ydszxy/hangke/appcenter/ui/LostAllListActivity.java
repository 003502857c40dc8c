/*
 * Shows lost and found items on two swipeable pages, switched by swiping the ViewPager or by the
 * two radio buttons in the title bar, and selectTab keeps radio and page in step. onCreate builds
 * the pager over empty lists and starts a LostPairTask; onListsLoaded takes two responses, stores
 * each one's items, page and more-flag, then rebuilds the pager adapter and listeners, reselects
 * currentTab and sends message 0 to a LostAllHandler. The item lists and paging fields are held on
 * this activity, which is passed to the pager adapter, handler and listeners.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.a.lostfound.LostInfoListResponse;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.LostPairTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class LostAllListActivity extends BaseActivity {
	/** 第一页item集合 */
	List firstItems = new ArrayList();
	/** 第二页item集合 */
	List secondItems = new ArrayList();
	/** 第一页页码 */
	int firstPage = 1;
	/** 第一页是否还有更多数据 */
	boolean firstHasMore;
	/** 第二页页码 */
	int secondPage = 1;
	/** 第二页是否还有更多数据 */
	boolean secondHasMore;

	/** 标记当前位于哪一页 */
	int currentTab;
	
	/** 用户身份部分数据 */
	UserInfo session = new UserInfo();
	/** 标题 */
	Title title;
	/** ViewPager控件 */
	ViewPager viewPager;
	/** viewpager 适配器 */
	private LostPagerAdapter pagerAdapter;

	/**
	 * 为ViewPager设置适配器
	 */
	final void setupPager() {
		// A new adapter on each call makes the ViewPager rebuild its pages from the current item
		// lists.
		pagerAdapter = new LostPagerAdapter(LostAllListActivity.this);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 监听滑动事件
	 */
	final void bindListeners() {
		// Called again after each setupPager; setOnPageChangeListener keeps a single listener, so
		// this replaces the old one rather than adding another.
		viewPager.setOnPageChangeListener(new LostAllPageChangeListener(this));
		title.setOnCheckedChangeListener(new LostAllCheckListener(this));
	}

	/**
	 * 切换到指定页，并同步标题栏的选中状态
	 * @param activity，目标界面
	 * @param index，页的位置
	 */
	static void selectTab(LostAllListActivity activity, int index) {
		// Index 1 checks the second radio and any other index the first, before the pager moves,
		// so title and page agree; index 0 checks the first radio and shows page 0.
		if (index != 0 && index == 1) {
			activity.title.checkSecondRadio();
		} else {
			activity.title.checkFirstRadio();
		}
		activity.viewPager.setCurrentItem(index);
	}

	/**
	 * 列表数据加载后的回调方法
	 * @param fir，第一页返回的结果集合
	 * @param sec，第二页返回的结果集合
	 */
	public void onListsLoaded(LostInfoListResponse fir, LostInfoListResponse sec){
		// A null first response, or one without items, leaves the first list and its paging fields
		// unchanged.
		if( fir!=null && fir.items!=null ){
			this.firstPage = fir.pageNo;
			// Page 1 replaces the list and later pages append; with ten items per page, totalCount
			// 15 on page 1 gives 15 > 10, so firstHasMore becomes true.
			if (this.firstPage == 1) {
				firstItems = new ArrayList();
			}
			if ((fir != null) && (fir.items != null) && (fir.items.size() > 0)) {
				int pageNo = this.firstPage;
				firstItems.addAll(fir.items);
				if (fir.totalCount > pageNo * 10) {
					this.firstHasMore = true;
				} else {
					this.firstHasMore = false;
				}
			}
		}
		if( sec!=null && sec.items!=null ){
			this.secondPage = sec.pageNo;
			if (this.secondPage == 1) {
				secondItems = new ArrayList();
			}
			if ((sec != null) && (sec.items != null) && (sec.items.size() > 0)) {
				int pageNo = this.secondPage;
				secondItems.addAll(sec.items);
				if (sec.totalCount > pageNo * 10) {
					this.secondHasMore = true;
				} else {
					this.secondHasMore = false;
				}
			}
		}else{
			// The failure toast depends only on the second response's check.
			Toast.makeText(LostAllListActivity.this, R.string.query_fail_info, Toast.LENGTH_SHORT).show();
		}
		
		// 重新加载视图界面
		setupPager();
		bindListeners();
		viewPager.setCurrentItem( currentTab );
		handler.sendEmptyMessage( 0 );
		
		// The dialog is closed last, after the pager is rebuilt.
		this.closeProgressDialog();
	}
	
	/**
	 * 界面消息Handler
	 */
	Handler handler = new LostAllHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.v6_lost_search);
		
		// 保存用户session信息
		session = ((MyApplication)getApplication()).loadCurrentUser();

		// The screen opens on the first page.
		currentTab = 0;

		// 绑定Titlebar
		title = (Title)findViewById(R.id.drawing_titlebar);
		title.setTitleText("失物招领");
		
		//初始化标题栏
		title.hideTitleText();
		title.setRadioGroupVisibility( View.VISIBLE );
		title.setFirstRadioText("公共失物");
		title.setSecondRadioText("公共招领");
		
		// 设置标题栏左边按钮的响应函数
		title.setLeftClickListener(new LostAllBackListener(this));
		title.setLeftVisibility(View.VISIBLE);
		
		title.setRightVisibility( View.VISIBLE );
		title.setRightIcon(R.drawable.v6_more);
		title.setRightText( "我的" );
		title.setRightClickListener(new LostAllToMyListener(this));

		// 绑定ViewPager
		viewPager = (ViewPager)this.findViewById(R.id.lost_all_list_viewpager);
		// The pager is set up before any data arrives, so the screen appears at once;
		// onListsLoaded rebuilds it with the loaded items.
		setupPager();
		bindListeners();

		// 初始化item集合
		firstItems = new ArrayList();
		secondItems = new ArrayList();

		// 加载视图
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage( 0 );
		
		// Only when the network is available are both lists requested; otherwise the pager keeps
		// its empty lists and an error dialog is shown.
		if( isNetworkAvailable(getApplicationContext()) == true ){
			// 添加所有失物和招领任务
			new LostPairTask().execute(LostAllListActivity.this, 
					 		 		   session.userId,
					 		 		   session.password,
					 		 		   session.uuid);
			
			// 显示进度条
			showProgressDialog(false);
		} else {
			showNetworkErrorDialog();
		}
	}
}
