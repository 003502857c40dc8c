/*
 * Adapter for a menu list of ItemData rows where one row, selectedPosition, is drawn highlighted.
 * Rows reuse views through a ViewHolder stored in the view's tag. Each click is passed to
 * selectionListener via ItemClickListener and does not change the highlight directly.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.List;

public final class SelectableListAdapter extends BaseAdapter
{
    /**
     * This class never changes selectedPosition after it starts at 0, so the first row is
     * highlighted until something outside the adapter moves it.
     */
    public int selectedPosition = 0;
    private Context context;
    /**
     * Package-private so ItemClickListener can pass the clicked position to it.
     */
    DelayedSelectView selectionListener;
    private List items;
    
    public final int getCount()
    {
        int i;
        // A null list is counted as zero rows.
        if(items != null)
            i = items.size();
        else
            i = 0;
        return i;
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ViewHolder viewholder;
        // A new row stores its ViewHolder as the tag, and a reused row gets its holder back from
        // the tag, so findViewById runs once per inflated row.
        if(view == null)
        {
            view = ((Activity)context).getLayoutInflater().inflate(R.layout.menu_list_item, viewgroup, false);
            viewholder = new ViewHolder(this, view);
            view.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        ItemData item = (ItemData)items.get(i);
        Resources resources = context.getResources();
        // Both branches set the text colour, icon background and badge visibility, so a reused row
        // never keeps the highlight from the row it showed before.
        if(selectedPosition == i)
        {
            viewholder.title.setTextColor(resources.getColorStateList(R.color.menu_item_text_selected));
            viewholder.icon.setBackgroundResource(item.selectedBackground);
            viewholder.badge.setVisibility(View.VISIBLE);
        } else
        {
            viewholder.title.setTextColor(resources.getColorStateList(R.color.menu_item_text_normal));
            viewholder.icon.setBackgroundResource(item.normalBackground);
            viewholder.badge.setVisibility(View.GONE);
        }
        viewholder.title.setText(item.label);
        // A new listener is attached on every bind so the click reports the position the view
        // shows now.
        view.setOnClickListener(new ItemClickListener(this, i));
        return view;
    }
}
