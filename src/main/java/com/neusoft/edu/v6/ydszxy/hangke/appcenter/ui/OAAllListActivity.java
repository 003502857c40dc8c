/*
 * A two-tab screen of OA items: the first tab lists items the user started, the second lists items
 * waiting on the user, with a ViewPager and title-bar radio buttons kept on the same page.
 * onCreate and onOperationResult start OaListLoadTask with this activity and the user's uuid and
 * userId when the network is up. onListLoaded merges the two page results into the item lists,
 * tracks paging for each, and rebuilds the pager adapter and listeners. showConfirmDialog asks
 * before an item is handled, and onOperationResult reports the outcome and reloads.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.api.office.OfficeListResult;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.OaListLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class OAAllListActivity extends BaseActivity {
	ViewPager viewPager;
	Title titleBar;

	/**
	 * 0 selects the first tab and 1 the second, matching selectTab.
	 */
	int currentTab;
	List startedItems = new ArrayList();
	List pendingItems = new ArrayList();

	/**
	 * Paging state for the started list; pendingPage and hasMorePending below track the pending
	 * list the same way, with pages counted from 1.
	 */
	int currentPage = 1;
	boolean hasMore = false;

	int pendingPage = 1;
	boolean hasMorePending = false;

	UserInfo currentUser = new UserInfo();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oa_all_list);

		currentUser = ((MyApplication) getApplication()).loadCurrentUser();

		currentTab = 0;
		titleBar = (Title) findViewById(R.id.title_bar);
		titleBar.setTitleText("办公邮件");
		titleBar.hideTitleText();
		titleBar.setRadioGroupVisibility(View.VISIBLE);
		titleBar.setFirstRadioText("我起草的OA");
		titleBar.setSecondRadioText("我待办的OA");
		titleBar.setLeftClickListener(new OAAllListBackListener(this));
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setRightVisibility(View.INVISIBLE);

		viewPager = (ViewPager) findViewById(R.id.vp);

		bindPageListener();
		bindListeners();

		// Both lists start empty, so the pager shows no items until onListLoaded fills them.
		startedItems = new ArrayList();
		pendingItems = new ArrayList();

		viewPager.a(currentTab);

		handler.sendEmptyMessage(0);

		// The progress dialog opened here is closed by onListLoaded, or by onOperationResult when
		// that one runs.
		if (isNetworkAvailable(getApplicationContext())) {
			OaListLoadTask task = new OaListLoadTask();
			task.execute(this, currentUser.uuid, currentUser.userId);
			showProgressDialog(false);
		} else {
			showNetworkErrorDialog();
		}
	}

	Handler handler = new OAAllListHandler(this);

	@SuppressWarnings("unchecked")
	public final void onListLoaded(OfficeListResult startedList,
			OfficeListResult pendingList) {
		// Page 1 replaces the list and later pages append to it. hasMore assumes 10 items per
		// page: with totalCount 25, page 2 gives 25 > 20, so true, and page 3 gives 25 > 30, so
		// false. An empty page leaves hasMore unchanged.
		if (startedList != null && startedList.items != null) {
			currentPage = startedList.pageNo;
			if (currentPage == 1) {
				startedItems = new ArrayList();
			}

			if (startedList != null && startedList.items != null
					&& startedList.items.size() > 0) {
				int page = currentPage;

				startedItems.addAll(startedList.items);

				if (startedList.totalCount > page * 10) {
					hasMore = true;
				} else {
					hasMore = false;
				}
			}
		}
		// The data-exception toast is tied only to a missing pending list; a missing started list
		// shows nothing.
		if (pendingList != null && pendingList.items != null) {
			pendingPage = pendingList.pageNo;
			if (pendingPage == 1) {
				pendingItems = new ArrayList();
			}

			if (pendingList != null && pendingList.items != null
					&& pendingList.items.size() > 0) {
				int page = pendingPage;

				pendingItems.addAll(pendingList.items);

				if (pendingList.totalCount > page * 10) {
					hasMorePending = true;
				} else {
					hasMorePending = false;
				}
			}
		} else {
			Toast.makeText(this, R.string.toast_data_exception, Toast.LENGTH_SHORT)
					.show();
		}
		// A new adapter is bound so the pager picks up the replaced lists, then it is returned to
		// the tab the user was on.
		bindPageListener();
		bindListeners();

		viewPager.a(currentTab);
		handler.sendEmptyMessage(0);

		closeProgressDialog();
	}

	private OAAllListPagerAdapter pageChangeListener;

	final void bindPageListener() {
		pageChangeListener = new OAAllListPagerAdapter(this);
		viewPager.a(pageChangeListener);
	}

	final void bindListeners() {
		viewPager.a(new OAAllListPageChangeListener(this));
		titleBar.setOnCheckedChangeListener(new OAAllListTabCheckListener(this));
	}

	// Keeps the title tabs and the pager on the same page
	static void selectTab(OAAllListActivity activity, int index) {
		if (index != 0 && index == 1) {
			activity.titleBar.checkSecondRadio();
		} else {
			activity.titleBar.checkFirstRadio();
		}
		activity.viewPager.a(index);
	}

	/**
	 * userId goes to the confirm listener; the cancel listener gets only the activity.
	 */
	public final void showConfirmDialog(String userId) {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("确认处理您的办公OA信息?")
				.setPositiveButton("确定",
						new OAAllListDeleteConfirmListener(this, userId))
				.setNegativeButton("取消", new OAAllListDialogIgnoreListener(this))
				.create();

		dialog.show();
	}

	/**
	 * The progress dialog is closed first. A false datasucess shows the data-exception toast, and
	 * otherwise result picks between the success toast followed by a reload of both lists and the
	 * failure toast.
	 */
	public final void onOperationResult(boolean datasucess, boolean result) {
		closeProgressDialog();

		if (datasucess) {
			if (result) {
				Toast.makeText(this, "你已成功将同意该OA事项！",
						Toast.LENGTH_SHORT).show();
				if (isNetworkAvailable(getApplicationContext())) {
					OaListLoadTask task = new OaListLoadTask();
					task
							.execute(this, currentUser.uuid,
									currentUser.userId);
					showProgressDialog(false);
				} else {
					showNetworkErrorDialog();
				}
			} else {
				Toast.makeText(this, "你的操作失败，请稍后再试！",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.toast_data_exception,
					Toast.LENGTH_SHORT).show();
		}
	}

}
