/*
 * Supplies the rows of a friend search result list of FriendItem entries: name, unit,
 * mutual-friend count, avatar and an action button. setData replaces the list and the hideCount
 * flag together, then redraws. A null or empty list yields a single empty-list row. Each row gets
 * its own FriendAddClickListener carrying that item's userId, which routes the tap back to the
 * hosting FriendAddListActivity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.friend.FriendItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

/**
 * 好友搜索列表
 */
public final class FriendListAdapter extends BaseAdapter {

    Context context;
    private List items;
    /**
     * When true, every row hides its count text but keeps its space, because it uses INVISIBLE
     * rather than GONE.
     */
    private boolean hideCount;

    public FriendListAdapter( Context context ) {
        super();
        this.context = context;
    }

    public void setData( List items, boolean hideCount ) {
        this.items = items;
        this.hideCount = hideCount;
        // 刷新
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        FriendViewHolder holder;
        if ( items != null && items.size() > 0 ) {
            itemView = ( (Activity) context ).getLayoutInflater().inflate(R.layout.friend_add_item, parent, false);

            holder = new FriendViewHolder( itemView );
            itemView.setTag(holder);

            FriendItem searchResult = (FriendItem)items.get( position );

            // 设置UI
            holder.nameText.setText(searchResult.userName);
            if (searchResult.unitName == null) {
                holder.subtitle.setText("");
            } else {
                holder.subtitle.setText(searchResult.unitName);
            }

            // The count label is the numbers string followed by a fixed suffix. Null or empty
            // numbers shows 0, and for example "3" becomes "3位共同好友".
            if ( hideCount ) {
                holder.countText.setVisibility( View.INVISIBLE );
            } else if ( searchResult.numbers == null || searchResult.numbers.equals( "" )) {
                holder.countText.setText( "0位共同好友" );
            } else {
                holder.countText.setText( searchResult.numbers + "位共同好友" );
            }

            // This adapter starts rows with avatar_default rather than the placeholder. The cache
            // replaces it only for a real avatarId.
            holder.avatar.setImageResource( R.drawable.avatar_default );
            if ( !( searchResult.avatarId == null || searchResult.avatarId.equals( "" ) || searchResult.avatarId.equals( "null" )) ) {
                MyApplication myApp = (MyApplication) ( (Activity) context )
                        .getApplication();
                myApp.getThumbCache().loadImage( searchResult.avatarId, holder.avatar,
                        R.drawable.avatar_default );
            }

            String userId = searchResult.userId;
            // A new listener for each row binds the button to this row's user id.
            holder.actionButton.setOnClickListener(new FriendAddClickListener( this, userId ));

        } else {
            itemView = ( (Activity) context ).getLayoutInflater().inflate(R.layout.empty_list_item, parent, false);
        }

        return itemView;
    }
}
