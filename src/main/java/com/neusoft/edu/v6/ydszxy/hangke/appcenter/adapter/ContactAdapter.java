/*
 * Supplies the rows of a contact list of FriendItem entries, each showing a name, a unit name and
 * an avatar. setData swaps the list and triggers a redraw. A null or empty list becomes a single
 * empty-list row. getView inflates a fresh row and a new ContactViewHolder on every call and
 * ignores convertView.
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

public final class ContactAdapter extends BaseAdapter {

    private Context context;

    private List items;

    public ContactAdapter( Context context ) {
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
        // Example: a null or empty list gives 1, for the empty-list row; three items give 3.
        return items != null && items.size() > 0 ? items.size() : 1;
    }


    @Override
    public Object getItem( int position ) {
        // Only meaningful for positions inside a non-empty list, because the empty-list row has no
        // item behind it.
        return items.get( position );
    }


    @Override
    public long getItemId( int position ) {
        return position;
    }


    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        View itemView = null;
        ContactViewHolder holder;

        if ( items != null && items.size() > 0 ) {
            // The context must be an Activity. Its inflater sizes the row against parent without
            // attaching it, since the list attaches the returned view itself.
            itemView = ( (Activity) context ).getLayoutInflater().inflate(R.layout.contact_item, parent, false);

            holder = new ContactViewHolder( itemView );
            itemView.setTag(holder);

            FriendItem item = (FriendItem)items.get( position );

            // 显示好友
            holder.nameText.setText(item.userName);
            if (item.unitName == null) {
                holder.subtitle.setText("");
            } else {
                holder.subtitle.setText(item.unitName);
            }

            // Contact rows hide the status area and always show the arrow.
            holder.container.setVisibility( View.GONE );
            holder.statusText.setVisibility( View.GONE );
            holder.arrow.setVisibility( View.VISIBLE );

            // The placeholder is set first. The thumbnail cache replaces it only when avatarId is
            // non-empty and not the literal text "null", and it falls back to avatar_default.
            holder.avatar.setImageResource( R.drawable.avatar_placeholder );
            if ( !( item.avatarId == null || item.avatarId.equals( "" ) || item.avatarId.equals( "null" )) ) {
                MyApplication app = (MyApplication) ( (Activity) context ).getApplication();
                app.getThumbCache().loadImage( item.avatarId, holder.avatar, R.drawable.avatar_default );
            }
        } else {
            itemView = ( (Activity) context ).getLayoutInflater().inflate(R.layout.empty_list_item, parent, false);
        }

        return itemView;
    }
}
