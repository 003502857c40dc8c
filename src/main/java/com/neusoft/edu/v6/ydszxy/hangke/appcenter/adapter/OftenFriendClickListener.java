/*
 * Toggles a frequent-friend flag. On click it reads the item's current isOften and asks the
 * FriendOftenListActivity context to submit the opposite value, along with the item's userId and
 * row position.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.neusoft.edu.friend.FriendItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendOftenListActivity;

final class OftenFriendClickListener implements OnClickListener {

    private final FriendItem item;
	private final int position;

    final OftenFriendAdapter adapter;

    OftenFriendClickListener(OftenFriendAdapter adapter, FriendItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick( View v ) {
        // Any value other than "1" or "0" leaves the click without effect.
        if(item.isOften!=null && item.isOften.equals("1")){
            ((FriendOftenListActivity) adapter.context).submitFriendActionAt(item.userId,"0", this.position);
        }else if(item.isOften!=null && item.isOften.equals("0")){
            ((FriendOftenListActivity) adapter.context).submitFriendActionAt(item.userId,"1", this.position);
        }
    }
}
