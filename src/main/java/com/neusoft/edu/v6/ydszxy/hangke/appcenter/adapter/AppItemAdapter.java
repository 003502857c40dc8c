/*
 * Feeds a list view with activity entries, each built from the photo_item layout with a thumbnail,
 * name, bracketed type, end time, place, unit and two counters. setItems swaps the backing list
 * and asks the list to redraw. getCount and getView then share one test, a non-null and non-empty
 * list, so that with no data the list still gets a single row inflated from loading_tip. The
 * context must be an Activity whose application is MyApplication, because getView casts it to
 * reach both the inflater and the thumbnail cache.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.api.activity.ActivityInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

/**
 * 列表数据源，无数据时显示提示视图
 */
public final class AppItemAdapter extends BaseAdapter {
    /**
     * Cast to Activity in getView for the layout inflater and for the application's thumbnail
     * cache.
     */
    private Context context;

    /**
     * Raw list whose elements getView casts to ActivityInfo; null and empty both lead to the
     * single placeholder row.
     */
    private List items;

    /**
     * 创建列表适配器
     * 
     * @param context
     */
    public AppItemAdapter(final Context context) {
        this.context = context;
    }

    /**
     * Replaces the data and triggers a redraw; passing null or an empty list switches the view to
     * the placeholder row.
     */
    public final void setItems(final List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            // One row is reported even with no data so getView can put the loading_tip view in it;
            // an empty list gives a count of 1, and position 0 maps to the tip.
            return 1;
        }
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        if (items != null && items.size() > 0) {
            final View v =
                    ((Activity) this.context).getLayoutInflater().inflate(R.layout.photo_item, parent, false);
            final PhotoViewHolder holder = new PhotoViewHolder(v);
            v.setTag(holder);

            // Elements are expected to be ActivityInfo; any other type fails here with a
            // ClassCastException.
            final ActivityInfo activity = (ActivityInfo) items.get(position);

            /**
             * 显示图片
             */
            holder.avatarImage.setImageResource(R.drawable.photo_default);
            // The default photo is set first so a row with no usable URL (null, empty or the
            // literal text "null") still shows it; otherwise the cache loads photo160 into the
            // view, given the same default drawable.
            if (activity.photo160 != null && !activity.photo160.equals("") && !activity.photo160.equals("null")) {
                ((MyApplication) ((Activity) this.context).getApplication()).getThumbCache().loadImage(
                        activity.photo160, holder.avatarImage, R.drawable.photo_default);
            }

            holder.titleText.setText(activity.name);
            // The creator type name is wrapped in 【】 brackets, so a type name X shows as 【X】.
            holder.dateText.setText("【" + activity.createTypeName + "】");
            holder.authorText.setText(activity.endTime);
            holder.contentText.setText(activity.place);
            holder.countText.setText(activity.unit);

            // Missing or empty counts show as "0"; unlike the photo check, the literal text "null"
            // is passed through as is.
            if (activity.joinCount != null && !activity.joinCount.equals("")) {
                holder.flagText.setText(activity.joinCount);
            } else {
                holder.flagText.setText("0");
            }

            if (activity.interestCount != null && !activity.interestCount.equals("")) {
                holder.statusText.setText(activity.interestCount);
            } else {
                holder.statusText.setText("0");
            }
            return v;
        } else {
            // Placeholder row for the null or empty list case; it is built from loading_tip and
            // carries no holder tag.
            final View v =
                    ((Activity) this.context).getLayoutInflater().inflate(R.layout.loading_tip, parent, false);
            return v;
        }
    }
}
