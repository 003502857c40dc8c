/*
 * Handles taps on calendar grid cells and accepts only positions between the first day's offset
 * and the last day's index. It rebuilds the grid adapter for the same month, from the static
 * monthOffset and the activity's year and month, and marks the tapped cell. It then stores the day
 * text on the activity, where AddCalendarClickListener reads it, and loads that day's schedule
 * into the activity's list adapter through MyApplication.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.json.JSONException;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.CalendarGridAdapter;

/**
 * 日历日期项的点击事件.
 * 
 */
final class CourseItemClickListener implements AdapterView.OnItemClickListener {
    final ArrangeActivity arrangeActivity;

    CourseItemClickListener(ArrangeActivity arrangeActivity) {
        this.arrangeActivity = arrangeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        int startPosition = arrangeActivity.calendarAdapter.getFirstDayOffset();
        int endPosition = arrangeActivity.calendarAdapter.getLastDayIndex();

        // 只能选择本月的日期
        if (startPosition <= arg2 && arg2 <= endPosition) {

            arrangeActivity.getResources();
            arrangeActivity.calendarAdapter = new CalendarGridAdapter(arrangeActivity,
                    ArrangeActivity.monthOffset, arrangeActivity.year, arrangeActivity.month, false);
            // selectedDay holds the grid position, not the day number.
            arrangeActivity.calendarAdapter.selectedDay = arg2;
            arrangeActivity.gridView.setAdapter(arrangeActivity.calendarAdapter);

            // The day, year and month are read from the new adapter, so they match the grid now
            // shown.
            String queryDay = arrangeActivity.calendarAdapter.getDayItem(arg2);
            String resultYear = arrangeActivity.calendarAdapter.getQueryYear();
            String resultMonth = arrangeActivity.calendarAdapter.getQueryMonth();

            arrangeActivity.dayText = queryDay;

            try {

				// 加载课程
                List schedules = ((MyApplication) arrangeActivity.getApplication()).loadScheduleForDayByKey(resultYear + resultMonth,
                        Integer.parseInt(resultYear), Integer.parseInt(resultMonth), Integer.parseInt(queryDay));

                arrangeActivity.listAdapter.setEvents(schedules);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
