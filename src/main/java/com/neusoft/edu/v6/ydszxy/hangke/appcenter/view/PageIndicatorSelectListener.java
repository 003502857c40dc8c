/*
 * Selection listener for AppCenterLayout's advertisement gallery that keeps the page indicator
 * dots in step. On each selection it logs the current locale, then walks the children of
 * indicatorLayout, giving the dot at position modulo advCount the selected image and every other
 * dot the normal image. Each indicator child must contain a page_indicator_image ImageView.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class PageIndicatorSelectListener implements OnItemSelectedListener {
    /* package */final AppCenterLayout owner;

    /* package */PageIndicatorSelectListener(AppCenterLayout owner) {
        this.owner = owner;
    }

    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        Configuration configuration = this.owner.activity.getResources().getConfiguration();
        Log.d("language", "on item selected " + configuration.locale);
        // 更新页面指示器
        for (int i = 0; i < this.owner.indicatorLayout.getChildCount(); i++) {
            // The modulo maps a position beyond the dot count back onto the dots: with advCount 3,
            // position 7 lights dot 1. advCount must be non-zero, or this throws an
            // ArithmeticException.
            if (i == position % this.owner.advCount) {
                ((ImageView) this.owner.indicatorLayout.getChildAt(i).findViewById(R.id.page_indicator_image)).setImageResource(R.drawable.adv_indicator_selected);
            } else {
                ((ImageView) this.owner.indicatorLayout.getChildAt(i).findViewById(R.id.page_indicator_image)).setImageResource(R.drawable.adv_indicator_normal);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
