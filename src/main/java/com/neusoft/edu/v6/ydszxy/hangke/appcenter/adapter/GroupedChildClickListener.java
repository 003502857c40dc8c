/*
 * Handles a tap on one child row of the grouped list. It stores only the group and child positions
 * and looks the entry up again in the adapter's current items on click, so a setData between
 * binding and the click changes which entry is used. Groups whose orderId is "999" hold
 * CircleMember entries, which go to openFriendQuanzi. Other groups hold CircleInfo entries, whose
 * id, name and userType go to openQuanziDetail. The adapter's context must be a NewHomeActivity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.neusoft.edu.api.circle.CircleInfo;
import com.neusoft.edu.api.circle.CircleListModel;
import com.neusoft.edu.api.circle.CircleMember;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

/**
 * 分组孩子项的点击事件
 */
final class GroupedChildClickListener implements OnClickListener {

    private final int groupPosition;
    private final int childPosition;

    final GroupedFriendAdapter adapter;

    GroupedChildClickListener( GroupedFriendAdapter adapter, int groupPosition, int childPosition ) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick( View v ) {
        // This is the same "999" test the adapter uses to choose between friends and circles, so
        // the two must stay in step.
        if ( (( CircleListModel ) this.adapter.items.get( groupPosition )).orderId.equals( "999" ) ) {
            (( NewHomeActivity ) this.adapter.context).openFriendQuanzi( (( CircleMember ) (( CircleListModel ) this.adapter.items.get( groupPosition )).friends.get( childPosition )).userId,
                    (( CircleMember ) (( CircleListModel ) this.adapter.items.get( groupPosition )).friends.get( childPosition )).userName );
        } else {
            String circleId = (( CircleInfo ) (( CircleListModel ) this.adapter.items.get( groupPosition )).circles.get( childPosition )).circleId;
            String circleName = (( CircleInfo ) (( CircleListModel ) this.adapter.items.get( groupPosition )).circles.get( childPosition )).circleName;
            String userType = (( CircleInfo ) (( CircleListModel ) this.adapter.items.get( groupPosition )).circles.get( childPosition )).userType;

            (( NewHomeActivity ) this.adapter.context).openQuanziDetail( circleId, circleName, userType );
        }
    }
}
