/*
 * Runs the app's main screen: a title bar, four bottom tabs, a floating composer menu and one
 * RelativeLayout whose children are the pages, stacked and toggled. onCreate first reconciles the
 * user's stored list of built-in local apps, adding missing entries and deleting some. It then
 * wires the tabs and menu to listener objects, registers push and a download-finished receiver,
 * and starts a version check. Each show method either reuses an existing child of its page type or
 * adds a new one, hides every other child with GONE, and records currentPage. onBackPressed
 * switches on currentPage to show the previous page and remove the one being left.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.a.message.MessageDetail;
import com.neusoft.edu.pim.PimArticle;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.update.VersionCheckTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppDetailView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppGridView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.MyAppsGridView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppListView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.MapLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.ChangePasswordView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.CourseListView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.DelayedSelectView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PhotoChooserView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.ExpandableMenuView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppCenterHeaderView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.InboxListView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LocalAppListView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.MessageListView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.NewsDetailView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.NoticeListView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PagedListView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.WebLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.UserSettingView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.WebPageView;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import geniuz.myPathbutton.composerLayout;

import java.util.List;

/**
 * getUserInfo, closeProgressDialog and exitApp are called on this but are not declared here, so
 * they come from BaseActivity or its ancestors.
 */
public class NewHomeActivity extends BaseActivity {

	// -------------------------------------------------------------------------------------------
	/*
	 * 4个tab页标识
	 */
	final int tabMessage = 1;
	final int tabQuanzi = 2;
	final int tabApps = 3;
	final int tabSettings = 4;

	/**
	 * One title bar is shared by every page: show methods and switchTab rewrite its text, side
	 * visibility and click listeners. A listener installed by one page stays attached until
	 * another page sets a new one.
	 */
	public Title title;
	
	/**
	 * The floating menu is configured in onCreate. When menuOpen is true, onBackPressed calls
	 * composer.a() and removes overlayView.
	 */
	composerLayout composer;
	
	RelativeLayout messageTabLayout;
	RelativeLayout quanziTabLayout;
	RelativeLayout appsTabLayout;
	RelativeLayout settingsTabLayout;

	ImageView messageTabIcon;
	ImageView quanziTabIcon;
	ImageView appsTabIcon;
	ImageView settingsTabIcon;

	TextView messageTabLabel;
	TextView quanziTabLabel;
	TextView appsTabLabel;
	TextView settingsTabLabel;

	/**
	 * Holds every page as a child view. Pages are located by instanceof rather than by index, so
	 * the reuse logic expects at most one child of each reused page type.
	 */
	RelativeLayout contentLayout;

	/**
	 * Written by switchTab; onCreate passes its initial value back into switchTab once.
	 */
	private int currentTab = tabMessage;

	// -------------------------------------------------------------------------------------------

	/*
	 * 页面标识
	 */

	final int pageNoticeList = 10001;
	/**
	 * Page ids are only compared against currentPage in onBackPressed and onKeyDown. Their exact
	 * values do not matter, as long as each one is distinct so the switch cases stay unambiguous.
	 */
	final int pageNoticeDetail = 10002;
	final int pageAppGrid = 10004;
	final int pageReserved10005 = 10005;
	final int pageReserved10006 = 10006;
	final int pageReserved10007 = 10007;
	final int pageSettings = 10008;
	final int pageAbout = 10009;
	final int pageReserved10010 = 10010;
	final int pageReserved10011 = 10011;
	final int pageChangePassword = 10012;
	final int pageReserved10014 = 10014;
	final int pageReserved10015 = 10015;
	final int pageReserved10016 = 10016;
	final int pageReserved10017 = 10017;
	final int pageDelayedSelect = 10018;
	final int pageInbox = 10019;
	final int pageMessageDetail = 10020;
	final int pageReserved10021 = 10021;
	
	final int pageWebPage = 10022;
	
	final int pageHome = 10023;
	
	final int pageReserved10024 = 10024;
	final int pageReserved10025 = 10025;
	final int pageReserved10026 = 10026;
	final int pageReserved10027 = 10027;
	
	final int pageQuanziList = 10030;
	final int pageLocalAppList = 10031;
	final int pageAppGridView2 = 10032;
	final int pageAppList = 10033;
	final int pageAppDetail = 10034;
	
	final int pagePagedList = 10035;
	
	final int pageCourses = 10036;
	
	final int pageMap = 10037;
	final int pageSchoolIntro = 10038;
	// -------------------------------------------------------------------------------------------
	/*
	 * 各页面view声明，调用activity的各点击方法时，产生相应view
	 */

	NoticeListView noticeListView;
	/**
	 * Each field holds the last instance its show method created. onBackPressed hands these fields
	 * to contentLayout.removeView, which does nothing when the referenced view is no longer a
	 * child.
	 */
	NewsDetailView newsDetailView;
	AppGridView appGridView;
	MyAppsGridView appGridView2;
	AppListView appListView;
	UserSettingView userSettingView;
	WebPageView webPageView;
	ChangePasswordView changePasswordView;
	DelayedSelectView delayedSelectView;
	InboxListView inboxListView;
	MessageListView messageListView;
	AppCenterHeaderView headerView;
	ExpandableMenuView expandableMenuView;
	PagedListView pagedListView;
	
	LocalAppListView localAppListView;
	AppDetailView appDetailView;

	CourseListView courseListView;
	
	/**
	 * Both layouts are kept only so onBackPressed and showSchoolIntro can refer to the instance
	 * that was added.
	 */
	private MapLayout mapLayout;
	private WebLayout webLayout;
	
	// -------------------------------------------------------------------------------------------
	/**
	 * 浮动菜单打开时显示的view
	 */
	View overlayView;

	/**
	 * 弹出菜单
	 */
	private PopupWindow popupWindow;

	// -----------------------------

	boolean menuOpen = false;
	/**
	 * onBackPressed reads this on the delayed-select and reserved pages to pick the page to return
	 * to. It starts at -1, which matches none of the values 0, 1, 2 or 4 tested there.
	 */
	private int previousPage = -1;
	/**
	 * Id of the page currently in front. onCreate sets it to pageHome, and each show method
	 * overwrites it. onBackPressed and onKeyDown base their behaviour on it.
	 */
	private int currentPage;

	/**
	 * Filled from the delayed-select adapter's selectedPosition just before onBackPressed returns
	 * to the inbox.
	 */
	private int pendingIndex = 0;
	private int reserved = 0;
	/**
	 * 延迟选择view中选中的index
	 */
	public int selectedIndex = 0;

	/**
	 * Registered in onCreate and unregistered in onDestroy. These calls must stay paired, because
	 * unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	private UpdateReceiver updateReceiver;

	/**
	 * The order of steps matters: reconcile the stored apps, bind the views, add the home header,
	 * style the tab, set up the menu and tabs, then start push, the receiver, the optional jump to
	 * the app list, and the version check.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MyApplication) this.getApplication()).registerActivity(this);
		// The layout must be set before any findViewById call below; otherwise those lookups
		// return null.
		setContentView(R.layout.new_home_layout);

		/*
		 * 更新本地应用列表
		 */
		AppStorage.init(this, "LocalAppInfo");
		// The list is edited in memory and saved as a whole at the end. The individual saveApp and
		// removeApp calls also update storage one entry at a time along the way.
		List<AppItem> appList = AppStorage.getApps(this.getUserInfo().userId);
		
		// Each built-in entry is appended only when no stored entry has the same id2. Its
		// versionCode is the list size just before appending, which equals its index once
		// appended. Every stored entry must have a non-null id2, or the equals call throws
		// NullPointerException.
		AppItem noticeApp = new AppItem();
		noticeApp.name = "全校通知";
		noticeApp.description = "通知应用，面向所有用户";
		noticeApp.id2 = "noticeLocalApp";
		noticeApp.logoUrl = "";
		noticeApp.type = "localApp";
		boolean saveNotice = true;
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(noticeApp.id2)) {
				saveNotice = false;
				break;
			}
		}
		if (saveNotice) {
			noticeApp.versionCode = appList.size();
			appList.add(noticeApp);
			AppStorage.saveApp(noticeApp);
		}
		
		// This entry is taken out instead of added: stored entries with this id2 are removed both
		// from storage and from appList.
		AppItem zhanneiApp = new AppItem();
		zhanneiApp.name = "站内信";
		zhanneiApp.description = "站内信，面向登录用户";
		zhanneiApp.id2 = "zhanneiLocalApp";
		zhanneiApp.logoUrl = "";
		zhanneiApp.type = "localApp";
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(zhanneiApp.id2)) {
				AppStorage.removeApp(zhanneiApp.id2);
				appList.remove(i);
			}
		}
		
		AppItem xiangceApp = new AppItem();
		xiangceApp.name = "相册";
		xiangceApp.description = "相册应用，面向教工";
		xiangceApp.id2 = "xiangceLocalApp";
		xiangceApp.logoUrl = "";
		xiangceApp.type = "localApp";
		boolean saveXiangce = true;
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(xiangceApp.id2)) {
				saveXiangce = false;
				break;
			}
		}
		if (saveXiangce) {
			xiangceApp.versionCode = appList.size();
			appList.add(xiangceApp);
			AppStorage.saveApp(xiangceApp);
		}

		AppItem mailApp = new AppItem();
		mailApp.name = "办公邮件";
		mailApp.description = "办公邮件应用，面向全部用户";
		mailApp.id2 = "officeMailLocalApp";
		mailApp.logoUrl = "";
		mailApp.type = "localApp";
		boolean saveMail = true;
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(mailApp.id2)) {
				saveMail = false;
				break;
			}
		}
		if (saveMail) {
			mailApp.versionCode = appList.size();
			appList.add(mailApp);
			AppStorage.saveApp(mailApp);
		}

		AppItem huodongApp = new AppItem();
		huodongApp.name = "活动";
		huodongApp.description = "活动应用，面向全部用户";
		huodongApp.id2 = "huodongLocalApp";
		huodongApp.logoUrl = "";
		huodongApp.type = "localApp";
		boolean saveHuodong = true;
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(huodongApp.id2)) {
				saveHuodong = false;
				break;
			}
		}
		if (saveHuodong) {
			huodongApp.versionCode = appList.size();
			appList.add(huodongApp);
			AppStorage.saveApp(huodongApp);
		}

		AppItem lostApp = new AppItem();
		lostApp.name = "失物招领";
		lostApp.description = "失物招领应用，面向全部用户";
		lostApp.id2 = "lostLocalApp";
		lostApp.logoUrl = "";
		lostApp.type = "localApp";
		boolean saveLost = true;
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(lostApp.id2)) {
				saveLost = false;
				break;
			}
		}
		if (saveLost) {
			lostApp.versionCode = appList.size();
			appList.add(lostApp);
			AppStorage.saveApp(lostApp);
		}

		AppItem calendarApp = new AppItem();
		calendarApp.name = "日程";
		calendarApp.description = "日程应用，面向全部用户";
		calendarApp.id2 = "calendarLocalApp";
		calendarApp.logoUrl = "";
		calendarApp.type = "localApp";
		boolean saveCalendar = true;
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(calendarApp.id2)) {
				saveCalendar = false;
				break;
			}
		}
		if (saveCalendar) {
			calendarApp.versionCode = appList.size();
			appList.add(calendarApp);
			AppStorage.saveApp(calendarApp);
		}
		
		AppItem personalApp = new AppItem();
		personalApp.name = "个人主页";
		personalApp.description = "个人主页应用，面向全部用户";
		personalApp.id2 = "personalLocalApp";
		personalApp.logoUrl = "";
		personalApp.type = "localApp";
		boolean savePersonal = true;
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(personalApp.id2)) {
				savePersonal = false;
				break;
			}
		}
		if (savePersonal) {
			personalApp.versionCode = appList.size();
			appList.add(personalApp);
			AppStorage.saveApp(personalApp);
		}
		
		AppItem oaApp = new AppItem();
		oaApp.name = "办公OA";
		oaApp.description = "办公OA应用，面向全部用户";
		oaApp.id2 = "oaLocalApp";
		oaApp.logoUrl = "";
		oaApp.type = "localApp";
		// This removes the entry through AppStorage.removeApp and from appList, so the save below
		// does not write it back.
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(oaApp.id2)) {
				AppStorage.removeApp(oaApp.id2);
				appList.remove(i--);
			}
		}
		
		AppItem schoolApp = new AppItem();
		schoolApp.name = "学校简介";
		schoolApp.description = "学校简介应用，面向全部用户";
		schoolApp.id2 = "schoolLocalApp";
		schoolApp.logoUrl = "";
		schoolApp.type = "localApp";
		boolean saveSchool = true;
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(schoolApp.id2)) {
				saveSchool = false;
				break;
			}
		}
		if (saveSchool) {
			schoolApp.versionCode = appList.size();
			appList.add(schoolApp);
			AppStorage.saveApp(schoolApp);
		}
		
		AppItem mapApp = new AppItem();
		mapApp.name = "校园交通";
		mapApp.description = "校园交通应用，面向全部用户";
		mapApp.id2 = "mapLocalApp";
		mapApp.logoUrl = "";
		mapApp.type = "localApp";
		boolean saveMap = true;
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(mapApp.id2)) {
				saveMap = false;
				break;
			}
		}
		if (saveMap) {
			mapApp.versionCode = appList.size();
			appList.add(mapApp);
			AppStorage.saveApp(mapApp);
		}
		
		AppItem friendApp = new AppItem();
		friendApp.name = "好友";
		friendApp.description = "好友应用，面向全部用户";
		friendApp.id2 = "friendLocalApp";
		friendApp.logoUrl = "";
		friendApp.type = "localApp";
		boolean saveFriend = true;
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(friendApp.id2)) {
				saveFriend = false;
				break;
			}
		}
		if (saveFriend) {
			friendApp.versionCode = appList.size();
			appList.add(friendApp);
			AppStorage.saveApp(friendApp);
		}
		
		// Decrementing i after remove makes the loop re-check the slot the next element shifted
		// into, so adjacent duplicates with this id2 are removed too.
		AppItem thirdOaApp = new AppItem();
		thirdOaApp.name = "移动办公";
		thirdOaApp.description = "移动办公应用，面向所有用户";
		thirdOaApp.id2 = "thirdoaLocalApp";
		thirdOaApp.logoUrl = "";
		thirdOaApp.type = "localApp";
		for (int i = 0; i < appList.size(); i++) {
			if (appList.get(i).id2.equals(thirdOaApp.id2)) {
				AppStorage.removeApp(thirdOaApp.id2);
				appList.remove(i--);
			}
		}
		
		// Worked example: a user with an empty stored list ends with ten entries, in this order:
		// notice, xiangce, mail, huodong, lost, calendar, personal, school, map and friend. Their
		// versionCodes are 0 through 9, and the whole list is written back for this userId.
		AppStorage.saveApps(appList, this.getUserInfo().userId);

		
		// --------------------------------------------------------------
		title = (Title) findViewById(R.id.mytitle);
		
		title.setLeftVisibility(View.INVISIBLE);
		title.setRightVisibility(View.INVISIBLE);

		composer = (composerLayout) this.findViewById(R.id.mycompose2);
		
		messageTabLayout = (RelativeLayout) findViewById(R.id.rlMessageTab);
		messageTabIcon = (ImageView) findViewById(R.id.imgMessageTab);
		messageTabLabel = (TextView) findViewById(R.id.txtMessageTab);

		quanziTabLayout = (RelativeLayout) findViewById(R.id.rlQuanzi);
		quanziTabIcon = (ImageView) findViewById(R.id.imgQuanzi);
		quanziTabLabel = (TextView) findViewById(R.id.txtQuanzi);

		appsTabLayout = (RelativeLayout) findViewById(R.id.rlApps);
		appsTabIcon = (ImageView) findViewById(R.id.imgApps);
		appsTabLabel = (TextView) findViewById(R.id.txtApps);

		settingsTabLayout = (RelativeLayout) findViewById(R.id.rlSettings);
		settingsTabIcon = (ImageView) findViewById(R.id.imgSettings);
		settingsTabLabel = (TextView) findViewById(R.id.txtSettings);

		// Must be looked up before the header is added below and before any show method runs,
		// since every show method uses it.
		contentLayout = (RelativeLayout) findViewById(R.id.rlContentLayout);

		// --------------------------------------------------------------

		headerView = new AppCenterHeaderView(this);
		// The home header is added directly here rather than through showHome, so onCreate does
		// not go through showHome's search-and-hide pass.
		contentLayout.addView(headerView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		currentPage = pageHome;

		// --------------------------------------------------------------

		currentTab = tabMessage;
		// Styles the message tab as selected and sets the matching title text; the content shown
		// stays the header added above.
		switchTab(currentTab);
		
		// --------------------------------------------------------------
		
		int width = DeviceUtils.getScreenWidth(getApplicationContext());
		// Integer division happens first. A 1080-pixel width gives 1080 / 5 = 216, times 2 = 432.
		// A 1081-pixel width also gives 432.
		int radius = width / 5 * 2;

		Log.d("NewHomeActivity", "radious : " + radius);

		// The menu starts hidden; the radius computed above is passed to it together with the icon
		// resources.
		composer.setVisibility(View.INVISIBLE);
		
		composer.a(new int[] { 0, R.drawable.group_into, R.drawable.group_profile, R.drawable.recieved, R.drawable.sent, 0 }, composerLayout.b, radius);
		
		NewHomeClickListener listener = new NewHomeClickListener(this);
		composer.a(listener);
		composer.a(new NewHomePathButtonListener(this));
		
		// Each tab gets its own listener object holding this activity; the listeners call back
		// into the show methods.
		messageTabLayout.setOnClickListener(new NewHomeRefreshPageClickListener(this));
		quanziTabLayout.setOnClickListener(new NewHomeOptionDClickListener(this));
		appsTabLayout.setOnClickListener(new NewHomeOptionCClickListener(this));
		settingsTabLayout.setOnClickListener(new NewHomeOptionEClickListener(this));
		
		// --------------------------------------------------------------

		/*
		 * 读取是否接受推送消息的设置
		 */
		// 获取SharedPreferences对象
		Context ctx = NewHomeActivity.this;
		// Push stays enabled when the preference key is absent, because both the initial value and
		// the getBoolean default are true.
		Boolean acceptTips = true;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		if (sp != null) {
			acceptTips = sp.getBoolean("isAcceptTips", true);
		}
		if (acceptTips.booleanValue()) {
			XGPushConfig.enableDebug(this, false);

			// 以用户账号注册推送服务
			if (this.getUserInfo().userId != null) {
				// Registration under the account and the tag are each skipped on null. The
				// pull-message service below starts either way, and its extras then carry null.
				XGPushManager.registerPush(this, this.getUserInfo().userId);
			}
			// 设置该应用的tag
			if (this.getUserInfo().idType != null) {
				XGPushManager.setTag(this, this.getUserInfo().idType);
			}
			// setPackage turns this action intent into one explicitly aimed at this app.
			// startService rejects implicit service intents on Android 5.0 and later.
			startService(new Intent("com.v6.ydszxy.hangke.appcenter.START_PULL_MESSAGE").setPackage(getPackageName())
					.putExtra("loginid", this.getUserInfo().userId).putExtra("uid", this.getUserInfo().uuid));
		}
		
		// -------------------------------------------------------------------------------------------
		/*
		 * 注册下载成功的广播
		 */
		updateReceiver = new UpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neusoft.edu.ydszxy.appdownload.SUCCEED");
		// The download-finished broadcast reaches UpdateReceiver, which re-shows the apps tab so
		// the grid reloads.
		registerReceiver(updateReceiver, filter);
		
		// --------------------------------------------------------------
		
		// 下载完成之后跳转到相应界面
		if (this.getIntent().getBooleanExtra("fromPullService", false)) {
			// Order matters here: the apps grid is shown first, then the app list is added above
			// it. Back from the list therefore lands on the apps tab.
			this.showAppsTab();
			this.showAppList();
		}
		
		// -------------------------------------------------------------
		Context context = getApplicationContext();
		String packageName = context.getPackageName();
		PackageInfo packageInfo;
		try {
			// The installed version name of this package is sent to VersionCheckTask. A
			// NameNotFoundException for the app's own package only prints the stack trace, and no
			// check runs.
			packageInfo = getPackageManager().getPackageInfo(packageName, 0);

			new VersionCheckTask().execute(
					NewHomeActivity.this,
					packageInfo.versionName,
					false
			);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy avoids leaking the receiver registration past the
		// activity's lifetime.
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	/**
	 * 切换底部Tab按钮
	 */
	private void switchTab(int tab) {

		// Only restyles the title and the four tab icons and labels; it never touches
		// contentLayout, so callers must show the page themselves. A tab value outside 1 to 4
		// still hides both title sides but leaves the title text and the tab styles unchanged.
		currentTab = tab;

		// Both sides are hidden first so each case starts from the same state; only the quanzi
		// case turns the right side back on.
		title.setVisibility(View.VISIBLE);
		title.setLeftVisibility(View.INVISIBLE);
		title.setRightVisibility(View.INVISIBLE);

		Resources res = getResources();
		ColorStateList defaultTextColor = res
				.getColorStateList(R.color.tab_text_default_color);
		ColorStateList selectedTextColor = res
				.getColorStateList(R.color.tab_text_selected_color);

		switch (tab) {
		case tabMessage:
			
			title.setLeftVisibility(View.INVISIBLE);
			title.setRightVisibility(View.INVISIBLE);
			title.setTitleText("消息中心");
			
			messageTabLabel.setTextColor(selectedTextColor);
			quanziTabLabel.setTextColor(defaultTextColor);
			appsTabLabel.setTextColor(defaultTextColor);
			settingsTabLabel.setTextColor(defaultTextColor);

			messageTabIcon
					.setBackgroundResource(R.drawable.message_center_selected);
			quanziTabIcon
					.setBackgroundResource(R.drawable.friend_quanzi_default);
			appsTabIcon
					.setBackgroundResource(R.drawable.app_center_default);
			settingsTabIcon
					.setBackgroundResource(R.drawable.settings_default);

			break;
		case tabQuanzi:
			
			title.setLeftVisibility(View.INVISIBLE);
			title.setRightVisibility(View.VISIBLE);
			title.setTitleText("圈子");
			title.setRightIcon(R.drawable.save_settings_activity);
			title.setRightText("列表");
			// Switching to another tab hides the right side but does not detach this listener.
			title.setRightClickListener(new NewHomeJClickListener(this));
			
			messageTabLabel.setTextColor(defaultTextColor);
			quanziTabLabel.setTextColor(selectedTextColor);
			appsTabLabel.setTextColor(defaultTextColor);
			settingsTabLabel.setTextColor(defaultTextColor);

			messageTabIcon
					.setBackgroundResource(R.drawable.message_center_default);
			quanziTabIcon
					.setBackgroundResource(R.drawable.friend_quanzi_selected);
			appsTabIcon
					.setBackgroundResource(R.drawable.app_center_default);
			settingsTabIcon
					.setBackgroundResource(R.drawable.settings_default);

			break;
		case tabApps:
			
			title.setLeftVisibility(View.INVISIBLE);
			title.setRightVisibility(View.INVISIBLE);
			title.setTitleText("我的应用");
			
			messageTabLabel.setTextColor(defaultTextColor);
			quanziTabLabel.setTextColor(defaultTextColor);
			appsTabLabel.setTextColor(selectedTextColor);
			settingsTabLabel.setTextColor(defaultTextColor);

			messageTabIcon
					.setBackgroundResource(R.drawable.message_center_default);
			quanziTabIcon
					.setBackgroundResource(R.drawable.friend_quanzi_default);
			appsTabIcon
					.setBackgroundResource(R.drawable.app_center_selected);
			settingsTabIcon
					.setBackgroundResource(R.drawable.settings_default);
			
			break;
		case tabSettings:
			
			title.setLeftVisibility(View.INVISIBLE);
			title.setRightVisibility(View.INVISIBLE);
			title.setTitleText("设置");
			
			messageTabLabel.setTextColor(defaultTextColor);
			quanziTabLabel.setTextColor(defaultTextColor);
			appsTabLabel.setTextColor(defaultTextColor);
			settingsTabLabel.setTextColor(selectedTextColor);

			messageTabIcon
					.setBackgroundResource(R.drawable.message_center_default);
			quanziTabIcon
					.setBackgroundResource(R.drawable.friend_quanzi_default);
			appsTabIcon
					.setBackgroundResource(R.drawable.app_center_default);
			settingsTabIcon
					.setBackgroundResource(R.drawable.settings_selected);

			break;
		default:
			break;
		}
	}

	// ------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * 显示home页面
	 */
	final void showHome() {
		// A search for the header finds nothing only when the header has been removed from
		// contentLayout, since onCreate adds one and clearContentViews keeps it.
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			// Reuse depends on headerView still pointing at the AppCenterHeaderView child that was found.
			// Each show method that reuses a view relies on the same rule: the field must be the
			// instance that is inside contentLayout.
			if (contentLayout.getChildAt(i) instanceof AppCenterHeaderView) {
				isNew = false;
				break;
			}
		}
		if (isNew) {
			headerView = new AppCenterHeaderView(this);
			contentLayout.addView(headerView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			// bringToFront reorders the children. The hide loop below tests each child's type
			// rather than its index, so the new order does not affect it.
			headerView.bringToFront();
			headerView.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof AppCenterHeaderView)) {
				v.setVisibility(View.GONE);
			}
		}

		currentPage = pageHome;

		// showHome sets no title text of its own; the message-tab case of switchTab supplies it.
		switchTab(tabMessage);
	}

	/**
	 * 显示应用中心界面
	 */

	final void showAppGrid() {
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			// Same reuse-or-create pattern as showHome, but for the app grid; it ends by styling
			// the settings tab as selected.
			if (contentLayout.getChildAt(i) instanceof AppGridView) {
				isNew = false;
				break;
			}
		}
		if (isNew) {
			appGridView = new AppGridView(this);
			contentLayout.addView(appGridView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			appGridView.bringToFront();
			appGridView.setVisibility(View.VISIBLE);
		}
		

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof AppGridView)) {
				v.setVisibility(View.GONE);
			}
		}

		currentPage = pageAppGrid;

		switchTab(tabSettings);
	}

	// ------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * 移除所有内容view，保留我的应用、设置、home和课程页面
	 */
	public final void clearContentViews() {
		// 倒序遍历，移除view时不会跳过相邻的view
		for (int i = contentLayout.getChildCount() - 1; i >= 0; i--) {
			// Four page types survive: the my-apps grid, settings, home header and course list.
			// These match the tab pages that showAppsTab, showSettings, showHome and showCourses
			// reuse. The fields of removed pages still hold their old instances.
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof MyAppsGridView || v instanceof UserSettingView
					|| v instanceof AppCenterHeaderView || v instanceof CourseListView)) {
				contentLayout.removeView(v);
			}
		}
	}

	/**
	 * 显示消息列表，type决定标题
	 */
	public final void showMessageList(int type) {
		// Types 0 to 4 choose a specific title. Any other value, including a negative one, gets
		// the message-center title. The same type is also passed to the new PagedListView.
		switch (type) {
		case 0:
			title.setTitleText("待办事宜");
			break;
		case 1:
			title.setTitleText("请求");
			break;
		case 2:
			title.setTitleText("站内信");
			break;
		case 3:
			title.setTitleText("提醒");
			break;
		case 4:
			title.setTitleText("@我的");
			break;
		default:
			title.setTitleText("消息中心");
		}
		
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		// This method does not call switchTab, so the bottom tab keeps whatever styling it had
		// before.
		title.setLeftClickListener(new NewHomeRemoveCClickListener(this));
		
		
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof PagedListView) {
				break;
			}
		}
		// A fresh PagedListView is added on every call and the field points at the newest one.
		// onBackPressed removes only that instance.
		pagedListView = new PagedListView(this, type);
		contentLayout.addView(pagedListView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pagedListView.bringToFront();
		pagedListView.setVisibility(View.VISIBLE);

		currentPage = pagePagedList;

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof PagedListView)) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示站内信详情
	 */
	public final void showMessageDetail(MessageDetail m) {
		title.setTitleText("站内信详情");
		
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		// Back from this page calls showInbox and then removes messageListView, so the next detail
		// opened builds a new view for its message.
		title.setLeftClickListener(new NewHomeRemoveUClickListener(this));
		
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof MessageListView) {
				isNew = false;
				break;
			}
		}

		// When a MessageListView already exists it is reused, and the msgId and resourceId of m
		// are not applied to it.
		if (isNew) {
			messageListView = new MessageListView(this, m.msgId, m.resourceId);
			contentLayout.addView(messageListView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}

		// Runs for both new and reused views, so the detail ends up in front either way.
		messageListView.bringToFront();
		messageListView.setVisibility(View.VISIBLE);

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof MessageListView)) {
				v.setVisibility(View.GONE);
			}
		}

		currentPage = pageMessageDetail;
	}

	/**
	 * 显示通知详情
	 * 
	 * @param article
	 */
	public final void showNoticeDetail(PimArticle article) {
		title.setTitleText("通知详情");
		
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		title.setLeftClickListener(new NewHomeToggleListener(this));
		
		// Built from the article's fields on every call. The back handler returns to the notice
		// list and removes this view, so details never accumulate.
		newsDetailView = new NewsDetailView(this, article.resourceId, article.title,
				article.unitName, article.createTime, article.unitLogo);

		contentLayout.addView(newsDetailView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		newsDetailView.bringToFront();
		newsDetailView.setVisibility(View.VISIBLE);

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof NewsDetailView)) {
				v.setVisibility(View.GONE);
			}
		}

		currentPage = pageNoticeDetail;
	}

	/*
	 * 弹出选择菜单
	 */
	public final void showPhotoChooser(UserSettingView v) {
		
		// The chooser receives the settings view that opened it, and the back-key listener is
		// attached to it. The view is made focusable so it can receive key events.
		View view = new PhotoChooserView(this, v);

		view.setFocusable(true);
		view.setFocusableInTouchMode(true);

		view.setOnKeyListener(new NewHomeBackKeyListener(this));
		// The final true makes the popup focusable, so keys and touches go to the chooser while it
		// is open.
		popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);
		// With a non-null background, setOutsideTouchable can dismiss the popup on outside touches
		// on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.getContentView().setOnTouchListener(
				new NewHomeTouchListener(this));

		try {
			// Anchored to the first child of the window's content frame. Any exception while
			// showing is logged with an empty tag; String.valueOf turns a null message into
			// "null". The exception is not rethrown.
			popupWindow.showAtLocation(
					((ViewGroup) this.findViewById(android.R.id.content))
							.getChildAt(0), Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			Log.e("", String.valueOf(e.getMessage()), e);
		}
	}

	/**
	 * 更新检查结果的处理
	 * 
	 * @param result
	 */
	public final void onVersionChecked(Integer result, final String downloadUrl,
			final String fileName, final String version, boolean showToast) {
		// The progress dialog is closed before any branch runs, so it also closes for result
		// values that match no branch.
		closeProgressDialog();

		// Comparing the Integer to 1 unboxes it, so result must be non-null. A result of 1 shows
		// the download dialog only when the URL, file name and version are all non-empty;
		// otherwise nothing is shown.
		if (result == 1) {
			// 检测到新版本
			if (!TextUtils.isEmpty(downloadUrl)
					&& !TextUtils.isEmpty(fileName)
					&& !TextUtils.isEmpty(version)) {
				new AlertDialog.Builder(this)
						.setTitle("检测到新版本V" + version + ",是否立即下载新版本?")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setPositiveButton("确定",
								new DownloadUpdateClickListener(this,
										downloadUrl, fileName))
						.setNegativeButton("取消", new ExitCancelListener(this))
						.create().show();
			}
		} else if (result == 0) {
			// 当前版本为最新版本
			if (showToast) {
				Toast.makeText(this, "当前已是最新版本!", Toast.LENGTH_SHORT).show();
			}
		} else if (result == -1) {
			// 更新检查出错
			if (showToast) {
				Toast.makeText(this, R.string.update_check_error,
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * A new detail view is added on every call. On back, onBackPressed removes the current app
	 * list, rebuilds it with showAppList, and then removes this detail view.
	 */
	public final void showAppDetail(String appUrl) {
		title.setTitleText("应用详情");
		title.setLeftIconBackground();
		
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		title.setLeftClickListener(new NewHomeEnterEditBClickListener(this));
		
		appDetailView = new AppDetailView(this, appUrl);
		contentLayout
				.addView(appDetailView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		appDetailView.bringToFront();
		appDetailView.setVisibility(View.VISIBLE);
		currentPage = pageAppDetail;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof AppDetailView)) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Opens the friend's circle screen, passing the id and name under the extra keys friend_id and
	 * friend_name.
	 */
	public final void openFriendQuanzi(String friend_id, String friend_name) {
		Intent intent = new Intent();
		intent.setClass(this, QuanziDetailFriendActivity.class);
		intent.putExtra("friend_id", friend_id);
		intent.putExtra("friend_name", friend_name);
		startActivity(intent);
	}
	

	/**
	 * The circle screen reads quanzi_id, quanzi_name and get_user_type, so these keys must stay in
	 * step with it.
	 */
	public final void openQuanziDetail(String quanziId, String quanziName,
			String memberType) {
		Intent intent = new Intent();
		intent.setClass(this, QuanziDetailMainActivity.class);
		intent.putExtra("quanzi_id", quanziId);
		intent.putExtra("quanzi_name", quanziName);
		intent.putExtra("get_user_type", memberType);
		startActivity(intent);
	}

	/**
	 * 显示公告list页面
	 */
	public final void showNoticeList() {
		// The right side is set visible twice here; the second call also sets the filter icon and
		// text before the list is shown.
		title.setTitleText("通知列表");
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.VISIBLE);
		
		title.setLeftClickListener(new NewHomeMenuRemoveMClickListener(this));
		
		title.setRightVisibility(View.VISIBLE);
		title.setRightIcon(R.drawable.menu_toggle_icon);
		title.setRightText("筛选");
		
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof NoticeListView) {
				isNew = false;
				break;
			}
		}
		if (isNew) {
			noticeListView = new NoticeListView(this);
			contentLayout.addView(noticeListView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			noticeListView.bringToFront();
			noticeListView.setVisibility(View.VISIBLE);
		}
		
		// The filter listener is installed after the list exists, on both the new path and the
		// reused path.
		title.setRightClickListener(new NewHomeMenuMClickListener(this));

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof NoticeListView)) {
				v.setVisibility(View.GONE);
			}
		}

		currentPage = pageNoticeList;
	}

	/**
	 * 显示我的应用页面
	 */
	public final void showAppsTab() {
		// reloadApps runs only when the grid already exists. That way, returning to the tab or
		// receiving the download broadcast refreshes the reused grid.
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof MyAppsGridView) {
				isNew = false;
				break;
			}
		}
		if (isNew) {
			appGridView2 = new MyAppsGridView(this);
			contentLayout.addView(appGridView2, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			appGridView2.bringToFront();
			appGridView2.reloadApps();
			appGridView2.setVisibility(View.VISIBLE);
			
		}
		

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof MyAppsGridView)) {
				v.setVisibility(View.GONE);
			}
		}

		currentPage = pageAppGridView2;

		// This page is tied to the apps tab, and onKeyDown treats it as a root page with
		// double-press exit.
		switchTab(tabApps);
	}
	
	/**
	 * The course page is styled as the quanzi tab. switchTab provides its title text and the list
	 * button on the right side.
	 */
	public final void showCourses() {
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof CourseListView) {
				isNew = false;
				break;
			}
		}
		if (isNew) {
			courseListView = new CourseListView(this);
			contentLayout.addView(courseListView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			courseListView.bringToFront();
			courseListView.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof CourseListView)) {
				v.setVisibility(View.GONE);
			}
		}

		currentPage = pageCourses;

		switchTab(tabQuanzi);
	}

	/**
	 * 显示设置页面
	 */
	public final void showSettings() {
		// switchTab at the end sets the same title again and hides both sides, so the left
		// listener from the previous page is left hidden.
		title.setTitleText("设置");
		
		title.setLeftIconBackground();
		
		title.setLeftVisibility(View.INVISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof UserSettingView) {
				isNew = false;
				break;
			}
		}
		// Only the first call creates the settings view; later calls and the tab listener reuse
		// it, since clearContentViews keeps it.
		if (isNew) {
			userSettingView = new UserSettingView(this);
			contentLayout.addView(userSettingView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}

		userSettingView.bringToFront();
		userSettingView.setVisibility(View.VISIBLE);

		currentPage = pageSettings;

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof UserSettingView)) {
				v.setVisibility(View.GONE);
			}
		}

		switchTab(tabSettings);
	}

	/**
	 * 显示关于页面
	 */
	public final void showAbout() {
		title.setTitleText("关于");
		
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		title.setLeftClickListener(new NewHomeSearchToggleListener(this));
		
		// Loads the bundled license page into a new web view on every call. Back returns to
		// settings and removes it.
		webPageView = new WebPageView(this, "file:///android_asset/license.html");
		contentLayout.addView(webPageView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		webPageView.bringToFront();
		webPageView.setVisibility(View.VISIBLE);

		currentPage = pageAbout;

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof WebPageView)) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 关闭popup窗体
	 */
	public final void dismissPopup() {
		// The null check covers the case where showPhotoChooser has never run, and isShowing
		// avoids dismissing a popup that is already gone.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 显示修改密码
	 */
	public final void showChangePassword() {
		// The right button is labelled and iconed for completing the change; its listener runs the
		// submit action, and the left button backs out.
		title.setTitleText("修改密码");
		title.setLeftIconBackground();
		
		title.setLeftVisibility(View.VISIBLE);
		title.setRightText("完成");
		title.setRightIcon(R.drawable.save_settings_activity);
		title.setRightVisibility(View.VISIBLE);
		
		title.setLeftClickListener(new NewHomeEditClickListener(this));
		title.setRightClickListener(new NewHomeEditExitClickListener(this));

		// Created fresh each time so no earlier input is carried over; back removes it after
		// showing settings.
		changePasswordView = new ChangePasswordView(this);
		contentLayout.addView(changePasswordView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		changePasswordView.bringToFront();
		changePasswordView.setVisibility(View.VISIBLE);

		currentPage = pageChangePassword;

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof ChangePasswordView)) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示站内信列表界面
	 */
	public final void showInbox() {
		title.setTitleText("站内信");
		
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		title.setLeftClickListener(new NewHomeRemoveTClickListener(this));
		
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof InboxListView) {
				isNew = false;
				break;
			}
		}
		// The inbox is created once and then reused, but onBackPressed removes it when leaving, so
		// a later call builds it again.
		if (isNew) {
			inboxListView = new InboxListView(this);
			contentLayout.addView(inboxListView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}

		inboxListView.bringToFront();
		inboxListView.setVisibility(View.VISIBLE);

		currentPage = pageInbox;

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof InboxListView)) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示更多好友圈子列表
	 */
	public final void showQuanziList() {
		// Back from this list removes the menu view before showCourses runs, which is the reverse
		// of the order most pages use.
		title.setTitleText("圈子列表");
		title.setRightVisibility(View.INVISIBLE);
		
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		
		title.setLeftClickListener(new NewHomeRemoveWClickListener(this));
		
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof ExpandableMenuView) {
				isNew = false;
				break;
			}
		}
		if (isNew) {
			expandableMenuView = new ExpandableMenuView(this);
			contentLayout.addView(expandableMenuView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			expandableMenuView.bringToFront();
			expandableMenuView.setVisibility(View.VISIBLE);
		}
		
		
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof ExpandableMenuView)) {
				v.setVisibility(View.GONE);
			}
		}

		currentPage = pageQuanziList;
	}
	
	/**
	 * Back from this list returns to the app grid, not to the my-apps tab.
	 */
	public final void showLocalAppList() {
		title.setTitleText("应用列表");
		title.setRightVisibility(View.INVISIBLE);
		
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		
		title.setLeftClickListener(new NewHomeRemoveXClickListener(this));
		
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof LocalAppListView) {
				isNew = false;
				break;
			}
		}
		if (isNew) {
			localAppListView = new LocalAppListView(this);
			contentLayout.addView(localAppListView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			localAppListView.bringToFront();
			localAppListView.setVisibility(View.VISIBLE);
		}
		
		
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof LocalAppListView)) {
				v.setVisibility(View.GONE);
			}
		}

		currentPage = pageLocalAppList;
	}
	
	/**
	 * Adds a new AppListView on every call. The pull-service start path and the app-detail back
	 * path both depend on it rebuilding the list.
	 */
	public final void showAppList() {
		title.setTitleText("应用列表");
		
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		title.setLeftClickListener(new NewHomeRemoveAClickListener(this));
		
		appListView = new AppListView(this);
		contentLayout.addView(appListView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		appListView.bringToFront();
		appListView.setVisibility(View.VISIBLE);

		currentPage = pageAppList;

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof AppListView)) {
				v.setVisibility(View.GONE);
			}
		}
	}
	

	/**
	 * 显示我的圈子
	 */
	public final void openMyQuanzi() {
		// Starts a separate activity; the current page and the tab styling stay as they were.
		Intent intent = new Intent();
		intent.setClass(this, QuanziDetailMyselfActivity.class);
		startActivity(intent);
	}
	
	public final void showCampusMap() {
		title.setTitleText("校园交通");
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		title.setLeftClickListener(new NewHomeRemoveAClickListener(this));
		
		// Created fresh each time and added last, so it sits on top without a bringToFront call.
		// Back removes it after showing the apps tab.
		mapLayout = new MapLayout(this);
		
		contentLayout.addView(mapLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof MapLayout)) {
				v.setVisibility(View.GONE);
			}
		}
		
		currentPage = pageMap;
	}
	
	public final void showSchoolIntro() {
		title.setTitleText("学校简介");
		title.setLeftIconBackground();
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		title.setLeftClickListener(new NewHomeRemoveAClickListener(this));
		
		boolean isNew = true;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof WebLayout) {
				isNew = false;
				break;
			}
		}
		// Created once and then reused. Back from this page shows the apps tab without removing
		// it, so the same web view and its loaded page return on the next call.
		if (isNew) {
			webLayout = new WebLayout(this, "http://baike.baidu.com/view/2553197.htm?fr=aladdin");
			contentLayout.addView(webLayout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			webLayout.bringToFront();
			webLayout.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View v = contentLayout.getChildAt(i);
			if (!(v instanceof WebLayout)) {
				v.setVisibility(View.GONE);
			}
		}

		currentPage = pageSchoolIntro;
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, Intent data) {
		// Result code 1000001 goes to the course list whatever the request code, as long as that
		// view exists. Otherwise only RESULT_OK for requests 1001 to 1003 reaches the settings
		// view, which must exist by then because showSettings created it.
		if (resultCode == 1000001 && courseListView != null) {
			courseListView.onActivityResult(resultCode);
		} else if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1001:
			case 1002:
			case 1003:
				userSettingView.onActivityResult(requestCode, resultCode,
						data);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 双击退出程序
	 */
	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		// While the menu is open, back only closes it, removes the overlay and re-enables the four
		// tabs; page navigation waits for the next press.
		if (menuOpen) {
			composer.a();
			contentLayout.removeView(overlayView);
			
			messageTabLayout.setEnabled(true);
			quanziTabLayout.setEnabled(true);
			appsTabLayout.setEnabled(true);
			settingsTabLayout.setEnabled(true);
			
			menuOpen = false;
		} else {
			// Most cases show the previous page first and then remove the view being left. The
			// show method hides everything else, and the removal drops the page so it is rebuilt
			// next time.
			switch (currentPage) {
			case pageNoticeList:
				showAppsTab();
				contentLayout.removeView(noticeListView);
				break;
			case pageNoticeDetail:
				showNoticeList();
				contentLayout.removeView(newsDetailView);
				break;
			case pageAppGrid:
				exitApp();
				break;
			case pageSettings:
				exitApp();
				break;
			case pageAbout: {
				showSettings();
				contentLayout.removeView(webPageView);
				break;
			}
			case pageChangePassword:
				// 取消修改密码界面，返回设置页面
				showSettings();
				contentLayout.removeView(changePasswordView);
				break;
			case pageDelayedSelect: {
				// 动画效果
				delayedSelectView.setAnimation(AnimationUtils.loadAnimation(
						this, R.anim.expand_collapse2));
				contentLayout.removeView(delayedSelectView);
				
				// A previousPage of 2 returns to the inbox and 4 to the notice list, each carrying
				// the adapter's selectedPosition; any other value leaves no page in front.
				if (previousPage == 2) {
					pendingIndex = delayedSelectView.indicatorAdapter.selectedPosition;
					showInbox();
				} else if (previousPage == 4) {
					int theSelectedIndex = selectedIndex;
					int theReserved = delayedSelectView.indicatorAdapter.selectedPosition;
					showNoticeList();
					// Written after showNoticeList, so the notice list is already shown before
					// selectedIndex is updated.
					selectedIndex = delayedSelectView.indicatorAdapter.selectedPosition;
				}
				break;
			}
			case pageInbox:
				showAppsTab();
				contentLayout.removeView(inboxListView);
				break;
			case pageMessageDetail: {
				showInbox();
				contentLayout.removeView(messageListView);
				break;
			}
			case pageWebPage:
				// Web history is consumed first; the page leaves to the app grid only when there
				// is nothing left to go back to.
				if (webPageView.canGoBack()) {
					webPageView.goBack();
				} else {
					
					showAppGrid();
					contentLayout.removeView(webPageView);
				}
				break;
			case pageHome:
				exitApp();
				break;
			case pageReserved10024:
				if (previousPage == 0) {
					showHome();
				} else if (previousPage == 1) {
					showAppGrid();
				}
				break;
			case pageReserved10025:
				exitApp();
				break;
			case pageReserved10026:
				if (previousPage == 0) {
					showHome();
				} else if (previousPage == 1) {
					showAppGrid();
				}
				break;
			case pageQuanziList:
				contentLayout.removeView(expandableMenuView);
				showCourses();
				break;
			case pageLocalAppList:
				showAppGrid();
				contentLayout.removeView(localAppListView);
				break;
			case pageAppGridView2:
				exitApp();
				break;
			case pageAppList:
				showAppsTab();
				contentLayout.removeView(appListView);
				break;
			case pageAppDetail:
				// The old list is removed before showAppList adds a new one, so only one
				// AppListView stays in contentLayout.
				contentLayout.removeView(appListView);
				showAppList();
				contentLayout.removeView(appDetailView);
				break;
			case pagePagedList: {
				showHome();
				contentLayout.removeView(pagedListView);
				break;
			}
			case pageCourses:
				exitApp();
				break;
			case pageMap:
				showAppsTab();
				contentLayout.removeView(mapLayout);
				break;
			// The school intro view is not removed here, which lets showSchoolIntro find and reuse
			// it.
			case pageSchoolIntro:
				showAppsTab();
				break;
			// An unrecognised page id falls back to leaving the app.
			default:
				exitApp();
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key on these four pages is consumed here without calling super while the menu
		// is closed, so the key never reaches onBackPressed for them. Their exitApp cases run only
		// when onBackPressed is called directly.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN && !menuOpen
				&& (currentPage == pageAppGridView2 || currentPage == pageHome
						|| currentPage == pageCourses || currentPage == pageSettings)) {
			// Worked example: a press at 10000 ms shows the toast and records the time. A second
			// press at 11500 ms is 1500 ms later, within 2000 ms, so all activities finish. A
			// press at 12500 ms instead would be 2500 ms later, so it shows the toast again and
			// restarts the window. Because the initial time is 0, the first press always shows the
			// toast.
			if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				((MyApplication) this.getApplication()).finishAllActivities();
			}
			// Returning true consumes the key, so the platform's default back handling does not
			// run for these pages.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 下载成功后刷新我的应用页面
	 */
	public static class UpdateReceiver extends BroadcastReceiver {

		/**
		 * The receiver holds the activity directly; the nested class is static, so it has no
		 * hidden reference to an outer instance beyond this field.
		 */
		final NewHomeActivity activity;
		
		public UpdateReceiver(NewHomeActivity act) {
			activity = act;
		}
		
		/**
		 * Receivers registered through registerReceiver without a handler run on the main thread,
		 * so showAppsTab can update the views directly.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			activity.showAppsTab();
		}

	}
}
