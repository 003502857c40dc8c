/*
 * Adapter for the reminder list in PagedListView. Each RemindItem row shows its template text, and
 * friend-request rows also get accept and ignore buttons whose listeners carry the row position.
 * An empty or null list is shown as one placeholder row. The list is replaced through setItems,
 * which also refreshes the view.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.edu.a.reminder.RemindItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.List;

public final class FriendListAdapter extends BaseAdapter
{

    public FriendListAdapter(PagedListView pagedlistview, Context context, List list)
    {
        super();
        pagedListView = pagedlistview;
        this.context = context;
        items = list;
    }

    public final void setItems(List list)
    {
        items = list;
        notifyDataSetChanged();
    }

    // An empty list still shows one placeholder row
    public final int getCount()
    {
        int i;
        if(items != null && items.size() > 0)
            i = items.size();
        else
            i = 1;
        return i;
    }

    public final Object getItem(int i)
    {
        // Reads the list directly, so the position must fall inside the real items.
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        if(items != null && items.size() > 0)
        {
            // Each call inflates a new row and does not reuse the view passed in.
            view = ((Activity)context).getLayoutInflater().inflate(R.layout.remind_list_item, viewgroup, false);
            ((TextView)view.findViewById(R.id.remind_text)).setText(((RemindItem)items.get(i)).moduleShowTemplate);
            // Only reminders whose remindContent is exactly "好友请求" get the button bar. All other
            // rows hide it.
            if(items.get(i) != null && ((RemindItem)items.get(i)).remindContent != null && ((RemindItem)items.get(i)).remindContent.equals("好友请求"))
            {
                view.findViewById(R.id.remind_button_bar).setVisibility(View.VISIBLE);
                ((Button)view.findViewById(R.id.remind_accept_button)).setOnClickListener(new AcceptFriendClickListener(this, i));
                ((Button)view.findViewById(R.id.remind_ignore_button)).setOnClickListener(new IgnoreFriendClickListener(this, i));
            } else
            {
                view.findViewById(R.id.remind_button_bar).setVisibility(View.GONE);
            }
        } else
        {
            view = ((Activity)context).getLayoutInflater().inflate(R.layout.empty_list_item, viewgroup, false);
        }
        return view;
    }

    /**
     * Package-private so the accept and ignore listeners can reach the activity and the list view
     * through it.
     */
    final PagedListView pagedListView;
    /**
     * Package-private so the click listeners can read the item at their position when the click
     * happens.
     */
    List items;
    private Context context;
}
