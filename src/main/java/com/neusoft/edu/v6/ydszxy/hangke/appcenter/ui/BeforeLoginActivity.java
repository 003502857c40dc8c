/*
 * Runs the screen shown before sign-in: a bar of four tabs over a single RelativeLayout that
 * stacks content panels. To show a page, the code either adds its panel or brings the existing one
 * to the front, sets every other child to GONE, then records pageState and restyles the tabs
 * through selectTab. The back handling reads pageState: on the four tab pages a back press asks
 * for a second press within two seconds and then closes all activities, while the app list and app
 * detail pages step back one level. The map panel's view also receives the activity's resume,
 * pause and destroy calls.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppCardView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppCenterLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppListLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoginView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.MapLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.WebLayout;

public class BeforeLoginActivity extends BaseActivity
{

  // Top-level Views
  Title titleBar;
  RelativeLayout tabHome;
  ImageView tabHomeIcon;
  TextView tabHomeLabel;
  RelativeLayout tabIntro;
  ImageView tabIntroIcon;
  TextView tabIntroLabel;
  RelativeLayout tabMap;
  ImageView tabMapIcon;
  TextView tabMapLabel;
  RelativeLayout tabLogin;
  ImageView tabLoginIcon;
  TextView tabLoginLabel;
  RelativeLayout contentLayout;

  /**
   * These final ints are set from constants, which makes them compile-time constants and lets them
   * serve as case labels in selectTab and onBackPressed.
   */
  final int tabIndexHome = 1;
  final int tabIndexIntro = 2;
  final int tabIndexMap = 3;
  final int tabIndexLogin = 4;
  private int selectedTab = 1;

  /**
   * These are the values stored in pageState. Home sets pageCodeMap, intro sets pageCodeAppList,
   * map sets pageCodeAppDetail and login sets pageCodeAppCenter; the app list sets pageCodeBrowser
   * and app detail sets pageCodeLogin. Any new page must keep onKeyDown and onBackPressed in step
   * with this mapping.
   */
  final int pageCodeAppCenter = 100001;
  final int pageCodeAppDetail = 100002;
  final int pageCodeAppList = 100003;
  final int pageCodeMap = 100004;
  final int pageCodeBrowser = 100005;
  final int pageCodeLogin = 100006;
  int pageState;

  // Content panels
  private AppCenterLayout appCenterPanel;
  MapLayout mapPanel;
  WebLayout browserPanel;
  AppListLayout appListPanel;
  AppCardView appDetailPanel;
  LoginView loginPanel;

  /**
   * Holds the time of the last back press that showed the exit hint; because it starts at 0, the
   * first press always shows the hint.
   */
  private long lastBackTime = 0L;

  // Load all necessary views and other resources
  @Override
  public void onCreate(Bundle _savedInstanceState)
  {
    super.onCreate(_savedInstanceState);

    ((MyApplication) getApplication()).registerActivity(this);	

    setContentView(R.layout.before_login_activity);
    // Get top-level Views
    titleBar = (Title) findViewById(R.id.title_bar);
    titleBar.setLeftVisibility(View.INVISIBLE);
    titleBar.setRightVisibility(View.INVISIBLE);

    String content = "method=getOpenAppList&pageNo=1&pageSize=10";
    Log.e("devdev", content);
    try
    {
      String result1 = DesCipher.encrypt(content);
      String result2 = DesCipher.decrypt(result1);
      Log.e("devdev", result1);
      Log.e("devdev", result2);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    tabHome = (RelativeLayout) findViewById(R.id.tabHome);
    tabHomeIcon = (ImageView) findViewById(R.id.tabHomeIcon);
    tabHomeLabel = (TextView) findViewById(R.id.tabHomeLabel);
    tabIntro = (RelativeLayout) findViewById(R.id.tabIntro);
    tabIntroIcon = (ImageView) findViewById(R.id.tabIntroIcon);
    tabIntroLabel = (TextView) findViewById(R.id.tabIntroLabel);
    tabMap = (RelativeLayout) findViewById(R.id.tabMap);
    tabMapIcon = (ImageView) findViewById(R.id.tabMapIcon);
    tabMapLabel = (TextView) findViewById(R.id.tabMapLabel);
    tabLogin = (RelativeLayout) findViewById(R.id.tabLogin);
    tabLoginIcon = (ImageView) findViewById(R.id.tabLoginIcon);
    tabLoginLabel = (TextView) findViewById(R.id.tabLoginLabel);
    contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);   

    tabHomeLabel.setText("首页");
    tabIntroLabel.setText("简介");
    tabMapLabel.setText("地图");
    tabLoginLabel.setText("登录");

    // The home panel is added directly here instead of through showAppCenterPanel, so it starts as
    // the only child and nothing needs hiding.
    appCenterPanel = new AppCenterLayout(this);

    contentLayout.addView(appCenterPanel, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT));
    // Home uses pageCodeMap, one of the four states on which the back key asks for a double press
    // to exit.
    pageState = pageCodeMap;
    selectedTab = tabIndexHome;
    selectTab(selectedTab);

    tabHome.setOnClickListener(new BeforeLoginRefreshListener(this));

    tabIntro.setOnClickListener(new BeforeLoginOption1Listener(this));

    tabMap.setOnClickListener(new BeforeLoginOption2Listener(this));

    tabLogin.setOnClickListener(new BeforeLoginOption3Listener(this));
  }

  @Override
  public boolean onKeyDown(int _keyCodeInt, KeyEvent _keyEvent)
  {
    boolean returnFlag = false;

    // Handles only a back key-down in the four tab-page states. The first press, or any press more
    // than 2000 ms after the last hint, shows a toast and records the time; a second press inside
    // that window calls the application's finishAllActivities. Either way the key is consumed. On
    // the app list and detail pages the key goes to the default handling, which ends in
    // onBackPressed.
    if ((_keyCodeInt == KeyEvent.KEYCODE_BACK)
        && (_keyEvent.getAction() == KeyEvent.ACTION_DOWN)
        && (pageState == pageCodeAppCenter
            || pageState == pageCodeAppDetail
            || pageState == pageCodeAppList || pageState == pageCodeMap))
    {
      if ((System.currentTimeMillis() - lastBackTime) > (2 * 1000))
      {
        Toast.makeText(getApplicationContext(), "再按一次退出程序",
            Toast.LENGTH_SHORT).show();
        lastBackTime = System.currentTimeMillis();
      }
      else
      {
        ((MyApplication) getApplication()).finishAllActivities();
      }
      returnFlag = true;
    }
    else
    {
      returnFlag = super.onKeyDown(_keyCodeInt, _keyEvent);
    }
    return returnFlag;
  }

  /**
   * Restyles the tab bar for the given index. It sets the title text, gives the chosen tab's label
   * the btn_title_text_click colour list and the other three btn_title_text_normal, and sets one
   * selected icon and three normal ones. It changes only visuals, so callers set pageState and
   * panel visibility themselves. An index outside 1 to 4 still records selectedTab and hides the
   * title buttons, but leaves colours and icons unchanged.
   */
  private void selectTab(int _index)
  {
    selectedTab = _index;
    titleBar.setVisibility(View.VISIBLE);
    titleBar.setLeftVisibility(View.INVISIBLE);
    titleBar.setRightVisibility(View.INVISIBLE);

    int whiteColor = R.color.btn_title_text_normal;
    int blueColor = R.color.btn_title_text_click;

    Resources resource = getResources();

    ColorStateList cslNormal = resource.getColorStateList(whiteColor);
    ColorStateList cslSelected = resource.getColorStateList(blueColor);

    switch (_index)
    {
    case tabIndexHome:
      // 设置titleBar
      titleBar.setLeftVisibility(View.INVISIBLE);
      titleBar.setRightVisibility(View.INVISIBLE);
      titleBar.setTitleText("应用中心");

      tabHomeLabel.setTextColor(cslSelected);
      tabIntroLabel.setTextColor(cslNormal);
      tabMapLabel.setTextColor(cslNormal);
      tabLoginLabel.setTextColor(cslNormal);

      tabHomeIcon.setBackgroundResource(R.drawable.tab_icon_home_selected);
      tabIntroIcon.setBackgroundResource(R.drawable.tab_icon_login_normal);
      tabMapIcon.setBackgroundResource(R.drawable.tab_icon_map_normal);
      tabLoginIcon.setBackgroundResource(R.drawable.tab_icon_more_normal);
      break;
    case tabIndexIntro:
      titleBar.setLeftVisibility(View.INVISIBLE);
      titleBar.setRightVisibility(View.INVISIBLE);
      titleBar.setTitleText("学校简介");

      tabHomeLabel.setTextColor(cslNormal);
      tabIntroLabel.setTextColor(cslSelected);
      tabMapLabel.setTextColor(cslNormal);
      tabLoginLabel.setTextColor(cslNormal);

      tabHomeIcon.setBackgroundResource(R.drawable.tab_icon_home_normal);
      tabIntroIcon
          .setBackgroundResource(R.drawable.tab_icon_introduction_selected);
      tabMapIcon.setBackgroundResource(R.drawable.tab_icon_map_normal);
      tabLoginIcon.setBackgroundResource(R.drawable.tab_icon_more_normal);
      break;
    case tabIndexMap:
      titleBar.setLeftVisibility(View.INVISIBLE);
      titleBar.setRightVisibility(View.INVISIBLE);
      titleBar.setTitleText("校园交通");

      tabHomeLabel.setTextColor(cslNormal);
      tabIntroLabel.setTextColor(cslNormal);
      tabMapLabel.setTextColor(cslSelected);
      tabLoginLabel.setTextColor(cslNormal);

      tabHomeIcon.setBackgroundResource(R.drawable.tab_icon_home_normal);
      tabIntroIcon.setBackgroundResource(R.drawable.tab_icon_login_normal);
      tabMapIcon.setBackgroundResource(R.drawable.tab_icon_map_selected);
      tabLoginIcon.setBackgroundResource(R.drawable.tab_icon_more_normal);
      break;
    case tabIndexLogin:
      titleBar.setLeftVisibility(View.INVISIBLE);
      titleBar.setRightVisibility(View.INVISIBLE);
      titleBar.setTitleText("登录");

      tabHomeLabel.setTextColor(cslNormal);
      tabIntroLabel.setTextColor(cslNormal);
      tabMapLabel.setTextColor(cslNormal);
      tabLoginLabel.setTextColor(cslSelected);

      tabHomeIcon.setBackgroundResource(R.drawable.tab_icon_home_normal);
      tabIntroIcon.setBackgroundResource(R.drawable.tab_icon_login_normal);
      tabMapIcon.setBackgroundResource(R.drawable.tab_icon_map_normal);
      tabLoginIcon.setBackgroundResource(R.drawable.tab_icon_more_selected);
      break;
    default:
      break;
    }
  }

  // Show the school introduction page, reusing it if it was already added
  static void showIntroPanel(BeforeLoginActivity _activity)
  {
    // Finds an existing panel by scanning the children for its type, where showMapPanel checks its
    // field for null; the else branch uses browserPanel as the WebLayout that was found.
    boolean notAdded = true;
    for (int loopInt = 0; loopInt < _activity.contentLayout.getChildCount(); loopInt++)
    {
      if (_activity.contentLayout.getChildAt(loopInt) instanceof WebLayout)
      {
        notAdded = false;
        break;
      }
    }
    if (notAdded)
    {
      _activity.browserPanel = new WebLayout(_activity,
          "http://baike.baidu.com/view/2553197.htm?fr=aladdin");
      _activity.contentLayout.addView(_activity.browserPanel, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.FILL_PARENT,
          ViewGroup.LayoutParams.FILL_PARENT));
    }
    else
    {
      _activity.browserPanel.bringToFront();
      _activity.browserPanel.setVisibility(View.VISIBLE);
    }
    // Runs after the add, so the panel just added stays visible and every child that is not a
    // WebLayout, including any list or detail panel still attached, becomes GONE.
    for (int x = 0; x < _activity.contentLayout.getChildCount(); x++)
    {
      View checkView = _activity.contentLayout.getChildAt(x);
      if (!(checkView instanceof WebLayout))
      {
        checkView.setVisibility(View.GONE);
      }
    }
    _activity.pageState = _activity.pageCodeAppList;
    _activity.selectTab(_activity.tabIndexIntro);
  }

  /**
   * Adds a new AppCenterLayout on each call instead of reusing one. The hiding loop skips every
   * AppCenterLayout child, so an earlier instance keeps the visibility it had. onBackPressed calls
   * this when leaving the app list.
   */
  final void showAppCenterPanel()
  {
    appCenterPanel = new AppCenterLayout(this);
    contentLayout.addView(appCenterPanel, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT));
    for (int x = 0; x < contentLayout.getChildCount(); x++)
    {
      View checkView = contentLayout.getChildAt(x);
      if (!(checkView instanceof AppCenterLayout))
      {
        checkView.setVisibility(View.GONE);
      }

    }
    pageState = pageCodeMap;
    selectTab(tabIndexHome);

  }

  // Show the campus map page, reusing it if it was already added
  static void showMapPanel(BeforeLoginActivity _activity)
  {
    // The map panel is created on first use, and the lifecycle overrides below depend on mapPanel
    // staying null until then.
    if (_activity.mapPanel == null)
    {
      _activity.mapPanel = new MapLayout(_activity);
      _activity.contentLayout.addView(_activity.mapPanel, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.FILL_PARENT,
          ViewGroup.LayoutParams.FILL_PARENT));
    }
    else
    {
      _activity.mapPanel.bringToFront();
      _activity.mapPanel.setVisibility(View.VISIBLE);
    }
    for (int x = 0; x < _activity.contentLayout.getChildCount(); x++)
    {
      View checkView = _activity.contentLayout.getChildAt(x);
      if (!(checkView instanceof MapLayout))
      {
        checkView.setVisibility(View.GONE);
      }
    }
    _activity.pageState = _activity.pageCodeAppDetail;
    _activity.selectTab(_activity.tabIndexMap);
  }

  // Show the login page, reusing it if it was already added
  static void showLoginPanel(BeforeLoginActivity _activity)
  {
    boolean notAdded = true;
    for (int loopInt = 0; loopInt < _activity.contentLayout.getChildCount(); loopInt++)
    {
      if (_activity.contentLayout.getChildAt(loopInt) instanceof LoginView)
      {
        notAdded = false;
        break;
      }
    }
    if (notAdded)
    {
      _activity.loginPanel = new LoginView(_activity);
      _activity.contentLayout.addView(_activity.loginPanel, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.FILL_PARENT,
          ViewGroup.LayoutParams.FILL_PARENT));
    }
    else
    {
      _activity.loginPanel.bringToFront();
      _activity.loginPanel.setVisibility(View.VISIBLE);
    }
    for (int x = 0; x < _activity.contentLayout.getChildCount(); x++)
    {
      View checkView = _activity.contentLayout.getChildAt(x);
      if (!(checkView instanceof LoginView))
      {
        checkView.setVisibility(View.GONE);
      }
    }
    // Login records pageCodeAppCenter, which onKeyDown treats as a tab page for the double-press
    // exit.
    _activity.pageState = _activity.pageCodeAppCenter;
    _activity.selectTab(_activity.tabIndexLogin);
  }

  /**
   * Removes every child that is not one of the four tab panel types, which detaches the app list
   * and app detail panels; the tab panels stay attached whether or not they are visible.
   */
  public final void hideUnrelatedViews()
  {
    // Walk backwards so removing a child does not skip the next one
    for (int loopInt = contentLayout.getChildCount() - 1; loopInt >= 0; loopInt--)
    {
      View checkView = contentLayout.getChildAt(loopInt);
      if ((!(checkView instanceof LoginView))
          && (!(checkView instanceof MapLayout))
          && (!(checkView instanceof WebLayout))
          && (!(checkView instanceof AppCenterLayout)))
      {
        contentLayout.removeView(checkView);

      }
    }

  }

  /**
   * Stacks a new detail panel, built from the given string, over the current page and gives the
   * title's left button a RemoveSecondViewListener. pageState becomes pageCodeLogin, which
   * onBackPressed maps to showAppList followed by removing this panel.
   */
  public final void showAppDetail(String _appDataObject)
  {
    {
      titleBar.setTitleText("应用详情");
      titleBar.setLeftVisibility(View.VISIBLE);
      titleBar.setRightVisibility(View.INVISIBLE);
      titleBar.setLeftClickListener(new RemoveSecondViewListener(this));
      appDetailPanel = new AppCardView(this, _appDataObject);
      contentLayout.addView(appDetailPanel, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.FILL_PARENT,
          ViewGroup.LayoutParams.FILL_PARENT));
      appDetailPanel.bringToFront();
      appDetailPanel.setVisibility(View.VISIBLE);
      pageState = pageCodeLogin;
    }

    // Hides every child that is not an AppCardView, so the new detail panel is the only one left
    // showing.
    for (int x = 0; x < contentLayout.getChildCount(); x++)
    {
      {
        View checkView = contentLayout.getChildAt(x);
        if (!(checkView instanceof AppCardView))
        {
          checkView.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Adds a fresh AppListLayout on each call and hides every other child; the later setTitleText
   * replaces the earlier text. pageState becomes pageCodeBrowser, which onBackPressed maps to
   * showAppCenterPanel followed by removing this list.
   */
  public final void showAppList()
  {
    {
      titleBar.setTitleText("应用详情");
      titleBar.setLeftVisibility(View.VISIBLE);
      titleBar.setRightVisibility(View.INVISIBLE);
      titleBar.setLeftClickListener(new RemoveFirstViewListener(this));
    }

    titleBar.setTitleText("应用列表");

    appListPanel = new AppListLayout(this);
    contentLayout.addView(appListPanel, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT));
    for (int loopInt = 0; loopInt < contentLayout.getChildCount(); loopInt++)
    {
      View checkView = contentLayout.getChildAt(loopInt);
      if (!(checkView instanceof AppListLayout))
      {
        checkView.setVisibility(View.GONE);
      }
    }

    pageState = pageCodeBrowser;
  }

  @Override
  public void onBackPressed()
  {
    // The four tab-page states exit, and so does any unknown state. The list and detail cases
    // first show the parent page and only then remove the current panel, so one panel stays
    // visible throughout.
    switch (pageState)
    {
    case pageCodeAppCenter:
      exitApp();
      break;
    case pageCodeAppDetail:
      exitApp();
      break;
    case pageCodeAppList:
      exitApp();
      break;
    case pageCodeMap:
      exitApp();
      break;
    case pageCodeBrowser:
      showAppCenterPanel();
      contentLayout.removeView(appListPanel);
      break;
    case pageCodeLogin:
      showAppList();
      contentLayout.removeView(appDetailPanel);
      break;
    default:
      exitApp();
      break;
    }

  }

  @Override
  protected void onResume()
  {
    // mapPanel stays null until the map tab has been opened, so the map view's lifecycle is
    // forwarded only once it exists; the same check guards pause and destroy below.
    if (mapPanel != null)
    {
      mapPanel.mapView.onResume();
    }
    super.onResume();
  }

  @Override
  protected void onPause()
  {
    if (mapPanel != null)
    {
      mapPanel.mapView.onPause();
    }
    super.onPause();
  }

  @Override
  protected void onDestroy()
  {

    // 在Activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
    if (mapPanel != null)
    {
      // The map view is destroyed and the marker icon recycled before super.onDestroy runs, in the
      // same order as resume and pause above.
      mapPanel.mapView.onDestroy();
      mapPanel.markerIcon.recycle();
    }
    super.onDestroy();
  }

}
