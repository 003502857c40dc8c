/*
 * Feeds the lost-goods type view's groups and children lists into an expandable list, building a
 * new TextView for each row. Group rows all share one style. The child at the view's selectedGroup
 * and selectedChild is drawn black at 14sp, and every other child is drawn gray at 13sp. This is
 * why LostGoodsChildClickListener refreshes the adapter after a tap.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BaseActivity;

import java.util.List;

final class LostGoodsTypeAdapter extends BaseExpandableListAdapter {
    public LostGoodsTypeAdapter(LostGoodsTypeView typeView, BaseActivity context) {
        this.typeView = typeView;
        this.context = context;
    }

    BaseActivity context;

    public final boolean isChildSelectable(int i, int j) {
        return true;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final View getChildView(int i, int j, boolean flag, View view,
            ViewGroup viewgroup) {
        // The recycled view argument is ignored, so every call creates a fresh TextView.
        TextView textview = new TextView(context);
        String s;
        // Both branches set the same size, gravity and padding; only the colour and text size mark
        // the selection.
        if (i == typeView.selectedGroup && typeView.selectedChild == j) {
            s = ((List<String>) typeView.children.get(i)).get(j);
            textview.setLayoutParams(new AbsListView.LayoutParams(
                    -1, 60));
            textview.setGravity(19);
            textview.setPadding(20, 0, 0, 0);
            textview.setText(s);
            textview.setTextColor(context.getResources().getColorStateList(
                    R.color.black));
            textview.setTextSize(14F);
        } else {
            s = ((List<String>) typeView.children.get(i)).get(j);
            textview.setLayoutParams(new AbsListView.LayoutParams(-1, 60));
            textview.setGravity(19);
            textview.setPadding(20, 0, 0, 0);
            textview.setText(s);
            textview.setTextColor(context.getResources().getColorStateList(
                    R.color.gray));
            textview.setTextSize(13F);
        }
        return textview;
    }

    /**
     * A child id is just its position within its group, so ids repeat across groups.
     */
    public final long getChildId(int i, int j) {
        return j;
    }

    public final int getChildrenCount(int i) {
        // An empty children list gives zero for any group; otherwise group i must have an entry in
        // children, or the lookup throws.
        return typeView.children.size() <= 0 ? 0 : ((List) typeView.children.get(i)).size();
    }

    public final Object getGroup(int i) {
        return typeView.groups.get(i);
    }

    public final int getGroupCount() {
        // A null groups list counts as no groups, but getGroup and getGroupView read the list
        // without that check.
        return typeView.groups == null ? 0 : typeView.groups.size();
    }

    public final long getGroupId(int i) {
        return i;
    }

    public final View getGroupView(int i, boolean flag, View view,
            ViewGroup viewgroup) {
        // Group rows are taller than child rows and have a smaller left padding, with 16sp gray
        // text.
        String s = (String) typeView.groups.get(i);
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(
                -1, 70);
        TextView textview = new TextView(context);
        textview.setLayoutParams(layoutparams);
        textview.setGravity(19);
        textview.setPadding(10, 0, 0, 0);
        textview.setText(s);
        textview
                .setTextColor(context.getResources().getColorStateList(R.color.gray));
        textview.setTextSize(16F);
        return textview;
    }

    public final Object getChild(int i, int j) {
        return ((List) typeView.children.get(i)).get(j);
    }

    final LostGoodsTypeView typeView;

}
