/*
 * Lists office mail on two ViewPager pages, inbox and outbox, switched by a radio group in the
 * title bar. onCreate builds the title bar, installs the pager adapter and listeners, shows the
 * current tab and, when online, starts OfficeMailFetchTask for the inbox page. onMailListLoaded
 * takes both box results and resets or appends each item list according to its page number. It
 * then works out whether more pages remain, rebuilds the adapter and listeners, and re-selects the
 * current tab. The adapter and listeners are all handed the activity itself.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.api.email.EmailListResult;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.OfficeMailFetchTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class OfficeMailListActivity extends BaseActivity {

	Title titleBar;

	/**
	 * Index of the shown page: 0 for the inbox, 1 for the outbox, matching the two radio buttons.
	 */
	int currentTab;
	ViewPager viewPager;

	List inboxItems = new ArrayList();
	List outboxItems = new ArrayList();

	/**
	 * Page numbers start at 1 and are overwritten from each result's pageNo.
	 */
	int inboxPage = 1;
	boolean inboxHasMore;
	int outboxPage = 1;
	boolean outboxHasMore;

	UserInfo currentUser = new UserInfo();

	Handler handler;

	/**
	 * The handler is created in the constructor so that it exists before onCreate sends message 0.
	 */
	public OfficeMailListActivity() {
		handler = new OfficeMailListHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.oa_mail_list);

		currentUser = ((MyApplication) OfficeMailListActivity.this.getApplication()).loadCurrentUser();

		currentTab = 0;
		titleBar = (Title) this.findViewById(R.id.title_bar);
		titleBar.setTitleText("办公邮件");
		titleBar.hideTitleText();
		titleBar.setRadioGroupVisibility(View.VISIBLE);
		titleBar.setFirstRadioText("收件箱");
		titleBar.setSecondRadioText("发件箱");

		titleBar.setLeftClickListener(new OfficeMailListBackListener(this));
		titleBar.setLeftVisibility(View.VISIBLE);

		titleBar.setRightVisibility(View.INVISIBLE);

		titleBar.setRightIcon(R.drawable.ic_compose);
		titleBar.setRightText("新建");

		titleBar.setRightClickListener(new OfficeMailListCreateListener(this));

		viewPager = (ViewPager) this.findViewById(R.id.vp);

		setPageListener();

		setListeners();

		inboxItems = new ArrayList();
		outboxItems = new ArrayList();

		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);

		if (isNetworkAvailable(getApplicationContext())) {
			// Only the inbox page number is sent; the result callback still fills both the inbox
			// and the outbox.
			new OfficeMailFetchTask().execute(this, 
					currentUser.uuid, 
					inboxPage, 
					currentUser.userId);
			showProgressDialog(false);

		} else
			showNetworkErrorDialog();
	}

	final void setListeners() {

		viewPager.setOnPageChangeListener(new OfficeMailListPageChangeListener(this));

		titleBar.setOnCheckedChangeListener(new OfficeMailListCheckedListener(this));

	}

	// Marks the radio button of the given tab and shows its page.
	void switchTab(int index) {
		// Index 1 checks the second radio button; any other value, including 0, checks the first,
		// while the pager still moves to the given index.
		if (index != 0 && index == 1) {
			titleBar.checkSecondRadio();
		} else {
			titleBar.checkFirstRadio();
		}
		viewPager.setCurrentItem(index);
	}

	private OfficeMailListPagerAdapter pageListener;

	final void setPageListener() {
		pageListener = new OfficeMailListPagerAdapter(this);
		viewPager.setAdapter(pageListener);
	}

	public final void onMailListLoaded(boolean requestResult, EmailListResult inEmailList, EmailListResult outEmailList ){
		// The dialog is closed first so that it goes away on failure as well as on success.
		this.closeProgressDialog();
		if(!requestResult ){
			Toast.makeText(OfficeMailListActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
			return	;
		}
		inboxPage = inEmailList.pageNo;
		// Page 1 starts a fresh list, so reloading page 1 replaces the old items while later pages
		// append to them.
		if(inboxPage == 1 ){
			inboxItems = new ArrayList();
		}

		if(inEmailList != null 
				&& inEmailList.list != null 
				&& inEmailList.list.size() > 0 ){
			int page = inboxPage;
			inboxItems.addAll(inEmailList.list);
			// The total is compared with page times 10. For totalCount 25, page 2 gives 25 > 20,
			// so more remain; page 3 gives 25 > 30, which fails. An empty or missing list leaves
			// the previous flag unchanged.
			if(inEmailList.totalCount > page * 10 )
				inboxHasMore = true	;
			else
				inboxHasMore = false	;
		}

		outboxPage = outEmailList.pageNo;
		if(outboxPage == 1 ){
			outboxItems = new ArrayList();
		}

		if(outEmailList != null 
				&& outEmailList.list != null 
				&& outEmailList.list.size() > 0 ){
			int page = outboxPage;
			outboxItems.addAll(outEmailList.list);
			if(outEmailList.totalCount > page *10 )
				outboxHasMore = true	;
			else
				outboxHasMore = false	;
		}

		// A new adapter is built from the activity after the lists change, and the listeners are
		// attached again.
		setPageListener();
		setListeners();

		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);

	}

}
