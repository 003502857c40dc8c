/*
 * Drives the home activity end to end under Robolectric: each test stores a user through the
 * inherited storeUser, launches through AppRun, then clicks tabs, tiles, dialog buttons and keys,
 * calling AppRun.settle after most actions so the work they post has finished before any
 * assertion. Small helpers read the screen back: shown finds the single visible content child,
 * while tileIds, labels and text read adapters and views by id. Many assertions also read
 * server.data(), the records held by the inherited server field, so a UI action is checked both on
 * screen and in the stored data. AppRun.nextStarted works as a queue of started intents, which
 * home empties before each launch.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.pim.PimArticle;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.service.PullService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.MyAppsGridView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.CourseListView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.ExpandableMenuView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.FilterOption;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.MapLayout;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.NewsDetailView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.NoticeListView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.WebLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen and what it opens, from the start against the campus stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends CampusJobs {

    /**
     * Expected SEND_UID of the reply stored in inboxOpensAThreadAndAReplyIsStored, compared as an
     * opaque id.
     */
    private static final String LI_MING = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01";

    /** Logs the user in and starts from Splash: the home screen. */
    static NewHomeActivity home(String idNumber) throws Exception {
        // Empties the queue until nextStarted returns null, so a later nextStarted in the same
        // test sees only intents started after this launch; without it,
        // eachBuiltInTileOpensItsScreen could read an intent left by Splash or an earlier home
        // call.
        while (AppRun.nextStarted() != null) {
            // earlier screens' requests are not this run's
        }
        // The user is stored before the launch because the launched screens read it; the cast on
        // the next line fails with a ClassCastException if AppRun.launch returns any activity
        // other than the home screen.
        storeUser(idNumber);
        return (NewHomeActivity) AppRun.launch(Splash.class);
    }

    /** Taps the button of the latest dialog. */
    private static void press(int button) {
        // getLatestAlertDialog returns only the newest dialog, so when press is called twice in a
        // row the second call acts on whichever dialog the first click left on top.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppRun.settle();
    }

    /** The apps tab's grid. */
    private static GridView grid(NewHomeActivity home) {
        // Clicking the apps tab first makes the grid current from any screen, and settling lets
        // its adapter reload before the grid is read.
        home.appsTabLayout.performClick();
        AppRun.settle();
        return (GridView) home.appGridView2.findViewById(R.id.my_app_center_home_grid_View);
    }

    private static List<String> tileIds(GridView grid) {
        List<String> ids = new ArrayList<String>();
        // Stops one short of getCount, so the last adapter item is left out;
        // movedTilesKeepTheirPlaceAfterARestartPerUser treats that last position as the app center
        // tile. With a count of 9, ids holds the id2 of positions 0 to 7, and an index in ids
        // equals the adapter position.
        for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
            ids.add(((AppItem) grid.getAdapter().getItem(i)).id2);
        }
        return ids;
    }

    /** Taps the tile of that id2 on the apps tab. */
    private static void tap(NewHomeActivity home, String id2) {
        GridView grid = grid(home);
        // indexOf gives -1 when the id is not on the grid, so callers must only tap ids the grid
        // shows.
        int position = tileIds(grid).indexOf(id2);
        // No row view is passed; the id argument is the position, as the adapter's row ids are not
        // read here.
        grid.performItemClick(null, position, position);
        AppRun.settle();
    }

    /** The one child of the content area that is shown. */
    private static View shown(NewHomeActivity home) {
        View top = null;
        for (int i = 0; i < home.contentLayout.getChildCount(); i++) {
            if (home.contentLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Fails the test as soon as a second visible child is found, so shown also proves
                // that at most one child is visible; it returns null when none is.
                assertNull(top);
                top = home.contentLayout.getChildAt(i);
            }
        }
        return top;
    }

    /** Lets the app's delayed messages (the notice list's first load, 100 ms) run. */
    private static void later() {
        // idleFor moves the main looper clock forward by 100 ms, running messages posted with
        // delays up to that; settle then finishes the work those messages start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.settle();
    }

    private static void back(NewHomeActivity home) {
        // Back here is the header's left button, not the system back key, which other tests send
        // separately.
        home.title.findViewById(R.id.header_left_layout).performClick();
        AppRun.settle();
    }

    private static String title(NewHomeActivity home) {
        return text(home.title, R.id.user_nickname_text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchTheirViewsAndBackExits() throws Exception {
        NewHomeActivity home = home("20120101");
        assertEquals(home.headerView, shown(home));
        home.quanziTabLayout.performClick();
        AppRun.settle();
        assertTrue(shown(home) instanceof CourseListView);
        assertEquals("圈子", title(home));
        // On the circle tab the header's right button opens the expandable menu; onBackPressed
        // then closes only the menu and returns to the course list.
        home.title.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();
        assertTrue(shown(home) instanceof ExpandableMenuView);
        home.onBackPressed();
        assertTrue(shown(home) instanceof CourseListView);
        // No settle follows these tab clicks, so the switch of view and title must happen inside
        // the click itself.
        home.appsTabLayout.performClick();
        assertTrue(shown(home) instanceof MyAppsGridView);
        assertEquals("我的应用", title(home));
        home.settingsTabLayout.performClick();
        assertEquals(home.userSettingView, shown(home));
        home.messageTabLayout.performClick();
        assertEquals(home.headerView, shown(home));
        assertEquals("消息中心", title(home));

        // The first back key only shows the toast and leaves the activity running; the second one
        // finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void headerCountsTheRemindersAndATabListsThem() throws Exception {
        NewHomeActivity home = home("20120101");
        // Each header count comes before its label, so for this user the first tab holds 2 items,
        // which the list opened from it then shows as two rows; only the first nine texts are
        // compared.
        assertEquals(Arrays.asList("消息中心", "2", "待办事宜", "0", "请求", "1", "提醒", "1", "@我的"),
                AppRun.visibleTexts(home).subList(0, 9));
        home.findViewById(R.id.my_app_progress_item_tab_0).performClick();
        AppRun.settle();

        assertEquals("待办事宜", title(home));
        ListView list = (ListView) home.pagedListView.findViewById(R.id.lvHotbrands);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, so row text can be read without
        // laying out the list.
        assertEquals("图书馆：图书即将到期", text(list.getAdapter().getView(0, null, list), R.id.remind_text));
        assertEquals("张建国提醒您：实验报告待提交", text(list.getAdapter().getView(1, null, list), R.id.remind_text));
        back(home);
        assertEquals(home.headerView, shown(home));
    }

    /** The row of the reminder list whose text holds who. */
    private static View requestRow(ListView list, String who) {
        // Builds each row in turn and returns the first whose reminder text contains who, also
        // asserting that its accept and ignore bar is visible; with no match the test fails with
        // an error naming who.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.remind_text).contains(who)) {
                assertEquals(View.VISIBLE, row.findViewById(R.id.remind_button_bar).getVisibility());
                return row;
            }
        }
        throw new AssertionError("no request of " + who);
    }

    @Test
    public void friendRequestRemindersAreAcceptedAndIgnored() throws Exception {
        NewHomeActivity home = home("t0301");
        // This user's request tab counts 2, the two requests handled below.
        assertEquals("2", text(home.headerView, R.id.my_app_progress_item_count_1));
        home.findViewById(R.id.my_app_progress_item_tab_1).performClick();
        AppRun.settle();
        ListView list = (ListView) home.pagedListView.findViewById(R.id.lvHotbrands);

        requestRow(list, "孙悦").findViewById(R.id.remind_accept_button).performClick();
        AppRun.settle();
        assertEquals("同意好友请求成功", ShadowToast.getTextOfLatestToast());
        // Accepting deletes request record 1 and adds a friends record; only the side owned by the
        // accepting user is checked.
        assertNull(server.data().find("friendRequests", "RESOURCE_ID", "1"));
        assertTrue(server.data().findAll("friends", "OWNER_ID", "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a03").stream()
                .anyMatch(side -> side.optString("FRIEND_ID").equals("3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a14")));

        requestRow(list, "刘洋").findViewById(R.id.remind_ignore_button).performClick();
        AppRun.settle();
        assertEquals("忽略好友请求成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.data().find("friendRequests", "RESOURCE_ID", "2"));
        // After both requests are handled the adapter still has one row, but that row has no
        // remind_text view, so it is not a reminder row.
        assertEquals(1, list.getAdapter().getCount());
        assertNull(list.getAdapter().getView(0, null, list).findViewById(R.id.remind_text));
    }

    @Test
    public void noticeListPagesAndFilters() throws Exception {
        NewHomeActivity home = home("20120101");
        tap(home, "noticeLocalApp");
        assertTrue(shown(home) instanceof NoticeListView);
        // The first page loads on a delayed message, so the list would still be empty without
        // later.
        later();
        ListView list = (ListView) home.noticeListView.findViewById(R.id.listview);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("暑期宿舍安排", ((PimArticle) list.getAdapter().getItem(0)).title);
        // The first page held 10 notices; loading more appends one, giving 11, with the new notice
        // at index 10.
        home.noticeListView.onLoadMore();
        AppRun.settle();
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("期末考试安排", ((PimArticle) list.getAdapter().getItem(10)).title);

        // Opens the filter panel, which lists category options first; clicking row 3 selects the
        // fourth category.
        home.title.findViewById(R.id.header_right_layout).performClick();
        ListView options = (ListView) home.noticeListView.findViewById(R.id.art_detail_listView);
        assertEquals(Arrays.asList("全部", "教务通知", "学工通知", "后勤通知"), labels(options));
        options.getAdapter().getView(3, null, options).performClick();
        // The department tab reuses the same options list, now with department labels, before
        // confirm applies the filter.
        home.noticeListView.findViewById(R.id.filter_dept_tab).performClick();
        assertEquals(Arrays.asList("全部", "教务处", "学生工作处", "后勤处"), labels(options));
        home.noticeListView.findViewById(R.id.filter_confirm_button).performClick();
        AppRun.settle();
        // Confirming reloads the list with only matching notices (4 here) and removes the filter
        // panel, so its confirm button is no longer found.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("停水通知", ((PimArticle) list.getAdapter().getItem(3)).title);
        assertNull(home.noticeListView.findViewById(R.id.filter_confirm_button));
    }

    private static List<String> labels(ListView options) {
        // Reads the label of each FilterOption in adapter order, so the test compares both content
        // and order of the options.
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            labels.add(((FilterOption) options.getAdapter().getItem(i)).label);
        }
        return labels;
    }

    @Test
    public void noticeOpensItsDetailAndBackReturns() throws Exception {
        NewHomeActivity home = home("20120101");
        tap(home, "noticeLocalApp");
        later();
        ((ListView) home.noticeListView.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        AppRun.settle();

        assertTrue(shown(home) instanceof NewsDetailView);
        assertTrue(AppRun.visibleTexts(home).containsAll(Arrays.asList("通知详情", "暑期宿舍安排", "来自：后勤处")));
        // The detail body goes in through loadDataWithBaseURL, so the HTML is read from the
        // shadow's last load rather than a URL.
        String page = shadowOf((WebView) home.newsDetailView.findViewById(R.id.web_view))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(page.startsWith("<p>暑期宿舍安排：详情请见附件"));
        assertTrue(page.contains("<a href=\"http://campus.example/dcp/pim/111/rooms.xls\">宿舍安排表.xls</a>"));
        // Opening the detail raises the stored view count of notice 111 to 1, held as a string
        // field.
        assertEquals("1", server.data().find("pimArticles", "RESOURCE_ID", "111").getString("VIEW_COUNT"));
        back(home);
        assertEquals(home.noticeListView, shown(home));
        // Back removes the detail view from the content area instead of hiding it, so indexOfChild
        // returns -1.
        assertEquals(-1, home.contentLayout.indexOfChild(home.newsDetailView));
    }

    @Test
    public void eachBuiltInTileOpensItsScreen() throws Exception {
        NewHomeActivity home = home("20120101");
        // Each pair gives a tile id2 and the simple name of the activity it should start, in the
        // package of NewHomeActivity.
        String[][] tiles = { { "xiangceLocalApp", "AlbumPersonalListActivity" },
                { "officeMailLocalApp", "OfficeMailListActivity" }, { "huodongLocalApp", "ActivitiesMainListActivity" },
                { "lostLocalApp", "LostAllListActivity" }, { "calendarLocalApp", "ArrangeActivity" },
                { "personalLocalApp", "QuanziDetailMyselfActivity" }, { "friendLocalApp", "FriendGroupListActivity" } };
        for (String[] tile : tiles) {
            tap(home, tile[0]);
            // nextStarted takes one intent from the queue per tap; the tile id is the assertion
            // message, naming the tile that failed.
            assertEquals(tile[0], NewHomeActivity.class.getPackage().getName() + "." + tile[1],
                    AppRun.nextStarted().getComponent().getClassName());
        }
        // This user's grid does not offer the OA tile.
        assertTrue(!tileIds(grid(home)).contains("oaLocalApp"));
    }

    @Test
    public void schoolIntroAndCampusMapOpenAndNavigate() throws Exception {
        NewHomeActivity home = home("20120101");
        tap(home, "schoolLocalApp");
        assertTrue(shown(home) instanceof WebLayout);
        // The school tile loads a fixed page into the WebView inside the content area.
        assertEquals("http://baike.baidu.com/view/2553197.htm?fr=aladdin",
                shadowOf((WebView) home.contentLayout.findViewById(R.id.web_view)).getLastLoadedUrl());
        back(home);
        assertTrue(shown(home) instanceof MyAppsGridView);

        tap(home, "mapLocalApp");
        assertTrue(shown(home) instanceof MapLayout);
        assertTrue(AppRun.visibleTexts(home).containsAll(Arrays.asList("校园交通", "示例大学", "示例地址")));
        home.findViewById(R.id.map_info_panel).performClick();
        // Tapping the map's info panel starts an ACTION_VIEW intent with a geo URI, handing
        // navigation to another app.
        Intent navigate = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertEquals("geo", navigate.getData().getScheme());
        // The system back key leaves the map for the grid, just as the header back button leaves
        // the web page.
        home.onBackPressed();
        assertTrue(shown(home) instanceof MyAppsGridView);
    }

    @Test
    public void movedTilesKeepTheirPlaceAfterARestartPerUser() throws Exception {
        NewHomeActivity home = home("20120101");
        GridView grid = grid(home);
        List<String> before = tileIds(grid);
        // A long click opens the tile's dialog; the expected list below shows that neutral then
        // positive moves the tile at 1 to 0, and neutral twice moves the tile at 4 to 5.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        press(DialogInterface.BUTTON_NEUTRAL);
        press(DialogInterface.BUTTON_POSITIVE);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 4, 4);
        press(DialogInterface.BUTTON_NEUTRAL);
        press(DialogInterface.BUTTON_NEUTRAL);
        List<String> moved = new ArrayList<String>(before);
        // Expected order built by swapping neighbours: before [a,b,c,d,e,f] becomes [b,a,c,d,f,e].
        moved.add(0, moved.remove(1));
        moved.add(5, moved.remove(4));
        assertEquals(moved, tileIds(grid));

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // Positive on the first tile asks for removal, which a built-in app refuses with a toast.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("内置应用无法删除", ShadowToast.getTextOfLatestToast());
        // The last adapter position is the app center tile, which cannot be moved; the order stays
        // as it was.
        int center = grid.getAdapter().getCount() - 1;
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, center, center);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("应用中心无法调整位置", ShadowToast.getTextOfLatestToast());
        assertEquals(moved, tileIds(grid));

        // A new launch for the same user restores the moved order, while another user still sees
        // the original one, so the order is saved per user.
        assertEquals(moved, tileIds(grid(home("20120101"))));
        assertEquals(before, tileIds(grid(home("20120102"))));
    }

    @Test
    public void pathButtonCoversTheTabsUntilBack() throws Exception {
        NewHomeActivity home = home("20120101");
        // The composer's last child toggles the path menu; opening it sets menuOpen, puts the
        // overlay on top of the content, disables the tabs and shows the first composer child.
        home.composer.getChildAt(home.composer.getChildCount() - 1).performClick();
        assertTrue(home.menuOpen);
        assertEquals(home.overlayView, home.contentLayout.getChildAt(home.contentLayout.getChildCount() - 1));
        assertFalse(home.appsTabLayout.isEnabled());
        assertEquals(View.VISIBLE, home.composer.getChildAt(0).getVisibility());

        // A full down and up pair goes through dispatchKeyEvent; the menu closes, the tabs come
        // back and the activity stays open, so this back press is taken by the menu.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(home.menuOpen);
        assertTrue(home.appsTabLayout.isEnabled());
        assertEquals(View.GONE, home.composer.getChildAt(0).getVisibility());
        assertEquals(home.headerView, shown(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void inboxOpensAThreadAndAReplyIsStored() throws Exception {
        // The title is given an ampersand before launch, so the test checks that it shows and is
        // sent back unchanged.
        server.data().find("messages", "MSG_ID", "311").put("TITLE", "周末讨论&读书");
        NewHomeActivity home = home("20120101");
        // the inbox tile, on the grid as the app center puts a tile there
        AppItem app = new AppItem();
        // The inbox tile is not on the grid by default; it is saved and appended to this user's
        // app list, and tap's switch to the apps tab then shows it.
        app.id2 = "zhanneiLocalApp";
        app.type = "localApp";
        AppStorage.saveApp(app);
        List<AppItem> apps = AppStorage.getApps("20120101");
        apps.add(app);
        AppStorage.saveApps(apps, "20120101");
        tap(home, "zhanneiLocalApp");
        ListView inbox = (ListView) home.inboxListView.findViewById(R.id.lvHotbrands);
        assertEquals(2, inbox.getAdapter().getCount());
        assertTrue(AppRun.visibleTexts(home).containsAll(Arrays.asList("站内信", "张建国", "作业提交", "王芳", "周末讨论&读书")));
        inbox.performItemClick(null, 1, 1);
        AppRun.settle();
        ListView thread = (ListView) home.messageListView.findViewById(R.id.art_detail_listView);
        assertEquals("王芳:\u00a0周六下午图书馆见？", text(thread.getAdapter().getView(1, null, thread), R.id.content_text));

        thread.performItemClick(null, 1, 1);
        // Clicking a thread row starts the reply screen for a result; AppRun.start then runs that
        // intent as a real activity.
        Intent reply = shadowOf(home).getNextStartedActivityForResult().intent;
        PostMessageActivity post = (PostMessageActivity) AppRun.start(reply);
        // Record count before sending; with empty content the send only shows a toast and stores
        // nothing.
        int stored = server.data().records("messages").length();
        post.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, server.data().records("messages").length());

        ((EditText) post.findViewById(R.id.layout_message_send_content_input)).setText("好的，周六见(带上笔记&书)");
        post.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        // The reply is appended, so it sits at index stored; it carries the thread and message
        // ids, both user ids, the unchanged title and the typed content.
        JSONObject sent = server.data().records("messages").getJSONObject(stored);
        assertEquals(Arrays.asList("301", "311", LI_MING, "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a02", "周末讨论&读书", "好的，周六见(带上笔记&书)"),
                Arrays.asList(sent.getString("RESOURCE_ID"), sent.getString("REPLY_ID"), sent.getString("SEND_UID"),
                        sent.getString("RECEIVE_UID"), sent.getString("TITLE"), sent.getString("CONTENT")));

        // Reloading the thread shows the reply as a third row, prefixed with the current user's
        // label.
        home.messageListView.onLoad();
        AppRun.settle();
        assertEquals("我:\u00a0好的，周六见(带上笔记&书)", text(thread.getAdapter().getView(2, null, thread), R.id.content_text));
        back(home);
        assertEquals(home.inboxListView, shown(home));
    }

    @Test
    public void replyToAMessageGoneFromTheServerFails() throws Exception {
        storeUser("20120101");
        // Message 319 is not on the server, so sending this reply fails: a toast, the activity
        // stays open and no record is added.
        Intent reply = new Intent(RuntimeEnvironment.getApplication(), PostMessageActivity.class).putExtra("type", 2)
                .putExtra("resourceID", "309").putExtra("messageID", "319").putExtra("title", "旧信")
                .putExtra("friend_id", "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a02").putExtra("friend_name", "王芳");
        PostMessageActivity post = (PostMessageActivity) AppRun.start(reply);
        int stored = server.data().records("messages").length();
        ((EditText) post.findViewById(R.id.layout_message_send_content_input)).setText("还在吗");
        post.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        assertEquals("回复失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        assertEquals(stored, server.data().records("messages").length());
    }

    @Test
    public void pullServiceNotifiesAndStops() throws Exception {
        storeUser("20120101");
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.v6.ydszxy.hangke.appcenter.START_PULL_MESSAGE").setPackage(app.getPackageName());
        // The service is created and started with flags 0 and start id 1, carrying the login and
        // user ids the pull needs.
        PullService service = Robolectric.buildService(PullService.class,
                new Intent(start).putExtra("loginid", "20120101").putExtra("uid", "20120101")).create().startCommand(0, 1).get();
        AppRun.settle();
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notices).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新通知", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("期末考试安排已发布", shadowOf(shown.get(0)).getContentText());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Besides the notification, a pull schedules an alarm for the next one.
        assertTrue(shadowOf(alarms).getNextScheduledAlarm() != null);

        // The notification's PendingIntent holds the intent it will start; starting it opens the
        // home screen on the app list.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        NewHomeActivity home = (NewHomeActivity) AppRun.start(open);
        assertEquals("应用列表", title(home));
        assertEquals(home.appListView, shown(home));

        // A second pull for another user replaces the notification instead of adding one: the
        // count stays 1 and the text shows 2 unhandled items.
        service.onStartCommand(new Intent(start).putExtra("uid", "20120102"), 0, 2);
        AppRun.settle();
        shown = shadowOf(notices).getAllNotifications();
        assertEquals("您有2条未处理信息", shadowOf(shown.get(0)).getContentText());
        assertEquals(1, shown.size());

        // setAction changes start itself; the stop action cancels the scheduled alarm, so none is
        // left.
        service.onStartCommand(start.setAction("com.v6.ydszxy.hangke.appcenter.STOP_PULL_MESSAGE"), 0, 3);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
