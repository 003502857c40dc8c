/*
 * Lists activities in three tabs (all, created, joined), shown by a ViewPager and a RadioGroup
 * that switchTab keeps in step. Three filter indices (type, scope, my) are turned into request
 * strings by typeParam, scopeParam and categoryParam. Those strings go to ActivitiesLoadTask on
 * create and whenever applyFilter sees a changed selection. onActivitiesLoaded stores each tab's
 * page number, items and has-more flag, then binds a fresh pager adapter and listeners and posts
 * message 0 to the handler. showFilterView lays the filter panel over the root layout, and
 * applyFilter removes it and restores the title bar listeners.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.api.activity.ActivityList;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.ActivitiesLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.ActivityFilterView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesMainListActivity extends BaseActivity {

	Title titleBar;
    ViewPager pager;
    private RadioGroup tabGroup;
    RadioButton tabAll, tabCreated, tabJoined;

	
    /**
     * Replaced with a new adapter on each bindPager call.
     */
    private ActivitiesPagerAdapter pageListener;
    /**
     * Item lists for the three tabs; each is replaced when its page number is 1 and appended to
     * otherwise.
     */
    List allActivities = new ArrayList();
    List createdActivities = new ArrayList();
    List joinedActivities = new ArrayList();
    /**
     * Page counters start at 1 and are overwritten by the pageNo the server returns; each HasMore
     * flag records whether totalCount exceeds pageNo * 10.
     */
    int allPage = 1;
    boolean allHasMore;
    int createdPage = 1;
    boolean createdHasMore;
    int joinedPage = 1;
    boolean joinedHasMore;
    int currentTab;
    UserInfo session = new UserInfo();
    
    /**
     * Filter choices held as indices: typeFilter and scopeFilter belong to the all filter,
     * myFilter to the my filter, and all three go into every request.
     */
    int typeFilter = 0;
    int scopeFilter = 0;
    int myFilter = 0;
    ActivityFilterView filterView;
    Handler handler = new ActivitiesMainHandler(this);
    RelativeLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_app_acv_mainlist);

        MyApplication app = (MyApplication) this.getApplication();
        session = app.loadCurrentUser();
        currentTab = 0;

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

        titleBar = (Title) findViewById(R.id.header);
        titleBar.setTitleText("活动");
        // 8 is the value of View.GONE, so the title bar's own radio group is hidden and the tab
        // group below is used instead.
        titleBar.setRadioGroupVisibility(8);
        titleBar.setLeftClickListener(new ActivitiesBackListener(this));//返回
        titleBar.setLeftVisibility(View.VISIBLE);//返回
        titleBar.setRightVisibility(View.VISIBLE);//筛选
        //筛选
    	titleBar.setRightIcon(R.drawable.n_header_filter);
    	titleBar.setRightText("筛选");
    	titleBar.setRightClickListener(new ActivitiesMainListClickListener(this));

        pager = (ViewPager)this.findViewById(R.id.pager);

        Resources res = this.getResources();
        ColorStateList selectedColor = res.getColorStateList(R.color.c_tab_text_color_press);
        ColorStateList normalColor = res.getColorStateList(R.color.c_personal_tab_text_color_normal);
        
        this.currentTab = 0;
        this.tabGroup = (RadioGroup) this.findViewById(R.id.tab_group);
        this.tabAll = (RadioButton) this.findViewById(R.id.tab_all);
        this.tabCreated = (RadioButton) this.findViewById(R.id.tab_created);
        this.tabJoined = (RadioButton) this.findViewById(R.id.tab_joined);
        
        // Initial styling matches switchTab's tab 0 case.
        tabAll.setBackgroundResource(R.drawable.tab_down);
        tabCreated.setBackgroundResource(R.drawable.tab_middle);
        tabJoined.setBackgroundResource(R.drawable.tab_up);
        tabAll.setTextColor(selectedColor);
        tabCreated.setTextColor(normalColor);
        tabJoined.setTextColor(normalColor);
        
        // The pager and listeners are bound before any data arrives, so the tabs show empty lists
        // until the load completes.
        this.bindPager();
        this.bindListeners();
        
        this.allActivities = new ArrayList();

        this.createdActivities = new ArrayList();
        this.joinedActivities = new ArrayList();
        
        this.pager.setCurrentItem(currentTab);
        
        handler.sendEmptyMessage(0);

		if(isNetworkAvailable(getApplicationContext()))
		{
			// Arguments in order: this activity, scope, type and category strings, uuid, userId;
			// applyFilter uses the same order.
			new ActivitiesLoadTask().execute(this,
					scopeParam(),
			        typeParam(),
			        categoryParam(),
			        session.uuid,
			        session.userId);
	        // Unlike the detail page, a missing network shows an error dialog here.
	        showProgressDialog();
		}
		else
			showNetworkErrorDialog();
    }

    /**
     * Each call creates a new adapter; onActivitiesLoaded relies on this to show the refreshed
     * lists.
     */
    final void bindPager() {
        pageListener = new ActivitiesPagerAdapter(this);
        pager.setAdapter(pageListener);
    }

    final void bindListeners() {
        pager.setOnPageChangeListener(new ActivitiesPageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new ActivitiesTabCheckListener(this));
    }

    /**
     * 切换Tab页的样式、选中的Tab、筛选按钮与当前页
     * @param activity 活动列表页面
     * @param tab Tab页序号
     */
    static void switchTab(ActivitiesMainListActivity activity, int tab) {
        // Styles the chosen tab as selected and the others as normal; any tab other than 1 or 2 is
        // styled and checked like tab 0.
        Resources res = activity.getResources();
        ColorStateList selectedColor = res.getColorStateList(R.color.c_tab_text_color_press);
        ColorStateList normalColor = res.getColorStateList(R.color.c_personal_tab_text_color_normal);
        if (tab == 1) {
            activity.tabAll.setBackgroundResource(R.drawable.segment_left_normal);
            activity.tabCreated.setBackgroundResource(R.drawable.segment_middle_selected);
            activity.tabJoined.setBackgroundResource(R.drawable.tab_up);
            activity.tabAll.setTextColor(normalColor);
            activity.tabCreated.setTextColor(selectedColor);
            activity.tabJoined.setTextColor(normalColor);
        } else if (tab == 2) {
            activity.tabAll.setBackgroundResource(R.drawable.segment_left_normal);
            activity.tabCreated.setBackgroundResource(R.drawable.tab_middle);
            activity.tabJoined.setBackgroundResource(R.drawable.segment_right_selected);
            activity.tabAll.setTextColor(normalColor);
            activity.tabCreated.setTextColor(normalColor);
            activity.tabJoined.setTextColor(selectedColor);
        } else {
            activity.tabAll.setBackgroundResource(R.drawable.tab_down);
            activity.tabCreated.setBackgroundResource(R.drawable.tab_middle);
            activity.tabJoined.setBackgroundResource(R.drawable.tab_up);
            activity.tabAll.setTextColor(selectedColor);
            activity.tabCreated.setTextColor(normalColor);
            activity.tabJoined.setTextColor(normalColor);
        }
        // The filter button is hidden only on tab 1; for values outside 0 to 2 its visibility is
        // left unchanged.
        switch (tab) {
            case 0:
                activity.titleBar.setRightVisibility(View.VISIBLE);
                break;
            case 1:
                activity.titleBar.setRightVisibility(View.GONE);
                break;
            case 2:
                activity.titleBar.setRightVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        (tab == 1 ? activity.tabCreated : tab == 2 ? activity.tabJoined : activity.tabAll).setChecked(true);
        // Both the radio button and the pager are set, so the two controls end on the same tab
        // whichever one started the switch.
        activity.pager.setCurrentItem(tab);
    }

    /**
     * 构造活动类型参数
     * @return -1 到 5
     */
    final String typeParam() {
        // Maps filter index 1..6 to "0".."5", e.g. typeFilter 3 gives "2"; index 0 or any other
        // value gives "-1".
        String typeParam = "-1";
        switch(this.typeFilter) {
            case 0:
                typeParam = "-1";
                break;
            case 1:
                typeParam = "0";
                break;
            case 2:
                typeParam = "1";
                break;
            case 3:
                typeParam = "2";
                break;
            case 4:
                typeParam = "3";
                break;
            case 5:
                typeParam = "4";
                break;
            case 6:
                typeParam = "5";
                break;
            default:
            	typeParam = "-1";
        }
        return typeParam;
    }

    /**
     * 构造范围参数
     * @return 1 或 2
     */
    final String scopeParam() {
        // scopeFilter 1 gives "2"; 0 and any other value give "1".
        String typeName = "1";
        switch (this.scopeFilter) {
            case 0:
            	typeName = "1";
                break;
            case 1:
            	typeName = "2";
                break;
            default:
            	typeName = "1";
        }
        return typeName;
    }

    /**
     * 构造聚合分类参数
     * @return all, create, interest, join
     */
    final String categoryParam() {
        // myFilter 0..3 give all, create, interest and join; any other value gives all.
        String categoryName = "all";
        switch(this.myFilter) {
            case 0:
            	categoryName = "all";
                break;
            case 1:
            	categoryName = "create";
                break;
            case 2:
            	categoryName = "interest";
                break;
            case 3:
            	categoryName = "join";
                break;
            default:
            	categoryName = "all";
        }
        return categoryName;
    }

    /**
     * 应用筛选项
     * @param selection 分类/范围
     * @param type 类型
     * @param tab all， my
     */
    final public void applyFilter(int selection, int type, String tab) {
    	// The fade-out animation is set on the panel just before it is removed from the root
    	// layout.
    	filterView.setAnimation(
				AnimationUtils.loadAnimation(this, R.anim.c_tab_fade_out));
    	rootLayout.removeView(filterView);
    	
        // Restores the back and filter actions that showFilterView replaced while the panel was
        // open.
        titleBar.setLeftClickListener(new ActivitiesBackListener(this));
        titleBar.setRightVisibility(View.VISIBLE);
        titleBar.setRightIcon(R.drawable.n_header_filter);
        titleBar.setRightClickListener(new ActivitiesFilterClickListener(this));
        
        // For the all filter, selection carries the scope and type the type; the my filter uses
        // only selection and ignores type.
        if(tab.equals("all")) {
            // A request is made only when a value changed; applying the same choice again just
            // closes the panel.
            if(this.scopeFilter != selection || this.typeFilter != type) {
            	this.scopeFilter = selection;
            	this.typeFilter = type;
                // All three page counters go back to 1 so the next load starts from the first
                // page.
                this.allPage = 1;
                this.createdPage = 1;
                this.joinedPage = 1;
        		new ActivitiesLoadTask().execute(this,
        				scopeParam(),
        		        typeParam(),
        		        categoryParam(),
        		        session.uuid,
        		        session.userId);
                this.showProgressDialog();
            }
        } else if (tab.equals("my")) {
            if(this.myFilter != selection) {
                this.myFilter = selection;
                this.allPage = 1;
                this.createdPage = 1;
                this.joinedPage = 1;
        		new ActivitiesLoadTask().execute(this,
        				scopeParam(),
        		        typeParam(),
        		        categoryParam(),
        		        session.uuid,
        		        session.userId);
                this.showProgressDialog();
            }
        }
    }

    /**
     * 显示所有选项
     * @param tab all， my
     */
    final public void showFilterView(String tab) {
        // While the panel is open, both title bar buttons get listeners bound to this tab and the
        // filter icon switches to its hover image.
        titleBar.setLeftClickListener(new ActivityTagClickListener(this, tab));
    	titleBar.setRightClickListener(new ActivitiesTabClickListener(this, tab));
    	titleBar.setRightIcon(R.drawable.n_header_filter_hover);
        if(tab.equals("all")) {
        	// The all panel starts from the current scope and type, the my panel from myFilter
        	// with -1 as type; for any other tab value filterView keeps its previous instance.
        	filterView = new ActivityFilterView(this, this.scopeFilter, this.typeFilter, tab);
        } else if(tab.equals("my")) {
        	filterView = new ActivityFilterView(this, this.myFilter, -1, tab);
        }
        filterView.setAnimation(
        		AnimationUtils.loadAnimation(this, R.anim.c_comment_post_push_in));
        // Added full size over the root layout and brought to the front so it covers the pager.
        rootLayout.addView(filterView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        filterView.bringToFront();
        filterView.setVisibility(View.VISIBLE);
    }

    /**
     * 活动数据加载完毕
     * @param isSuccessful 结果
     * @param allTab 全部Tab页的返回集合
     */
    public void onActivitiesLoaded(boolean isSuccessful, ActivityList allTab, ActivityList andTab, ActivityList orTab) {
    	// Any non-null tab result is processed even when isSuccessful is false; the failure toast
    	// appears only when the flag is false and all three results are null.
    	if(isSuccessful || allTab != null || andTab != null || orTab != null) {
	        // A null tab result keeps the old page number and list, but its HasMore flag is still
	        // reset to false.
	        if (allTab != null) this.allPage = allTab.pageNo;
	        this.allHasMore = false;
	        if(this.allPage==1) {
	            this.allActivities = new ArrayList();
	        }
	        if (allTab != null &&
	        		allTab.activities != null &&
	        		allTab.activities.size() > 0) {
	        	int pageNo = this.allPage;
	            this.allActivities.addAll(allTab.activities);
	            // Page size is taken as 10: with totalCount 25, page 2 gives 25 > 20 so more pages
	            // exist, and page 3 gives 25 > 30, which is false.
	            if (allTab.totalCount > pageNo * 10) {
	                this.allHasMore = true;
	            }else {
	                this.allHasMore = false;
	            }
	        }
	        // The andTab result is handled the same way and stored as the created tab.
	        if (andTab != null) this.createdPage = andTab.pageNo;
	        this.createdHasMore = false;
	        if(this.createdPage==1) {
	            this.createdActivities = new ArrayList();
	        }
	        if (andTab != null &&
	        		andTab.activities != null &&
	        		andTab.activities.size() > 0) {
	        	int pageNo = this.createdPage;
	            this.createdActivities.addAll(andTab.activities);
	            if (andTab.totalCount > pageNo * 10)
	                this.createdHasMore = true;
	            else
	                this.createdHasMore = false;
	        }
	        // The orTab result fills the joined tab.
	        if (orTab != null) this.joinedPage = orTab.pageNo;
	        this.joinedHasMore = false;
	        if(this.joinedPage==1) {
	            this.joinedActivities = new ArrayList();
	        }
	        if (orTab != null &&
	        		orTab.activities != null &&
	        		orTab.activities.size() > 0) {
	        	int pageNo = this.joinedPage;
	            this.joinedActivities.addAll(orTab.activities);
	            if (orTab.totalCount > pageNo * 10)
	                this.joinedHasMore = true;
	            else
	                this.joinedHasMore = false;
	        }
    	}
    	else {
			Toast.makeText(this, R.string.prompt_dialog_common_load_fail, Toast.LENGTH_SHORT).show();
    	}

        // The pager is rebuilt, listeners rebound and the current tab restored on success and
        // failure alike, and then the dialog is closed.
        this.bindPager();
        this.bindListeners();
        pager.setCurrentItem(currentTab);
        handler.sendEmptyMessage(0);
        
        this.closeProgressDialog();
    }
}
