/*
 * Feeds an expandable list in which each group is a CircleListModel. Its children come from one of
 * two lists chosen by orderId: the friends list of CircleMember entries when orderId is "999",
 * otherwise the circles list of CircleInfo entries. setData replaces the groups and redraws. Every
 * group and child view is inflated fresh. Each child row gets a GroupedChildClickListener that
 * repeats the "999" test to route taps to the NewHomeActivity context.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.api.circle.CircleInfo;
import com.neusoft.edu.api.circle.CircleListModel;
import com.neusoft.edu.api.circle.CircleMember;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;
import java.util.List;

public final class GroupedFriendAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Package-private so GroupedChildClickListener can re-read entries by position. It starts as
     * an empty list, but setData may replace it with null.
     */
    List items;

    public GroupedFriendAdapter( Context context ) {
        super();
        this.context = context;
        items = new ArrayList();
    }

    public void setData( List items ) {
        this.items = items;
        // 刷新
        notifyDataSetChanged();
    }

    @Override
    public Object getChild( int groupPosition, int childPosition ) {
        Object object = null;

        if ( items != null && items.size() > 0 ) {
            // Example: a group with orderId "999" and 4 friends returns
            // friends.get(childPosition), while any other orderId reads circles. The result is
            // null only when the list is null or empty.
            if ( (( CircleListModel ) items.get( groupPosition )).orderId.equals( "999" ) ) {
                object = (( CircleListModel ) items.get( groupPosition )).friends.get( childPosition );
            } else {
                object = (( CircleListModel ) items.get( groupPosition )).circles.get( childPosition );
            }
        }
        return object;
    }

    @Override
    public long getChildId( int groupPosition, int childPosition ) {
        return childPosition;
    }

    @Override
    public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent ) {
        // Inflated with a null parent, so the root layout parameters from the XML are not applied.
        View view = LayoutInflater.from( context ).inflate( R.layout.grouped_child_item, null, false );
        RelativeLayout childLayout = ( RelativeLayout ) view.findViewById( R.id.grouped_child_row );

        ImageView childIcon = ( ImageView ) view.findViewById( R.id.icon );
        TextView childText = ( TextView ) view.findViewById( R.id.grouped_text );
        // Child rows never show the icon. INVISIBLE still keeps its space in the layout.
        childIcon.setVisibility( View.INVISIBLE );

        if ( (( CircleListModel ) items.get( groupPosition )).orderId.equals( "999" ) ) {
            childText.setText( (( CircleMember ) (( CircleListModel ) items.get( groupPosition )).friends.get( childPosition )).userName );
        } else {
            childText.setText( (( CircleInfo ) (( CircleListModel ) items.get( groupPosition )).circles.get( childPosition )).circleName );
        }

        // Taps reach GroupedChildClickListener through the row layout. isChildSelectable returns
        // false, so the list itself does not treat children as selectable.
        childLayout.setOnClickListener( new GroupedChildClickListener( this, groupPosition, childPosition ) );

        return view;
    }

    @Override
    public int getChildrenCount( int groupPosition ) {
        int nRet = 0;

        // There is no null check here, so this must only be asked for group positions below
        // getGroupCount.
        if ( (( CircleListModel ) items.get( groupPosition )).orderId.equals( "999" ) ) {
            nRet = (( CircleListModel ) items.get( groupPosition )).friends.size();
        } else {
            nRet = (( CircleListModel ) items.get( groupPosition )).circles.size();
        }
        return nRet;
    }

    @Override
    public Object getGroup( int groupPosition ) {
        return items.get( groupPosition );
    }


    @Override
    public int getGroupCount() {
        // A null list reports zero groups, so no group or child views are requested.
        return items != null ? items.size() : 0;
    }


    @Override
    public long getGroupId( int groupPosition ) {
        return groupPosition;
    }


    @Override
    public View getGroupView( int groupPosition, boolean isExpanded, View convertView, ViewGroup parent ) {
        View view = LayoutInflater.from( context ).inflate( R.layout.grouped_group_item, null, false );

        ImageView groupedIcon = ( ImageView ) view.findViewById( R.id.icon );
        TextView groupedText = ( TextView ) view.findViewById( R.id.grouped_text );

        // The indicator follows the expanded state that the list passes in on every redraw.
        if ( !isExpanded ) {
            groupedIcon.setBackgroundResource( R.drawable.group_indicator_collapsed );
        } else {
            groupedIcon.setBackgroundResource( R.drawable.group_indicator_expanded );
        }

        groupedText.setText( (( CircleListModel ) items.get( groupPosition )).ethnicName );

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay stable across setData.
        return false;
    }

    @Override
    public boolean isChildSelectable( int groupPosition, int childPosition ) {
        return false;
    }
}
