package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Item click handler with an empty body. CourseListView registers it, so tapping a course row does
 * nothing here.
 */
final class CourseNoOpItemClickListener implements OnItemClickListener
{

    final CourseListView owner;

    /**
     * Constructor of CourseNoOpItemClickListener.
     */
    CourseNoOpItemClickListener(CourseListView owner)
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
    }
}
