/*
 * Passes the goods id and name last chosen through LostGoodsChildClickListener to the activity,
 * exactly as the type view holds them.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

/**
 * 把选中的类型交给活动的点击事件处理器类
 */
final class LostGoodsSubmitClickListener implements View.OnClickListener {
    final LostGoodsTypeView typeView;
    LostGoodsSubmitClickListener(LostGoodsTypeView typeView) {
        this.typeView = typeView;
    }

    @Override
    public final void onClick(final View v) {
        typeView.activity.applyTypeSelection(typeView.selectedGroupName, typeView.selectedChildName);
    }

}
