/*
 * Feeds a ListView with blog summaries: setItems swaps in the list and triggers a redraw, and
 * getView binds each BlogDetail's title, view count and friendly creation time through a
 * BlogListViewHolder. A null or empty list is shown as one placeholder row from the empty-list
 * layout, which carries no tag and so is never reused as a summary row.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.social.BlogDetail;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;

import java.util.List;

public final class BlogListAdapter extends BaseAdapter {

    private List items;
    private Context context;

    public BlogListAdapter(final Context context) {
        this.context = context;
    }

    /**
     * 设置列表
     */
    public final void setItems(final List items) {
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 1 for a null or empty list to make room for the empty-state row, so 0 items give
        // 1 row and 4 items give 4.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        if (items != null && items.size() > 0) {
            BlogListViewHolder holder;
            View v = convertView;
            // 空列表视图没有 holder，不能复用
            if (convertView == null || convertView.getTag() == null) {
                v = ((Activity) context).getLayoutInflater().inflate(R.layout.app_news_list_item, null);
                holder = new BlogListViewHolder(this, v);
                v.setTag(holder);
            } else {
                holder = (BlogListViewHolder) v.getTag();
            }

            final BlogDetail blogItem = (BlogDetail) items.get(position);

            holder.titleText.setText(blogItem.blogTitle);

            // Null, an empty string and the literal text null all count as no views: viewCount 12
            // shows 共12人看过, and any of those three shows 共0人看过.
            if (blogItem.viewCount != null && !blogItem.viewCount.equals("") && !blogItem.viewCount.equals("null")) {
                holder.viewCountText.setText("共" + blogItem.viewCount + "人看过");
            } else {
                holder.viewCountText.setText("共0人看过");
            }

            holder.dateText.setText(StringUtils.friendlyTime(blogItem.createTime));

            return v;
        } else {
            // "列表为空"
            final View v = ((Activity) context).getLayoutInflater().inflate(R.layout.inc__list_empty, parent, false);
            // Inflated against the parent without attaching it, so the list supplies its layout
            // parameters.
            return v;
        }
    }
}
