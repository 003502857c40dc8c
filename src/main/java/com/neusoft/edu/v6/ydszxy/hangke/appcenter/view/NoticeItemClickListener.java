/*
 * Opens the detail screen for a tapped notice: the row position indexes the owner's items list,
 * and the entry is cast to PimArticle and passed to the activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.neusoft.edu.pim.PimArticle;

/**
 * ListView点击事件
 */
final class NoticeItemClickListener implements OnItemClickListener
{

    final NoticeListView owner;

    /**
     * Constructor of NoticeItemClickListener.
     */
    NoticeItemClickListener(NoticeListView owner)
    {
        this.owner = owner;
    }

    /**
     * @param parent parent
     * @param view view
     * @param position position
     * @param id id
     */
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
    	// Taps are ignored while the list is empty; a non-empty list is assumed to cover the
    	// tapped position.
    	if (owner.items != null && owner.items.size() > 0)
        {
            PimArticle item = (PimArticle) owner.items.get(position);
            owner.activity.showNoticeDetail(item);
        }
    }
}
