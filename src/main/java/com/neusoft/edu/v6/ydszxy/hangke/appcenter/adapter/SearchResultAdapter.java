/*
 * Lists friend search result groups (GroupInfo), one title row per group. setData replaces the
 * list and redraws. A null or empty list yields one empty-list row. Each row is a freshly inflated
 * friend_group_item whose title shows the group name and count.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.friend.GroupInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.List;

/**
 * 搜索好友-搜索结果分组列表
 */
public final class SearchResultAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public SearchResultAdapter( Context context ) {
        super();
        this.context = context;
    }

    public void setData( List items ) {
        this.items = items;
        // 刷新
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra row appears only when there is nothing to show: null or empty gives 1, and
        // five groups give 5.
        return items != null && items.size() > 0 ? items.size() : 1;
    }

    @Override
    public Object getItem( int position ) {
        return items.get( position );
    }


    @Override
    public long getItemId( int position ) {
        return position;
    }


    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        View itemView = null;
        if ( items != null && items.size() > 0 ) {
            itemView = ( (Activity) context ).getLayoutInflater().inflate(R.layout.friend_group_item, parent, false);

            TitleViewHolder holder = new TitleViewHolder( itemView );
            itemView.setTag(holder);

            GroupInfo groupInfo = (GroupInfo)items.get( position );
            // The label is the name followed by the count in parentheses, so groupName "Class"
            // with numbers 12 gives "Class(12)".
            String groupName = groupInfo.groupName+"("+groupInfo.numbers+")";
            holder.title.setText(groupName);
        } else {
            itemView = ( (Activity) context ).getLayoutInflater().inflate(R.layout.empty_list_item, parent, false);
        }
        return itemView;
    }
}
