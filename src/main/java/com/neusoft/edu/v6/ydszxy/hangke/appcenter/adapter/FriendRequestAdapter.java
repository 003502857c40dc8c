/*
 * Supplies the rows of a list of incoming friend requests (FriendMessage), each showing the
 * sender, the message text, an avatar, and accept and reject buttons. setData replaces the list
 * and redraws. A null or empty list yields one empty-list row. Each row's buttons get their own
 * listeners holding that request, and those listeners call back into the FriendReqListActivity
 * that must be the context.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.friend.FriendMessage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

public final class FriendRequestAdapter extends BaseAdapter {
    /**
     * Package-private so the accept and reject listeners can reach the hosting activity through
     * it.
     */
    Context context;
    private List items;

    public FriendRequestAdapter( Context context ) {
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
        FriendRequestViewHolder holder;
        if ( items != null && items.size() > 0 ) {
            itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.friend_request_item, parent, false);

            holder = new FriendRequestViewHolder( itemView );
            itemView.setTag(holder);

            FriendMessage item = (FriendMessage)items.get( position );

            // 设置UI
            if (item.unitName == null) {
                // With no unit name only the user name is shown. Otherwise two spaces separate
                // them, so "A" and "B" give "A  B".
                holder.nameText.setText(item.userName);
            } else {
                holder.nameText.setText(item.userName + "  " + item.unitName);
            }
            holder.subtitle.setText(item.message);

            holder.avatar.setImageResource( R.drawable.avatar_placeholder );
            if ( !(item.avatarId == null || item.avatarId.equals( "" ) || item.avatarId.equals( "null" )) ) {
                MyApplication app = (MyApplication) ( (Activity) context ).getApplication();
                app.getThumbCache().loadImage( item.avatarId, holder.avatar, R.drawable.avatar_default );
            }

            // Both listeners keep the whole FriendMessage: accept uses resourceId and sendUid, and
            // reject uses only resourceId.
            holder.acceptButton.setOnClickListener(new AcceptRequestClickListener( this, item ));
            holder.rejectButton.setOnClickListener(new RejectRequestClickListener( this, item ));
        } else {
            itemView = ((Activity)context).getLayoutInflater().inflate(R.layout.empty_list_item, parent, false);
        }

        return itemView;
    }
}
