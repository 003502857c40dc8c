/*
 * Item-click listener for AppCenterLayout that ignores every click; setting it means item clicks
 * run no app code, and the stored owner is never read.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/** 应用中心页面的点击监听器(空操作) */
final class NoOpItemClickListener implements OnItemClickListener {
    /* package */final AppCenterLayout owner;

    /* package */NoOpItemClickListener(AppCenterLayout owner) {
        this.owner = owner;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
    }
}
