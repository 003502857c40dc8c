/*
 * Applies an empty type selection to the activity, leaving the type view's stored group and child
 * choices unchanged.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class LostGoodsSearchClickListener implements View.OnClickListener {
    final LostGoodsTypeView typeView;

    LostGoodsSearchClickListener(LostGoodsTypeView typeView) {
        this.typeView = typeView;
    }

    @Override
    public final void onClick(View v) {
        typeView.activity.applyTypeSelection("", "");
    }

}
