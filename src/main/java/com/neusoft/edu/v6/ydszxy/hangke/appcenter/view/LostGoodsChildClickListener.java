/*
 * Records which lost-goods type was tapped in the expandable list and refreshes the adapter so the
 * tapped child is drawn as selected. The selection is later passed to the activity by
 * LostGoodsSubmitClickListener.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.ExpandableListView;

import com.neusoft.edu.a.lostfound.LostGoodsClassResponse;
import com.neusoft.edu.a.lostfound.LostGoodsType;

final class LostGoodsChildClickListener implements ExpandableListView.OnChildClickListener {
    final LostGoodsTypeView typeView;

    LostGoodsChildClickListener(LostGoodsTypeView typeView) {
        this.typeView = typeView;
    }

    public final boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        // selectedGroupName receives the type's goodsId and selectedChildName receives its
        // goodsName, both read from the tapped group's goodsTypes.
        typeView.selectedGroupName = ((LostGoodsType) ((LostGoodsClassResponse) typeView.data.classes.get(groupPosition)).goodsTypes.get(
                childPosition)).goodsId;
        typeView.selectedChildName = ((LostGoodsType) ((LostGoodsClassResponse) typeView.data.classes.get(groupPosition)).goodsTypes.get(
                childPosition)).goodsName;
        typeView.selectedGroup = groupPosition;
        typeView.selectedChild = childPosition;
        // Redraws the rows so getChildView styles the new selection.
        typeView.listAdapter.notifyDataSetChanged();
        // Returning false leaves the click unconsumed, so the list's own child-click handling
        // still runs.
        return false;
    }

}
