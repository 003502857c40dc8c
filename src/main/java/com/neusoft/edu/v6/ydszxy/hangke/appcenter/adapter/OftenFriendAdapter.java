/*
 * Supplies the rows of the frequent-friends list of FriendItem entries: name, unit, avatar and a
 * favorite icon reflecting isOften. setData replaces the list and redraws. A null or empty list
 * shows one empty-list row. Each icon gets an OftenFriendClickListener holding the item and its
 * position, which asks the FriendOftenListActivity context to submit the opposite flag.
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

public final class OftenFriendAdapter extends BaseAdapter {

    /**
     * Package-private so OftenFriendClickListener can reach the hosting activity.
     */
    Context context;
    private List items;
    public OftenFriendAdapter( Context context) {
        super();
        this.context = context;
    }

    public void setData(List items) {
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
        return items.get(position);
    }

    @Override
    public long getItemId( int position ) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        View itemView = null;
        OftenFriendViewHolder holder;
        if ( items != null && items.size() > 0 ) {
            itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.often_friend_item, parent, false);

            holder = new OftenFriendViewHolder( itemView );
            itemView.setTag(holder);
            FriendItem item = (FriendItem)items.get( position );

            // 设置UI
            holder.nameText.setText(item.userName);

            if (item.unitName == null) {
                holder.subtitle.setText("");
            } else {
                holder.subtitle.setText(item.unitName);
            }

            // isOften "1" shows the on icon and "0" the off icon. Any other value, including null,
            // is rewritten to "1" in the item itself. This also lets the click listener, which
            // acts only on "1" or "0", toggle it.
            if(item.isOften!=null && item.isOften.equals("1")){
                holder.checkIcon.setBackgroundResource(R.drawable.v6_friend_favorite_on);
            }else if(item.isOften!=null && item.isOften.equals("0")){
                holder.checkIcon.setBackgroundResource(R.drawable.v6_friend_favorite_off);
            }else{
                item.isOften = "1";
                holder.checkIcon.setBackgroundResource(R.drawable.v6_friend_favorite_on);
            }

            // The listener keeps this row's position and forwards it to submitFriendActionAt.
            holder.checkIcon.setOnClickListener(new OftenFriendClickListener(this, item, position));

            // The placeholder is set first. The cached thumbnail replaces it only for a real
            // avatarId, with avatar_default as the fallback.
            holder.avatar.setImageResource(R.drawable.avatar_placeholder);
            if (!(item.avatarId == null || item.avatarId.equals("")
                    || item.avatarId.equals("null"))) {
                MyApplication myApp = (MyApplication) ((Activity) context)
                        .getApplication();
                myApp.getThumbCache().loadImage(item.avatarId, holder.avatar,
                        R.drawable.avatar_default);
            }
        } else {
            itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.empty_list_item, parent, false);
        }

        return itemView;
    }
}
