package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The activities jobs: the lists (tabs, filter, paging, refresh), an activity's detail, comments. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest extends CampusJobs {

    /**
     * Runs before every test; without a stored user the launcher would stop at the pre-login
     * screen.
     */
    @Before
    public void logIn() {
        storeUser("20120101");
    }

    @Test
    public void homeTileOpensAllActivitiesMostPopularFirst() {
        NewHomeActivity home = (NewHomeActivity) AppRun.launch(Splash.class);
        home.findViewById(R.id.rlApps).performClick();
        AppRun.settle();
        GridView grid = (GridView) home.findViewById(R.id.my_app_center_home_grid_View);
        // Clicks the grid entry named 活动 by its position. The activity that click asks for is then
        // started by hand from the recorded intent.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("活动".equals(((AppItem) grid.getAdapter().getItem(i)).name)) {
                grid.performItemClick(null, i, i);
            }
        }
        Activity list = AppRun.start(AppRun.nextStarted());

        assertEquals(ActivitiesMainListActivity.class, list.getClass());
        // The four seeded activities, in the order the list must show them on its first tab.
        assertEquals(Arrays.asList("秋季校园歌手大赛", "人工智能前沿讲座", "敬老院志愿服务", "校园风光摄影展"),
                rows(list));
    }

    @Test
    public void tabsShowFriendsActivitiesAndMine() {
        ActivitiesMainListActivity list = openList();
        // Settling after each tap lets any request the tab makes finish before the rows are read.
        list.findViewById(R.id.tab_created).performClick();
        AppRun.settle();
        assertEquals(Arrays.asList("秋季校园歌手大赛", "人工智能前沿讲座", "敬老院志愿服务"), rows(list));

        list.findViewById(R.id.tab_joined).performClick();
        AppRun.settle();
        assertEquals(Arrays.asList("秋季校园歌手大赛", "人工智能前沿讲座", "校园风光摄影展"), rows(list));
    }

    @Test
    public void filterChoosesATypeAndMyJoinedActivities() {
        ActivitiesMainListActivity list = openList();
        // The filter panel opens from the header's right button. Tapping a label opens its option
        // list, and the secondary tab confirms the choice.
        list.findViewById(R.id.header_right_layout).performClick();
        list.findViewById(R.id.label_secondary).performClick();
        chooseOption(list, "讲座");
        list.findViewById(R.id.secondary_tab).performClick();
        AppRun.settle();
        assertEquals(Arrays.asList("人工智能前沿讲座"), rows(list));

        // On the joined tab the option is picked straight after opening the panel, without tapping
        // a label first.
        list.findViewById(R.id.tab_joined).performClick();
        list.findViewById(R.id.header_right_layout).performClick();
        chooseOption(list, "我要参加");
        list.findViewById(R.id.secondary_tab).performClick();
        AppRun.settle();
        assertEquals(Arrays.asList("秋季校园歌手大赛"), rows(list));
    }

    @Test
    public void closedFilterPanelKeepsTheListAndASwipedToTabTapsBack() {
        ActivitiesMainListActivity list = openList();
        list.findViewById(R.id.header_right_layout).performClick();
        list.findViewById(R.id.label_primary).performClick();
        chooseOption(list, "结束时间");
        list.findViewById(R.id.label_secondary).performClick();
        chooseOption(list, "公益");
        list.findViewById(R.id.secondary_tab).performClick();
        AppRun.settle();
        // Reopening the panel and leaving by the header's left button must not reset the filtered
        // list.
        list.findViewById(R.id.header_right_layout).performClick();
        list.findViewById(R.id.header_left_layout).performClick();
        AppRun.settle();
        assertEquals(Arrays.asList("敬老院志愿服务"), rows(list));

        // Swiping to the second page and tapping the first tab again must still show the filtered
        // row.
        list.pager.setCurrentItem(1);
        AppRun.settle();
        list.findViewById(R.id.tab_all).performClick();
        AppRun.settle();
        assertEquals(Arrays.asList("敬老院志愿服务"), rows(list));
    }

    @Test
    public void cancelledFilterKeepsTheList() {
        ActivitiesMainListActivity list = openList();
        list.findViewById(R.id.header_right_layout).performClick();
        list.findViewById(R.id.label_secondary).performClick();
        chooseOption(list, "讲座");
        // The primary tab cancels the open filter here: the option list is gone and all four rows
        // remain.
        list.findViewById(R.id.primary_tab).performClick();
        AppRun.settle();

        assertEquals(null, list.findViewById(R.id.options_list));
        assertEquals(4, rows(list).size());
    }

    @Test
    public void pullUpLoadsTheNextPage() throws Exception {
        JSONArray activities = server.data().records("activities");
        int seeded = activities.length();
        // Nine extra activities of type 5, with end times 1 to 9, bring the total to 13. The first
        // load shows ten rows and page 2 adds the other three.
        for (int i = 1; i <= 9; i++) {
            activities.put(new JSONObject().put("RESOURCE_ID", "9" + i).put("EVENTS_NAME", "社团招新" + i)
                    .put("EVENTS_TYPE", "5").put("EVENTS_END_TIME", new JSONObject().put("time", i)));
        }
        try {
            ActivitiesMainListActivity list = openList();
            assertEquals(10, rows(list).size());

            // a pull while the server is down fails; the next one still loads page 2
            int port = server.port();
            server.stop();
            try {
                pull(list, -1);
            } finally {
                // Listening again on the same port in finally keeps the server reachable for the
                // rest of the class, even if the pull throws.
                server.listen(port);
            }
            assertEquals(10, rows(list).size());
            pull(list, -1);
            assertEquals(13, rows(list).size());
            // The record added last ends up in the last row.
            assertEquals("社团招新9", rows(list).get(12));
        } finally {
            // Removing every record from the seeded count onward leaves the shared list as it was
            // for the other tests.
            while (activities.length() > seeded) {
                activities.remove(seeded);
            }
        }
    }

    @Test
    public void pullDownOnMyActivitiesShowsOneJoinedMeanwhile() throws Exception {
        ActivitiesMainListActivity list = openList();
        list.findViewById(R.id.tab_joined).performClick();
        JSONArray members = server.data().records("activityMembers");
        // A join record for the seeded user's uuid on resource 304 is added after the list is
        // already open, so only the pull-down refresh can bring it in.
        members.put(new JSONObject().put("RESOURCE_ID", "304").put("USER_ID", "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01")
                .put("KIND", "join"));
        try {
            pull(list, 1);
            assertEquals(Arrays.asList("秋季校园歌手大赛", "人工智能前沿讲座", "校园风光摄影展", "敬老院志愿服务"),
                    rows(list));
        } finally {
            // Drops the added record, the last in the list, so later tests see only the seeded
            // members.
            members.remove(members.length() - 1);
        }
    }

    @Test
    public void detailShowsTheActivity() {
        Activity detail = openDetail(openList(), "秋季校园歌手大赛");

        List<String> texts = AppRun.visibleTexts(detail);
        // The failure message lists every visible text, which shows what the screen held when an
        // expected text is missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("秋季校园歌手大赛", "【演出】",
                "十强选手同台演唱，现场投票选出冠军。", "1人要参加", "1人感兴趣")));
        assertEquals("大学生活动中心", text(detail, R.id.activity_detail_location_text));
        assertEquals("校团委", text(detail, R.id.activity_detail_organizer_text));
    }

    @Test
    public void commentIsPostedAndShownUnderTheActivity() throws Exception {
        Activity detail = openDetail(openList(), "人工智能前沿讲座");
        detail.findViewById(R.id.activity_detail_join_layout).performClick();
        // The intent is kept because the post screen's result is handed back with it later.
        Intent postIntent = AppRun.nextStarted();
        Activity post = AppRun.start(postIntent);
        ((EditText) post.findViewById(R.id.friend_post_content)).setText("讲得很好，期待下一期");
        // The header's right button sends the comment; settling lets the request finish before the
        // server data is checked.
        post.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        JSONObject stored = server.data().find("comments", "MODULE_PK_ID", "302");
        assertEquals("讲得很好，期待下一期", stored.getString("COMMENT_TEXT"));
        assertEquals("评论发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        // The detail and post screens run under separate controllers, so the post screen's result
        // code is delivered to the detail by hand, as if the post screen had returned.
        shadowOf(detail).receiveResult(postIntent, shadowOf(post).getResultCode(), null);
        AppRun.settle();

        assertEquals("1条评论", text(detail, R.id.comment_List_header_text));
        View row = ((LinearLayout) detail.findViewById(R.id.comment_layout)).getChildAt(0);
        assertEquals("我", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().endsWith("分钟前"));
        assertEquals("讲得很好，期待下一期", ((TextView) row.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        Activity detail = openDetail(openList(), "敬老院志愿服务");
        detail.findViewById(R.id.activity_detail_join_layout).performClick();
        Activity post = AppRun.start(AppRun.nextStarted());
        // Sending with the content box left empty must show a prompt and store nothing.
        post.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.data().find("comments", "MODULE_PK_ID", "304"));
    }

    /** The list, opened with the intent the home tile builds. */
    private static ActivitiesMainListActivity openList() {
        return (ActivitiesMainListActivity) AppRun.start(
                new Intent().setClass(RuntimeEnvironment.getApplication(), ActivitiesMainListActivity.class));
    }

    /** Taps the row of the shown page with that name and opens the detail it asks for. */
    private static Activity openDetail(ActivitiesMainListActivity list, String name) {
        ListView rows = (ListView) shownPage(list).findViewById(R.id.app_center_recommend_list);
        int position = rows(list).indexOf(name);
        // No view is passed, so the list's item listener gets only the position and the id.
        rows.performItemClick(null, position, position);
        return AppRun.start(AppRun.nextStarted());
    }

    /** The names in the rows of the page the pager shows. */
    private static List<String> rows(Activity list) {
        ListView rows = (ListView) shownPage((ActivitiesMainListActivity) list)
                .findViewById(R.id.app_center_recommend_list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // getView with no recycled view builds every row of the adapter, not only those on
            // screen; rows without a title view are skipped.
            TextView title = (TextView) rows.getAdapter().getView(i, null, rows)
                    .findViewById(R.id.activity_item_title);
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    private static View shownPage(ActivitiesMainListActivity list) {
        // Laying out the pager at 480 by 700 puts the current page at left 0 and its neighbours a
        // page width away, so the shown page is the child at left 0.
        list.pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.pager.layout(0, 0, 480, 700);
        for (int i = 0; i < list.pager.getChildCount(); i++) {
            if (list.pager.getChildAt(i).getLeft() == 0) {
                return list.pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Taps the option of the open filter panel with that text. */
    private static void chooseOption(Activity list, String option) {
        ListView options = (ListView) list.findViewById(R.id.options_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            if (option.equals(((TextView) row.findViewById(R.id.label_text)).getText().toString())) {
                // Each row whose label matches is clicked; the rows are fresh views built by the
                // adapter.
                row.performClick();
            }
        }
    }

    /** Drags the shown page's list down (direction 1) or up (-1) by a long way and lets go. */
    private static void pull(ActivitiesMainListActivity list, int direction) {
        View refresh = shownPage(list).findViewById(R.id.app_center_recommend_refresh_view);
        ListView rows = (ListView) refresh.findViewById(R.id.app_center_recommend_list);
        if (direction < 0) {
            // Before a pull-up, the list is moved to its last row and laid out again, so the drag
            // starts at the end of the list.
            rows.setSelection(rows.getCount() - 1);
            shownPage(list);
        }
        long start = SystemClock.uptimeMillis();
        // Pulls down start near the top at y 100 and pulls up near the bottom at y 600. Twenty
        // moves of 25px and a release 500px away make a long drag; for example, a pull-up ends at
        // y 100.
        float y = direction > 0 ? 100 : 600;
        refresh.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 200, y, 0));
        for (int i = 1; i <= 20; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, 200,
                    y + direction * i * 25, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(start, start + 300, MotionEvent.ACTION_UP, 200,
                y + direction * 500, 0));
        // Waits for any load the release started to finish before the rows are read.
        AppRun.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
