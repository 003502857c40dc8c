/*
 * Drives the schedule screens under Robolectric against server.data(): the month grid with its
 * list of the chosen day's events, the forms that add, edit and delete events, reminders set in
 * AlarmManager, and the user's own calendars. Most tests put their event on the first of next
 * month. A single right-arrow click plus a tap at grid position getFirstDayOffset then reaches its
 * day. Seeded records stand for data added elsewhere. Tests check three places: the stored fields,
 * the rows on screen, and the alarms found by the event id in their "rid" extra. A form's result
 * is handed back to its opener by hand through receiveResult.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.DateTimePickerView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget.WheelView;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The schedule, its events and reminders, and the user's calendars, from the home screen on. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest extends CampusJobs {

    /**
     * Creator id put on the seeded events and calendars. It is also expected on calendars the app
     * creates, so it matches the user stored in setup.
     */
    private static final String UUID = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01";

    @Before
    public void storeUser() {
        storeUser("20120101");
        // monthOffset is static, so it outlives each activity. Resetting it makes every schedule
        // open on the current month, whatever an earlier test paged to.
        ArrangeActivity.monthOffset = 0;
    }

    @Test
    public void scheduleFromHomeTileShowsTheDaysEventsAndTurnsMonths() throws Exception {
        Calendar today = Calendar.getInstance();
        // An event today with no advance time, so it should be the first row of today's list.
        event("302", "晚自习", today.getTimeInMillis(), 0);
        // The app is launched from Splash, and rlApps opens the app grid. The tile is found by its
        // adapter item name "日程", and its click starts ArrangeActivity.
        Activity home = AppRun.launch(Splash.class);
        home.findViewById(R.id.rlApps).performClick();
        AppRun.settle();
        GridView tiles = (GridView) home.findViewById(R.id.my_app_center_home_grid_View);
        for (int i = 0; i < tiles.getCount(); i++) {
            if ("日程".equals(((AppItem) tiles.getAdapter().getItem(i)).name)) {
                tiles.performItemClick(null, i, i);
            }
        }
        ArrangeActivity schedule = (ArrangeActivity) AppRun.start(AppRun.nextStarted());

        // The header names the shown month, in the form built by title.
        assertEquals(title(today), monthTitle(schedule));
        assertEquals("晚自习", rowTitle(schedule, 0));

        schedule.findViewById(R.id.calendar_right).performClick();
        AppRun.settle();
        Calendar next = (Calendar) today.clone();
        next.add(Calendar.MONTH, 1);
        assertEquals(title(next), monthTitle(schedule));
        // The next month holds no event for this day, so the first row title must differ.
        assertNotEquals("晚自习", rowTitle(schedule, 0));

        // A left-to-right swipe over the grid goes back one month, here to the current month.
        fling(schedule.gridView, 100, 400);
        assertEquals(title(today), monthTitle(schedule));
        assertEquals("晚自习", rowTitle(schedule, 0));

        // Position getFirstDayOffset is day 1. When today is the 1st, one more position is added
        // to pick day 2. Either way a day other than today is chosen, so today's event must not be
        // listed.
        schedule.gridView.performItemClick(null, schedule.calendarAdapter.getFirstDayOffset()
                + (today.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : 0), 0);
        assertNotEquals("晚自习", rowTitle(schedule, 0));

        schedule.findViewById(R.id.calendar_left).performClick();
        AppRun.settle();
        Calendar previous = (Calendar) today.clone();
        previous.add(Calendar.MONTH, -1);
        assertEquals(title(previous), monthTitle(schedule));

        // The header's right button starts CalendarMyListActivity.
        schedule.findViewById(R.id.header_right_layout).performClick();
        assertEquals(CalendarMyListActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void addEventWithPickedTimesAndReminderIsStoredShownAndScheduled() throws Exception {
        ArrangeActivity schedule = schedule();
        schedule.findViewById(R.id.calendar_right).performClick();
        AppRun.settle();
        // Selects day 1 of next month, so the add form opens on that day.
        schedule.gridView.performItemClick(null, schedule.calendarAdapter.getFirstDayOffset(), 0);
        schedule.findViewById(R.id.reminder_createschedule).performClick();
        Intent addIntent = AppRun.nextStarted();
        Activity add = AppRun.start(addIntent);

        add.findViewById(R.id.calendar_add_type).performClick();
        // Item 0 of the calendar dialog is the calendar stored as "301".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) add.findViewById(R.id.calendar_add_title)).setText("体检");
        ((EditText) add.findViewById(R.id.calendar_add_remark)).setText("校医院&体检中心");
        pickHour(add, R.id.calendar_add_end_time, 11);
        add.findViewById(R.id.calendar_add_remind).performClick();
        // Item 2 of the reminder dialog gives ADVANCE_TIME 15.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        add.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        JSONObject stored = server.data().find("calendarEvents", "EVENT_NAME", "体检");
        assertEquals("301", stored.getString("CALENDARID"));
        assertEquals("校医院&体检中心", stored.getString("EVENT_DESC"));
        assertEquals(15, stored.getInt("ADVANCE_TIME"));
        // Times are compared in whole minutes, so seconds do not matter. Begin defaults to 09:00
        // and end was picked as 11:00, which gives 120 minutes.
        assertEquals(nextMonthFirstAt(9) / 60000, stored.getJSONObject("BEGIN_TIME").getLong("time") / 60000);
        assertEquals(2 * 60, (stored.getJSONObject("END_TIME").getLong("time")
                - stored.getJSONObject("BEGIN_TIME").getLong("time")) / 60000);
        assertTrue(add.isFinishing());

        // The schedule gets the add form's result and reloads the day's list.
        shadowOf(schedule).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        AppRun.settle();
        assertEquals("体检", rowTitle(schedule, 0));
        ShadowAlarmManager.ScheduledAlarm alarm = alarm(stored.getString("EVENTID"));
        // The reminder fires ADVANCE_TIME minutes before begin: 15 × 60000 ms earlier.
        assertEquals(stored.getJSONObject("BEGIN_TIME").getLong("time") - 15 * 60000, alarm.triggerAtTime);
    }

    @Test
    public void reminderWhenItFiresOpensTheEventsDetail() throws Exception {
        // Opening the schedule is what sets the alarm for this seeded event, which has a 30-minute
        // advance.
        String id = event("302", "期末考试", nextMonthFirstAt(8), 30);
        schedule();

        // Registers the default alarm ringtone with ShadowMediaPlayer, so playing it during the
        // alarm does not fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Sending the alarm's PendingIntent stands for it firing. The app then starts the event's
        // detail.
        alarm(id).operation.send();
        AppRun.settle();
        Activity detail = AppRun.start(AppRun.nextStarted());

        assertEquals(CalendarDetailActivity.class, detail.getClass());
        assertEquals("期末考试", text(detail, R.id.calendar_add_title));
        assertEquals("30分钟前", text(detail, R.id.calendar_add_remind));
        detail.findViewById(R.id.delete).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void eventOfTheDayIsEditedFromItsRow() throws Exception {
        String id = event("302", "班会", nextMonthFirstAt(14), 0);
        // openRow reaches the edit screen through the event's row on the first of next month.
        Activity edit = openRow(id);

        assertEquals("班会", text(edit, R.id.calendar_add_title));
        ((EditText) edit.findViewById(R.id.calendar_add_title)).setText("班会&团课（改到三楼）");
        ((EditText) edit.findViewById(R.id.calendar_add_remark)).setText("三楼");
        edit.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        JSONObject stored = server.data().find("calendarEvents", "EVENTID", id);
        assertEquals("班会&团课（改到三楼）", stored.getString("EVENT_NAME"));
        assertEquals("三楼", stored.getString("EVENT_DESC"));
        // The begin time must be unchanged after editing only the title and remark.
        assertEquals(nextMonthFirstAt(14), stored.getJSONObject("BEGIN_TIME").getLong("time"));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventIsDeletedAfterConfirmingAndItsReminderCancelled() throws Exception {
        String id = event("302", "讲座", nextMonthFirstAt(15), 5);
        Activity edit = openRow(id);
        // The alarm already exists before deleting, so the null check after confirming proves that
        // deleting cancelled it.
        assertNotNull(alarm(id));

        edit.findViewById(R.id.delete).performClick();
        // Deleting needs the confirmation dialog's positive button. Until it is pressed, nothing
        // is removed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();

        assertNull(server.data().find("calendarEvents", "EVENTID", id));
        assertNull(alarm(id));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void myCalendarsListsOnlyTheUsersOwnAndDeletesOne() throws Exception {
        // A second calendar owned by the user. "课程" and "社团活动" come from the preset data, and only
        // the first must be listed.
        server.data().add("calendars", new JSONObject().put("RESOURCE_ID", server.data().nextId())
                .put("CAL_NAME", "旧课表").put("CAL_DESCRIPTION", "上学期").put("CREATOR_ID", UUID));
        ArrangeActivity schedule = schedule();
        schedule.findViewById(R.id.header_right_layout).performClick();
        Activity mine = AppRun.start(AppRun.nextStarted());

        List<String> texts = AppRun.visibleTexts(mine);
        assertTrue(texts.toString(), texts.contains("课程") && texts.contains("旧课表"));
        assertFalse(texts.contains("社团活动"));

        ListView list = (ListView) mine.findViewById(R.id.calendar_list);
        // Each row's action view opens a delete confirmation.
        list.getChildAt(row(list, "旧课表")).findViewById(R.id.item_service_action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();

        assertNull(server.data().find("calendars", "CAL_NAME", "旧课表"));
        assertFalse(AppRun.visibleTexts(mine).contains("旧课表"));
    }

    @Test
    public void calendarIsAddedThenRenamed() throws Exception {
        // The header's right button opens the add form. Its result is passed back so the list
        // reloads before the row is looked up.
        Activity mine = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CalendarMyListActivity.class));
        mine.findViewById(R.id.header_right_layout).performClick();
        Intent addIntent = AppRun.nextStarted();
        Activity add = AppRun.start(addIntent);
        ((EditText) add.findViewById(R.id.calendar_type_add_name)).setText("考研&复试");
        ((EditText) add.findViewById(R.id.calendar_type_add_description)).setText("复习计划");
        add.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        JSONObject stored = server.data().find("calendars", "CAL_NAME", "考研&复试");
        assertEquals(UUID, stored.getString("CREATOR_ID"));
        shadowOf(mine).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        AppRun.settle();

        ListView list = (ListView) mine.findViewById(R.id.calendar_list);
        int row = row(list, "考研&复试");
        list.performItemClick(list.getChildAt(row), row, 0);
        // Clicking a row opens the same form filled with that calendar's fields. Saving updates
        // the record with the same RESOURCE_ID.
        Activity rename = AppRun.start(AppRun.nextStarted());
        assertEquals("复习计划", text(rename, R.id.calendar_type_add_description));
        ((EditText) rename.findViewById(R.id.calendar_type_add_name)).setText("考研&复试冲刺");
        rename.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        assertEquals("考研&复试冲刺", server.data().find("calendars", "RESOURCE_ID",
                stored.getString("RESOURCE_ID")).getString("CAL_NAME"));
    }

    @Test
    public void eventFormCatchesEmptyTitleUnchosenCalendarAndTimesOutOfOrder() throws Exception {
        ArrangeActivity schedule = schedule();
        schedule.findViewById(R.id.reminder_createschedule).performClick();
        Activity add = AppRun.start(AppRun.nextStarted());
        int events = server.data().records("calendarEvents").length();

        // Checks run in order: an empty title is refused first, and only with a title does the
        // unchosen calendar get reported.
        add.findViewById(R.id.header_right_layout).performClick();
        assertEquals("请输入事件标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.calendar_add_title)).setText("自习");
        ((EditText) add.findViewById(R.id.calendar_add_remark)).setText("图书馆");
        add.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();
        assertEquals("请选择日历名称！", ShadowToast.getTextOfLatestToast());
        assertEquals(events, server.data().records("calendarEvents").length());
        assertFalse(add.isFinishing());

        // Begin and end texts are read before picking, to compare after. The test expects both
        // picks to be refused as out of order, leaving the texts as they were.
        String begin = text(add, R.id.calendar_add_begin_time);
        String end = text(add, R.id.calendar_add_end_time);
        pickHour(add, R.id.calendar_add_end_time, 8);
        pickHour(add, R.id.calendar_add_begin_time, 11);
        assertEquals(end, text(add, R.id.calendar_add_end_time));
        assertEquals(begin, text(add, R.id.calendar_add_begin_time));
    }

    @Test
    public void calendarWithoutNameIsNotSent() throws Exception {
        // Empty extras open the form with a blank name. Saving must toast, store nothing and keep
        // the form open.
        Activity add = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CalendarTypeAddActivity.class)
                .putExtra("cal_name", "").putExtra("cal_des", "").putExtra("cal_id", ""));
        int calendars = server.data().records("calendars").length();
        ((EditText) add.findViewById(R.id.calendar_type_add_description)).setText("没有名字");
        add.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        assertEquals("请输入日历名称！", ShadowToast.getTextOfLatestToast());
        assertEquals(calendars, server.data().records("calendars").length());
        assertFalse(add.isFinishing());
    }

    /** An event of the user's calendar, as if added on another device; returns its id. */
    private static String event(String calendarId, String name, long begin, int advance) throws Exception {
        // nextId gives a fresh EVENTID. The end is one hour (3600000 ms) after begin, and advance
        // is in minutes.
        String id = server.data().nextId();
        server.data().add("calendarEvents", new JSONObject().put("EVENTID", id).put("CALENDARID", calendarId)
                .put("CREATOR_ID", UUID).put("EVENT_NAME", name).put("EVENT_DESC", "")
                .put("BEGIN_TIME", new JSONObject().put("time", begin))
                .put("END_TIME", new JSONObject().put("time", begin + 3600000)).put("ADVANCE_TIME", advance));
        return id;
    }

    private static long nextMonthFirstAt(int hour) {
        // The month is added before the day is set. A 31st therefore clamps to next month's last
        // day and is then moved to day 1, and December rolls over into January of the next year.
        // Hour 9 gives 09:00:00.000 on that first.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static ArrangeActivity schedule() {
        return (ArrangeActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ArrangeActivity.class));
    }

    /** The event screen opened from the event's row, on the first of next month. */
    private static Activity openRow(String id) throws Exception {
        ArrangeActivity schedule = schedule();
        schedule.findViewById(R.id.calendar_right).performClick();
        AppRun.settle();
        // Depends on the event lying on the first of next month, which the callers seed through
        // nextMonthFirstAt.
        schedule.gridView.performItemClick(null, schedule.calendarAdapter.getFirstDayOffset(), 0);
        String name = server.data().find("calendarEvents", "EVENTID", id).getString("EVENT_NAME");
        ListView list = (ListView) schedule.findViewById(R.id.reminder_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(rowTitle(schedule, i))) {
                // The click goes to a row view newly built by the adapter, so it only reaches a
                // listener that the adapter sets on the row itself.
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        return AppRun.start(AppRun.nextStarted());
    }

    /** Opens the time picker of the field, turns its hour wheel and confirms. */
    private static void pickHour(Activity add, int field, int hour) {
        add.findViewById(field).performClick();
        // The picker opens in a PopupWindow, and the latest popup's content view is the picker.
        DateTimePickerView picker = (DateTimePickerView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.hourWheel)).a(hour);
        picker.findViewById(R.id.confirm).performClick();
    }

    /** The reminder scheduled for the event, or null. */
    private static ShadowAlarmManager.ScheduledAlarm alarm(String eventId) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Alarms are told apart by the "rid" extra of the intent saved in their PendingIntent,
            // which carries the event id.
            if (eventId.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("rid"))) {
                return alarm;
            }
        }
        return null;
    }

    /** The position of the calendar list's row showing the name. */
    private static int row(ListView list, String name) {
        // Only rows currently attached as children are scanned. The child index equals the adapter
        // position only while the list is scrolled to the top.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.item_service_title))) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String title(Calendar month) {
        // Year, a space, 年, the month as 1 to 12, a space, 月. Calendar months count from 0, so
        // MONTH 2 gives "3 月".
        return month.get(Calendar.YEAR) + " 年" + (month.get(Calendar.MONTH) + 1) + " 月";
    }

    private static String monthTitle(Activity schedule) {
        return ((TextView) schedule.findViewById(R.id.calendar_title)).getText().toString();
    }

    private static String rowTitle(Activity schedule, int row) {
        ListView list = (ListView) schedule.findViewById(R.id.reminder_list);
        // The row is built from the adapter, so rows not yet laid out can be read too.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.item_arrange_title)).getText().toString();
    }

    /** A quick horizontal swipe over the view, from x fromX to toX. */
    private static void fling(View view, float fromX, float toX) {
        // Three events 20 ms apart at y = 50, with the move at the midpoint. The whole swipe takes
        // 40 ms, so it counts as a quick swipe.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 50, 0));
        AppRun.settle();
    }
}
