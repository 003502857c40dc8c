/*
 * Drives the circles screens end to end under Robolectric. Each test starts activities through
 * AppRun, clicks views, calls AppRun.settle so queued work runs, and then reads back the visible
 * texts or the server's stored data. The helpers find rows by the text they show: texts and
 * collect walk a view tree for its visible TextView strings, rows and row read a page's content
 * layout after its header, and feedRow asks the circles tab's ListView adapter at each position.
 * comment makes the whole round trip: it taps a view, follows to the form, types, sends, and hands
 * the form's result back to the page. newCircle seeds the server before it switches user and opens
 * the page, so the page's first load already sees the data.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.campus.CommentMethods;

/**
 * Circles, the fresh feed, comments and replies: the circles tab and its circle list, a circle's
 * page, a friend's page and my page. Seeded: circle 301 (unit: 李明, 张建国), circle 302 (group:
 * 李明, 王芳); talks, blogs, albums and photos of their sections; in "fresh" status updates 41 (王芳)
 * and 42 (李明), 王芳's microblog 43 and vote 44. Each test touches its own items or circles.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest extends CampusJobs {

    /**
     * Opaque user ids that match the seeded records. LI is the author of the extra status in
     * feedTextShowsEachOfItsPictures and the FRIEND_USER_ID expected on a stored reply. WANG is
     * the author of every talk built by talk(), and T is the member that newCircle adds.
     */
    private static final String LI = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01";
    private static final String WANG = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a02";
    private static final String T = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a03";

    @Before
    public void logIn() {
        // Runs before every test, so each test starts logged in under the same id number; a test
        // that needs another user calls storeUser again before it opens any screen.
        storeUser("20120101");
    }

    /** The home screen's circles tab, then its title's "列表" button: the circle list. */
    private static ExpandableListView circleList() {
        Activity home = AppRun.launch(Splash.class);
        // settle after each click runs the work the click queued, so the next findViewById sees
        // the screen that the click produced.
        home.findViewById(R.id.rlQuanzi).performClick();
        AppRun.settle();
        // The title bar's right button opens the grouped circle list in the same home activity, so
        // the list is looked up on home.
        home.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();
        return (ExpandableListView) home.findViewById(R.id.grouped_menu_list);
    }

    /** Taps the child row of the circle list whose text is name, and starts what it opens. */
    private static Activity tapChild(ExpandableListView list, String name) {
        // Only rows the ExpandableListView has laid out are searched, so the group that holds the
        // child must already be expanded. A row without a grouped_child_row view is skipped even
        // when its text matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(name) && row.findViewById(R.id.grouped_child_row) != null) {
                row.findViewById(R.id.grouped_child_row).performClick();
                return follow();
            }
        }
        // The failure message holds every visible text of the list, which shows what was there
        // instead.
        throw new AssertionError(name + " not in " + texts(list));
    }

    /** The intent NewHomeActivity.openQuanziDetail builds. */
    private static QuanziDetailMainActivity openCircle(String id, String name, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuanziDetailMainActivity.class);
        // The extras are keyed quanzi_id, quanzi_name and get_user_type; every call here passes
        // "2", the same value newCircle stores as CIRCLE_TYPE.
        intent.putExtra("quanzi_id", id).putExtra("quanzi_name", name).putExtra("get_user_type", type);
        return (QuanziDetailMainActivity) AppRun.start(intent);
    }

    private static Activity follow() {
        // Robolectric records the intents that clicks start but does not launch them, so the
        // recorded intent is started here. Asserting on it first makes a tap that opened nothing
        // fail with a clear message.
        Intent next = AppRun.nextStarted();
        assertTrue("an activity was started", next != null);
        return AppRun.start(next);
    }

    /** The feed rows of a page's content layout (its first child is the header). */
    private static List<View> rows(Activity page, int contentId) {
        ViewGroup content = (ViewGroup) page.findViewById(contentId);
        List<View> rows = new ArrayList<View>();
        // Starts at 1 to skip the header child. With 11 talks, the first page gives 10 rows here,
        // which is what circleFeedPagesOnPullUpAndRefreshesOnPullDown expects.
        for (int i = 1; i < content.getChildCount(); i++) {
            rows.add(content.getChildAt(i));
        }
        return rows;
    }

    /** The first feed row showing the text. */
    private static View row(Activity page, int contentId, String text) {
        // Matching compares whole TextView strings with equals, not substrings, so the expected
        // text must be a view's full text.
        for (View row : rows(page, contentId)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not in the feed");
    }

    /** The position of the circles tab's feed row showing the text. */
    private static int feedRow(ListView feed, String text) {
        // getView with a null convertView builds a fresh row for each position, so items outside
        // the on-screen window are found too. The returned index is an adapter position and holds
        // only until the adapter's data changes.
        for (int i = 0; i < feed.getAdapter().getCount(); i++) {
            if (texts(feed.getAdapter().getView(i, null, feed)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in the feed");
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so only what a
        // user could see is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Non-breaking spaces become plain spaces, so expected strings can be written with
            // ordinary spaces.
            texts.add(((TextView) view).getText().toString().replace('\u00a0', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the view, types the text in the comment form it opens and sends; the page gets the result. */
    private static void comment(Activity page, View tapped, String text) {
        // The tap must start the comment form; follow fails if nothing was started.
        tapped.performClick();
        Activity form = follow();
        ((EditText) form.findViewById(R.id.friend_post_content)).setText(text);
        form.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();
        // Sending must close the form, so a form that validation kept open stops the test here.
        assertTrue(form.isFinishing());
        // Results are not passed between activities by themselves in this setup. The page's
        // pending request intent and the form's result code are therefore handed to the page by
        // hand, with null data.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), null);
        AppRun.settle();
    }

    /** A group circle of 张建国 with that many talks, "话题0" the newest; opened as 张建国. */
    private static QuanziDetailMainActivity newCircle(String id, int talks) throws Exception {
        // The circle, its single member and the talks are stored before storeUser and openCircle,
        // so the page's first load already finds them.
        server.data().add("circles", new JSONObject().put("CIRCLE_ID", id).put("CIRCLE_NAME", "读书会").put("CIRCLE_TYPE", "2"));
        server.data().add("circleMembers", new JSONObject().put("CIRCLE_ID", id).put("USER_ID", T));
        for (int i = 0; i < talks; i++) {
            // Each talk is one minute older than the one before: talk 0 gets 1700000000000 ms and
            // talk 10 gets 1700000000000 - 600000. Newest-first order therefore puts 话题0 at the
            // top, and the ids run from id-0 upward.
            server.data().add("talks", talk(id + "-" + i, id, "话题" + i, 1700000000000L - i * 60000));
        }
        // Switches the logged-in user to the circle's member, which replaces the @Before login for
        // the rest of the test.
        storeUser("t0301");
        return openCircle(id, "读书会", "2");
    }

    /**
     * CREATE_TIME is stored as a nested object whose time field is in milliseconds.
     */
    private static JSONObject talk(String id, String circleId, String title, long time) throws Exception {
        return new JSONObject().put("RESOURCE_ID", id).put("CIRCLE_ID", circleId).put("TALK_USER_ID", WANG)
                .put("TALK_TITLE", title).put("CREATE_TIME", new JSONObject().put("time", time));
    }

    // ---- jobs

    @Test
    public void circlesTabShowsMyCirclesFeedAndOpensItsItems() {
        Activity home = AppRun.launch(Splash.class);
        home.findViewById(R.id.rlQuanzi).performClick();
        AppRun.settle();
        ListView feed = (ListView) home.findViewById(R.id.listview);
        // a friend's status, then the talk of my unit circle (newest first, after any added meanwhile)
        int status = feedRow(feed, "今天的英语角来了好多新同学！");
        // The talk must come directly after the status, so the feed mixes both kinds of item in a
        // single time order.
        assertEquals(status + 1, feedRow(feed, "期末复习安排"));
        View first = feed.getAdapter().getView(status, null, feed);
        View second = feed.getAdapter().getView(status + 1, null, feed);
        // A status row shows the author, a date and the action label as separate texts.
        assertTrue(texts(first).containsAll(List.of("王芳", "2024-05-19", "更新了状态")));

        second.findViewById(R.id.feed_item_layout).performClick();
        Intent talk = AppRun.nextStarted();
        assertEquals(BlogDetailActivity.class.getName(), talk.getComponent().getClassName());
        // The talk row passes its own resource id and its circle's id to the detail screen as
        // string extras.
        assertEquals("21", talk.getStringExtra("resource_id"));
        assertEquals("301", talk.getStringExtra("circle_id"));

        // The first comment reloads the feed, so second is stale and must be built again, by
        // position of its text, before the next tap.
        comment(home, second.findViewById(R.id.comment_entry_layout), "老师辛苦了");
        second = feed.getAdapter().getView(feedRow(feed, "期末复习安排"), null, feed);
        // Tapping the first comment's area adds a second comment. Both then show in the row as the
        // commenter, a colon and the text.
        comment(home, second.findViewById(R.id.feed_comment1_layout), "同感");
        assertTrue(texts(feed.getAdapter().getView(feedRow(feed, "期末复习安排"), null, feed))
                .containsAll(List.of("李明:老师辛苦了", "李明:同感")));

        // first was built before the comments, and its avatar click still starts the friend page.
        first.findViewById(R.id.row_image).performClick();
        Activity friend = follow();
        assertEquals(QuanziDetailFriendActivity.class, friend.getClass());
        assertTrue(AppRun.visibleTexts(friend).contains("好友主页"));
    }

    /**
     * NATIVE graphics mode gives bitmaps real pixels, so the two pictures can be told apart by a
     * pixel.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedTextShowsEachOfItsPictures() throws Exception {
        // FRESH_TEXT mixes words with two img tags that point at bundled logo assets, and each tag
        // is expected to become an ImageSpan.
        server.data().add("fresh", new JSONObject().put("FRESH_ID", "45").put("FRESH_TYPE", "state").put("USER_ID", LI)
                .put("FRESH_TEXT", "两张图<img src=\"apps/logo/library.png\"/><img src=\"apps/logo/scores.png\"/>")
                .put("CREATE_DATE", new JSONObject().put("time", 1716200000000L)));
        Activity home = AppRun.launch(Splash.class);
        home.findViewById(R.id.rlQuanzi).performClick();
        AppRun.settle();
        ListView feed = (ListView) home.findViewById(R.id.listview);
        // Each picture stands in the text as U+FFFC, the object replacement character, so the row
        // reads as the words followed by two of them.
        View row = feed.getAdapter().getView(feedRow(feed, "两张图\ufffc\ufffc"), null, feed);
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.feed_content_text)).getText();
        ImageSpan[] pictures = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, pictures.length);
        // Different top-left pixels show that each span holds its own picture, not the same image
        // twice.
        assertNotEquals(((BitmapDrawable) pictures[0].getDrawable()).getBitmap().getPixel(0, 0),
                ((BitmapDrawable) pictures[1].getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void circleListOpensTheCirclePageWithItsFeedAndCategories() {
        ExpandableListView list = circleList();
        assertTrue(texts(list).containsAll(List.of("单位圈子", "计算机科学与技术学院", "群组圈子", "常联系好友")));
        // Group index 1 is expanded so that its children are laid out for tapChild to find.
        list.expandGroup(1);
        AppRun.settle();
        QuanziDetailMainActivity page = (QuanziDetailMainActivity) tapChild(list, "英语角社团");

        List<String> shown = AppRun.visibleTexts(page);
        assertTrue(shown.toString(), shown.containsAll(List.of("圈子主页", "英语角社团", "话题", "相册",
                "英语角本周活动", "上传了1张照片至：我的社团照", "上传了1张照片至：社团活动")));
        // A talk of another circle must not show on this circle's page.
        assertFalse(shown.contains("期末复习安排"));

        GridView categories = (GridView) page.findViewById(R.id.quanzi_detail_item_select_list);
        // Position 0 of the category grid opens the talk list, and position 1 opens the album
        // list.
        categories.performItemClick(null, 0, 0);
        BlogListActivity talks = (BlogListActivity) follow();
        assertTrue(AppRun.visibleTexts(talks).contains("英语角本周活动"));
        categories.performItemClick(null, 1, 1);
        AlbumQuanziListActivity albums = (AlbumQuanziListActivity) follow();
        assertTrue(AppRun.visibleTexts(albums).contains("社团活动"));
    }

    @Test
    public void circleFeedItemsOpenTheirTalkAndAlbum() {
        QuanziDetailMainActivity page = openCircle("302", "英语角社团", "2");
        row(page, R.id.quanzi_main_content_layout, "英语角本周活动")
                .findViewById(R.id.fresh_item_feed_from_layout).performClick();
        Activity talk = follow();
        assertEquals(BlogDetailActivity.class, talk.getClass());
        assertTrue(AppRun.visibleTexts(talk).contains("本周四下午四点在图书馆门前，主题是旅行。"));

        View album = row(page, R.id.quanzi_main_content_layout, "上传了1张照片至：社团活动");
        album.findViewById(R.id.fresh_item_feed_photo_image).performClick();
        Activity photos = follow();
        assertEquals(AlbumPhotoListActivity.class, photos.getClass());
        // The album row passes its album id to the photo list as a string extra.
        assertEquals("104", photos.getIntent().getStringExtra("album_id"));
        assertTrue(AppRun.visibleTexts(photos).contains("1张"));
    }

    @Test
    public void circleFeedPagesOnPullUpAndRefreshesOnPullDown() throws Exception {
        QuanziDetailMainActivity page = newCircle("305", 11);
        // Of the 11 seeded talks, the first page holds 10.
        assertEquals(10, rows(page, R.id.quanzi_main_content_layout).size());

        // onLoadMore is called directly instead of using a pull gesture. The eleventh and oldest
        // talk is then added at the end.
        page.onLoadMore();
        AppRun.settle();
        assertEquals(11, rows(page, R.id.quanzi_main_content_layout).size());
        assertTrue(texts(rows(page, R.id.quanzi_main_content_layout).get(10)).contains("话题10"));

        // The new talk is one minute newer than talk 0, so it sorts first.
        server.data().add("talks", talk("305-new", "305", "新的讨论", 1700000060000L));
        page.onRefresh();
        AppRun.settle();
        // Refreshing drops the loaded second page and goes back to a single page of 10, newest
        // first.
        assertEquals(10, rows(page, R.id.quanzi_main_content_layout).size());
        assertTrue(texts(rows(page, R.id.quanzi_main_content_layout).get(0)).contains("新的讨论"));
    }

    @Test
    public void commentAndRepliesAtThreeLevelsShowUnderTheirParents() throws Exception {
        QuanziDetailMainActivity page = openCircle("302", "英语角社团", "2");
        int content = R.id.quanzi_main_content_layout;
        // The row is found again by its text before each comment because the page rebuilds its
        // feed after each result. The three taps hit different areas of the same row.
        comment(page, row(page, content, "英语角本周活动").findViewById(R.id.item_fresh_feed_content_layout), "我报名");
        comment(page, row(page, content, "英语角本周活动").findViewById(R.id.fresh_item_reply_layout), "欢迎");
        comment(page, row(page, content, "英语角本周活动").findViewById(R.id.fresh_item_like_layout), "谢谢");
        // The row's texts come in a fixed order: author, date, title, body, the comment label, the
        // comments oldest first, and last the total count line.
        assertEquals(List.of("王芳", "2024-05-16", "英语角本周活动", "本周四下午四点在图书馆门前，主题是旅行。", "评论",
                "李明 我报名", "李明 欢迎", "李明 谢谢", "查看所有3条评论"), texts(row(page, content, "英语角本周活动")));

        // After a fourth comment the row lists only the latest three, at indexes 5 to 7, and the
        // first comment drops out.
        comment(page, row(page, content, "英语角本周活动").findViewById(R.id.fresh_item_share_layout), "不客气");
        assertEquals(List.of("李明 欢迎", "李明 谢谢", "李明 不客气"),
                texts(row(page, content, "英语角本周活动")).subList(5, 8));
        // Index 3 of item 23's stored comments holds the 谢谢 reply. It is stored under the talk
        // module key with LI as the friend user id.
        JSONObject reply = CommentMethods.of(server.data(), "23").getJSONObject(3);
        assertEquals("COMMENT_TALK_KEY", reply.getString("MODULE_KEY"));
        assertEquals("谢谢", reply.getString("TITLE"));
        assertEquals(LI, reply.getString("FRIEND_USER_ID"));
    }

    @Test
    public void friendPageShowsTheFriendsItemsAndTakesComments() throws Exception {
        ExpandableListView list = circleList();
        // Group 2 is expanded so the friend's row can be tapped.
        list.expandGroup(2);
        AppRun.settle();
        QuanziDetailFriendActivity page = (QuanziDetailFriendActivity) tapChild(list, "王芳");
        List<String> shown = AppRun.visibleTexts(page);
        assertTrue(shown.toString(), shown.containsAll(List.of("好友主页", "王芳", "今天的英语角来了好多新同学！",
                "发布了日志 春游见闻", "上传了1张照片至：毕业旅行")));
        // This album of the friend must not be listed.
        assertFalse(shown.contains("上传了1张照片至：私人相册"));

        int content = R.id.lvHotbrands;
        comment(page, row(page, content, "今天的英语角来了好多新同学！").findViewById(R.id.quanzi_feed_avatar_layout), "真热闹");
        // The & is typed as is and must come back unchanged in the row.
        comment(page, row(page, content, "今天的英语角来了好多新同学！").findViewById(R.id.quanzi_feed_reply_layout), "下次一起去&拍照");
        assertTrue(texts(row(page, content, "今天的英语角来了好多新同学！"))
                .containsAll(List.of("李明 真热闹", "李明 下次一起去&拍照", "查看所有2条评论")));
        // A comment on a status is stored under the status module key.
        assertEquals("COMMENT_STATUS_KEY", CommentMethods.of(server.data(), "41").getJSONObject(1).getString("MODULE_KEY"));

        row(page, content, "发布了日志 春游见闻").findViewById(R.id.quanzi_detail_feed_header).performClick();
        Activity blog = follow();
        assertEquals(BlogPersonalDetailActivity.class, blog.getClass());
        assertTrue(AppRun.visibleTexts(blog).contains("周末和同学去了棋盘山，山上的杜鹃花开得正好。"));
    }

    @Test
    public void myPageShowsMyItemsAndItsMenuOpensMyScreens() throws Exception {
        // the settings tab's "个人主页" row and a tap on my avatar in the feed open it without extras
        QuanziDetailMyselfActivity page = (QuanziDetailMyselfActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), QuanziDetailMyselfActivity.class));
        List<String> shown = AppRun.visibleTexts(page);
        assertTrue(shown.toString(), shown.containsAll(List.of("个人主页", "终于写完了数据结构的大作业。",
                "求组队参加程序设计大赛", "上传了2张照片至：校园风光")));
        assertFalse(shown.contains("英语角本周活动"));

        int content = R.id.quanzi_detail_myself_layout_list;
        // A comment on an album row is stored under the album module key, against the album's id.
        comment(page, row(page, content, "上传了2张照片至：校园风光").findViewById(R.id.personinfo_quanzi_detail_banner), "拍得不错");
        assertTrue(texts(row(page, content, "上传了2张照片至：校园风光")).contains("李明 拍得不错"));
        assertEquals("COMMENT_ALBUM_KEY", CommentMethods.of(server.data(), "101").getJSONObject(0).getString("MODULE_KEY"));

        GridView menu = (GridView) page.findViewById(R.id.quanzi_detail_myself_header_layout_bottom_gridview_folder);
        List<Class<?>> opened = new ArrayList<Class<?>>();
        // Each menu item is clicked in turn and the class it starts is recorded, so the grid must
        // hold exactly the blog list and the album list, in that order.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            menu.performItemClick(null, i, i);
            opened.add(follow().getClass());
        }
        assertEquals(List.of(BlogMyselfListActivity.class, AlbumPersonalListActivity.class), opened);
    }

    @Test
    public void blogWrittenFromMyPageShowsInMyFeed() {
        QuanziDetailMyselfActivity page = (QuanziDetailMyselfActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), QuanziDetailMyselfActivity.class));
        ((GridView) page.findViewById(R.id.quanzi_detail_myself_header_layout_bottom_gridview_folder))
                .performItemClick(null, 0, 0);
        // Menu item 0 opens the blog list, and that list's title button opens the write form.
        follow().findViewById(R.id.header_right_layout).performClick();
        Activity form = follow();
        ((EditText) form.findViewById(R.id.friend_post_dummy_title)).setText("期末复习计划");
        ((EditText) form.findViewById(R.id.friend_post_content)).setText("每天复习一章。");
        form.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        // onRefresh reloads the page, and after it the newly written blog is the first row.
        page.onRefresh();
        AppRun.settle();
        assertTrue(texts(rows(page, R.id.quanzi_detail_myself_layout_list).get(0))
                .containsAll(List.of("李明", "发布了日志 期末复习计划", "每天复习一章。")));
    }

    // ---- rules and error paths

    @Test
    public void circleListShowsOnlyGroupsWithSomething() {
        storeUser("20120102"); // in no unit circle, with no often contacted friend
        ExpandableListView list = circleList();
        // Only groups with at least one circle are kept. One group remains here, and its title and
        // single circle make up all the visible text.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(List.of("群组圈子", "英语角社团"), texts(list));
    }

    @Test
    public void replyToAnItemFurtherDownReloadsItsWindowInPlace() throws Exception {
        // Twelve talks fill the first page with 10 and add 2 after onLoadMore.
        QuanziDetailMainActivity page = newCircle("303", 12);
        page.onLoadMore();
        AppRun.settle();

        // The talk being answered is on the second page. After the result, all 12 rows must still
        // be there in order, with the reply under 话题11, so the reload keeps the pages already
        // loaded.
        comment(page, row(page, R.id.quanzi_main_content_layout, "话题11")
                .findViewById(R.id.item_fresh_feed_content_layout), "看完了");
        List<View> rows = rows(page, R.id.quanzi_main_content_layout);
        assertEquals(12, rows.size());
        assertTrue(texts(rows.get(0)).contains("话题0"));
        assertTrue(texts(rows.get(11)).containsAll(List.of("话题11", "张建国 看完了")));
    }

    @Test
    public void microblogAndVoteCommentsGoUnderTheirModules() throws Exception {
        // The friend page is opened directly with friend_id and friend_name extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuanziDetailFriendActivity.class);
        QuanziDetailFriendActivity page = (QuanziDetailFriendActivity) AppRun.start(
                intent.putExtra("friend_id", WANG).putExtra("friend_name", "王芳"));
        int content = R.id.lvHotbrands;
        comment(page, row(page, content, "发表了微博").findViewById(R.id.quanzi_feed_avatar_layout), "坚持就是胜利");
        comment(page, row(page, content, "发起了投票 英语角改到周五好吗？").findViewById(R.id.quanzi_feed_avatar_layout), "赞成");

        assertTrue(texts(row(page, content, "发表了微博")).contains("李明 坚持就是胜利"));
        assertTrue(texts(row(page, content, "发起了投票 英语角改到周五好吗？")).contains("李明 赞成"));
        // Microblog comments and vote comments each get their own module key.
        assertEquals("COMMENT_TWITTER_KEY", CommentMethods.of(server.data(), "43").getJSONObject(0).getString("MODULE_KEY"));
        assertEquals("COMMENT_VOTE_KEY", CommentMethods.of(server.data(), "44").getJSONObject(0).getString("MODULE_KEY"));
    }

    @Test
    public void circleWithoutItemsSaysSo() throws Exception {
        // A circle with no talks shows its name and an empty-feed label.
        QuanziDetailMainActivity page = newCircle("304", 0);
        assertTrue(AppRun.visibleTexts(page).containsAll(List.of("读书会", "暂无动态")));
    }
}
