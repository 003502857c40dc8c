/*
 * Shows the current user's friend groups as an expandable list inside a relative layout that must
 * be created from a NewHomeActivity. The constructor inflates the layout, attaches a
 * GroupedFriendAdapter and, when the network is up, starts a ProfileLoadTask with the activity,
 * this view, the user id and the uuid. It also shows a progress dialog, which onMenuLoaded closes.
 * onMenuLoaded keeps only the groups that have something to show, passes them to the adapter and
 * opens the first group.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.api.circle.CircleListModel;
import com.neusoft.edu.api.circle.CircleListResponse;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.GroupedFriendAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.ProfileLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class ExpandableMenuView extends RelativeLayout
{

    public ExpandableMenuView(Context context)
    {
        super(context);
        // Fields are reset here before any use, and userInfo is replaced by the stored user a few
        // lines down.
        expandableListView = null;
        userInfo = new UserInfo();
        activity = (NewHomeActivity)context;
        // The context must be a NewHomeActivity whose application is a MyApplication, or these
        // casts throw.
        userInfo = ((MyApplication)activity.getApplication()).loadCurrentUser();
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.grouped_menu_view, this);
        expandableListView = (ExpandableListView)findViewById(R.id.grouped_menu_list);
        menuAdapter = new GroupedFriendAdapter(activity);
        expandableListView.setAdapter(menuAdapter);
        // A null indicator removes the default expand/collapse arrow from each group row.
        expandableListView.setGroupIndicator(null);
        // Without a network no task starts and no progress dialog is opened, so only the error
        // dialog appears.
        if(activity.isNetworkAvailable(activity))
        {
        	ProfileLoadTask profiletask = new ProfileLoadTask();
			profiletask.execute(new Object[] {
				activity, this, userInfo.userId,userInfo.uuid
			});
			activity.showProgressDialog();
        }else
        {
        	activity.showNetworkErrorDialog();
        }
    }

    public final void onMenuLoaded(boolean flag, CircleListResponse circlelistresponse)
    {
        // The dialog is closed first, so it goes away on success and on failure alike.
        activity.closeProgressDialog();
        if(flag)
        {
            menuData = circlelistresponse;
            menuData = circlelistresponse;
            // A response whose items list is null leaves the adapter with the data it already had.
            if( menuData.items != null)
            {
            	List list = new ArrayList();
            	// The two checks below exclude each other on orderId, so each group is added at
            	// most once and the server's order is kept. For example, a "999" group with
            	// friends but no circles is kept, while a regular group with an empty circles list
            	// is dropped.
            	for(int i = 0; i < menuData.items.size(); i++)
            	{
            		// Regular groups are kept when they contain circles
            		if(!((CircleListModel) menuData.items.get(i)).orderId.equals("999" )&&
            				((CircleListModel) menuData.items.get(i)).circles!=null&&
            				((CircleListModel) menuData.items.get(i)).circles.size()>0)
					{
            			 list.add(( menuData.items.get(i)));
					}
            		// The "999" group is kept when it contains friends
            		if(((CircleListModel) menuData.items.get(i)).orderId.equals("999" )&&
            				((CircleListModel) menuData.items.get(i)).friends!=null&&
            				((CircleListModel) menuData.items.get(i)).friends.size()>0)
            		{
            			 list.add((( menuData.items.get(i))));
            		}
            	}
                menuAdapter.setData(list);
                // Group 0 is expanded only when at least one group survived the filter, because
                // there is nothing to expand otherwise.
                if(menuAdapter.getGroupCount() > 0)
                	expandableListView.expandGroup(0);
            }
        } else
        {
            // On failure menuData and the adapter keep their earlier contents.
            Toast.makeText(activity, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private GroupedFriendAdapter menuAdapter;
    private NewHomeActivity activity;
    private ExpandableListView expandableListView;
    private CircleListResponse menuData;
    private UserInfo userInfo;
}
