/*
 * Builds the home header of five count tabs from the my_app_progress_item layout and fills their
 * numbers from a background refresh. The constructor needs a NewHomeActivity as context. It shows
 * zeros, starts HomeRefreshTask with the activity, this view and the current user's uuid and
 * userId, and opens a progress dialog. updateCounts then closes that dialog and writes the counts.
 * Each tab gets its own HeaderTabClickListener, which reads the package-visible activity field and
 * calls showMessageList with that tab's index.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.a.reminder.RemindMenu;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.HomeRefreshTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

public final class AppCenterHeaderView extends RelativeLayout
{
    /**
     * Package-visible so the header tab listeners can call showMessageList on it; set by casting
     * the constructor's context.
     */
    NewHomeActivity activity;

    /**
     * Current user loaded from MyApplication in the constructor; its uuid and userId are handed to
     * the refresh task.
     */
    public UserInfo session;

    private RelativeLayout tabLayout0;
    private RelativeLayout tabLayout1;
    private RelativeLayout tabLayout2;
    private RelativeLayout tabLayout3;
    private RelativeLayout tabLayout4;

    private TextView countText0;
    private TextView countText1;
    private TextView countText2;
    private TextView countText3;
    private TextView countText4;

    public AppCenterHeaderView(final Context context)
    {
        super(context);

        // The cast throws ClassCastException for any context that is not a NewHomeActivity, so
        // this view can only be built from that activity.
        activity = (NewHomeActivity) context;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view lets the findViewById calls below resolve against the layout's
        // tabs and counters.
        mInflater.inflate(R.layout.my_app_progress_item, this);

        session = ((MyApplication) activity.getApplication()).loadCurrentUser();

        tabLayout0 = (RelativeLayout) findViewById(R.id.my_app_progress_item_tab_0);
        tabLayout0.setOnClickListener(new HeaderTabClickListener0(
                this));

        tabLayout1 = (RelativeLayout) findViewById(R.id.my_app_progress_item_tab_1);
        tabLayout1.setOnClickListener(new HeaderTabClickListener1(
                this));

        tabLayout2 = (RelativeLayout) findViewById(R.id.my_app_progress_item_tab_2);
        // Tab 2 is hidden but still gets a listener, and updateCounts still writes its counter.
        tabLayout2.setVisibility(View.GONE);
        tabLayout2.setOnClickListener(new HeaderTabClickListener2(
                this));

        tabLayout3 = (RelativeLayout) findViewById(R.id.my_app_progress_item_tab_3);
        tabLayout3.setOnClickListener(new HeaderTabClickListener3(
                this));

        tabLayout4 = (RelativeLayout) findViewById(R.id.my_app_progress_item_tab_4);
        tabLayout4.setOnClickListener(new HeaderTabClickListener4(
                this));

        countText0 = (TextView) findViewById(R.id.my_app_progress_item_count_0);
        countText1 = (TextView) findViewById(R.id.my_app_progress_item_count_1);
        countText2 = (TextView) findViewById(R.id.my_app_progress_item_count_2);
        countText3 = (TextView) findViewById(R.id.my_app_progress_item_count_3);
        countText4 = (TextView) findViewById(R.id.my_app_progress_item_count_4);

        countText0.setText("0");
        countText1.setText("0");
        countText2.setText("0");
        countText3.setText("0");
        countText4.setText("0");

        // 获取数量统计信息
        HomeRefreshTask task = new HomeRefreshTask();
        // The task receives this view itself; the counters already read "0", so the header shows a
        // value before results arrive.
        task.execute(activity, this, session.uuid, session.userId);
        // The dialog opened here is closed in updateCounts, whether or not the refresh succeeded.
        activity.showProgressDialog(false);
    }

    /**
     * 更新数量统计显示
     */
    public final void updateCounts(boolean success, RemindMenu remindMenu)
    {
        Resources res = activity.getResources();
        ColorStateList activeColor = res
                .getColorStateList(R.color.stats_text_active_color);
        ColorStateList normalColor = res
                .getColorStateList(R.color.stats_text_normal_color);

        // Closed before the early return, so a failed refresh or a null menu still dismisses the
        // dialog while the counters keep their earlier text.
        activity.closeProgressDialog();

        if (!success || remindMenu == null)
        {
            return;
        }

        // Counters map by position, not by suffix: rcCount1 to counter 0, rcCount2 to 1, rcCount6
        // to 2, rcCount3 to 3, rcCount4 to 4. A positive value is shown in the active colour, e.g.
        // rcCount3 = 5 makes countText3 read "5"; zero or a negative value shows "0" in the normal
        // colour.
        if (remindMenu.rcCount1 > 0)
        {
            countText0.setText(remindMenu.rcCount1 + "");
            countText0.setTextColor(activeColor);
        }
        else
        {
            countText0.setText("0");
            countText0.setTextColor(normalColor);
        }

        if (remindMenu.rcCount2 > 0)
        {
            countText1.setText(remindMenu.rcCount2 + "");
            countText1.setTextColor(activeColor);
        }
        else
        {
            countText1.setText("0");
            countText1.setTextColor(normalColor);
        }

        if (remindMenu.rcCount6 > 0)
        {
            countText2.setText(remindMenu.rcCount6 + "");
            countText2.setTextColor(activeColor);
        }
        else
        {
            countText2.setText("0");
            countText2.setTextColor(normalColor);
        }

        if (remindMenu.rcCount3 > 0)
        {
            countText3.setText(remindMenu.rcCount3 + "");
            countText3.setTextColor(activeColor);
        }
        else
        {
            countText3.setText("0");
            countText3.setTextColor(normalColor);
        }

        if (remindMenu.rcCount4 > 0)
        {
            countText4.setText(remindMenu.rcCount4 + "");
            countText4.setTextColor(activeColor);
        }
        else
        {
            countText4.setText("0");
            countText4.setTextColor(normalColor);
        }
    }
}
