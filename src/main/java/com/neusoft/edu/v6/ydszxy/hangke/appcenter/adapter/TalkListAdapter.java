/*
 * Lists talks, one applist_item row each with the title, a view-count line and the relative
 * creation time. It falls back to a single loading_tip row when the list is null or empty.
 * setItems swaps the data and redraws. getView reuses a recycled view only when its tag is an
 * AppListHolder, because the placeholder row carries no holder.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.social.TalkDetail;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;

import java.util.List;

/**
 * 列表数据源，无数据时显示提示视图
 */
public final class TalkListAdapter extends BaseAdapter {
    private Context context;

    private List items;

    public TalkListAdapter(final Context context) {
        this.context = context;
    }

    public final void setItems(final List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        // One row is reported for no data so getView can show the loading_tip placeholder.
        return 1;
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        AppListHolder holder = null;
        View view = null;
        if (items != null && items.size() > 0) {
            // The instanceof test stops a recycled placeholder view, which has no AppListHolder
            // tag, from being reused as a talk row; a null tag also fails it and forces a fresh
            // inflate.
            if (convertView == null || !(convertView.getTag() instanceof AppListHolder)) {
                view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.applist_item, null);
                holder = new AppListHolder(this, view);
                view.setTag(holder);
            } else {
                holder = (AppListHolder) convertView.getTag();
                view = convertView;
            }

            // Elements must be TalkDetail, or the cast throws.
            final TalkDetail talk = (TalkDetail) items.get(position);
            holder.titleText.setText(talk.talkTitle);

            /**
             * 显示浏览人数
             */
            if (talk.viewCount != null && !talk.viewCount.equals("") && !talk.viewCount.equals("null")) {
                // A viewCount of null, empty or the text "null" shows as 0; e.g. "12" yields
                // 共12人看过.
                holder.viewCount.setText("共" + talk.viewCount + "人看过");
            } else {
                holder.viewCount.setText("共0人看过");
            }

            /**
             * 转换日期格式
             */
            holder.timeText.setText(StringUtils.friendlyTime(talk.createTime));
        } else {
            // Inflated fresh each time; the parent supplies layout params only, and the view is
            // not attached to it.
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.loading_tip, parent, false);
        }
        return view;
    }

}
