/*
 * Drives the blog and circle-talk screens through their real views under Robolectric, against the
 * records held in server.data(). A test starts a screen, reads what it shows and acts on it with
 * clicks, typed text and pull gestures. It then checks both the rows stored on the server and the
 * texts on screen. The helpers find the pager page currently on screen, gather its visible texts
 * and simulate pulls. They also follow the activity the app just started and hand a form's result
 * back to its opener, because Robolectric does not return results on its own. Each test begins
 * logged in through logIn.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.campus.CommentMethods;

/** Blogs and circle talks: lists, details with comments and attachments, writing a blog. */
@RunWith(RobolectricTestRunner.class)
public class BlogJobsTest extends CampusJobs {

    /**
     * User ids that the tests compare with BLOG_USER_ID, TALK_USER_ID and FRIEND_USER_ID in stored
     * records. writtenBlogShowsInMyBlogs expects LI on a blog written after logIn, so LI is the id
     * of that stored account.
     */
    private static final String LI = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01";
    private static final String WANG = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a02";

    /**
     * Runs before every test. groupTalkCommentGetsAReply also calls it directly to switch back to
     * this user after it has stored another one.
     */
    @Before
    public void logIn() {
        storeUser("20120101");
    }

    /** The circle page's "话题" entry (TopicAlbumItemClickListener) opens this. */
    private static BlogListActivity openTalks(String circleId, String circleType) {
        // BlogListActivity reads circleId and get_user_type. The tests pass "1" for circle 301 and
        // "2" for circles 302 and 303.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogListActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("get_user_type", circleType);
        return (BlogListActivity) AppRun.start(intent);
    }

    /** The pager page on screen. */
    private static ViewGroup shownPage(Activity activity) {
        // The pager lays its pages side by side, and only the page on screen has its left edge at
        // x = 0. A scrolled-off page has a nonzero left, so it is skipped.
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.albumquanzi);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) {
                return (ViewGroup) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The list of the page on screen. */
    private static ListView shownList(Activity activity) {
        ViewGroup page = shownPage(activity);
        // Pages use different layouts, so lvHotbrands is tried first and then refresh_list_view.
        // If neither id exists, the cast of null returns null.
        View list = page.findViewById(R.id.lvHotbrands);
        return (ListView) (list != null ? list : page.findViewById(R.id.refresh_list_view));
    }

    /** The texts shown by the view and its children. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only views that are shown count, so rows inside hidden or GONE parents are left out.
        // EditTexts and buttons are TextViews, so their text is collected too. The walk is
        // depth-first, so list order follows the view tree, which is what the indexOf comparisons
        // in the tests rely on.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Drags a finger down (dy > 0) or up the page on screen, as a pull, and lets go. */
    private static void pull(Activity activity, int dy) {
        // The drag goes to the page's refresh_root if it has one, otherwise to
        // pull_to_refresh_view.
        View view = shownPage(activity).findViewById(R.id.refresh_root);
        if (view == null) {
            view = shownPage(activity).findViewById(R.id.pull_to_refresh_view);
        }
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // A pull down starts 20 px from the top and a pull up starts 20 px from the bottom. For dy
        // = 600, DOWN is at y = 20 and the twenty MOVEs arrive 10 ms apart, each 30 px further,
        // ending at y = 620. UP follows at t + 300 ms.
        float y = dy > 0 ? 20 : view.getHeight() - 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 20f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the posted loading finish, so the next read of the list sees the reloaded rows.
        AppRun.settle();
    }

    /** Starts the activity the app started last. */
    private static Activity follow() {
        Intent next = AppRun.nextStarted();
        // Asserting here makes a missing navigation fail with a message instead of inside
        // AppRun.start.
        assertTrue("an activity was started", next != null);
        return AppRun.start(next);
    }

    /** In the form the app opened from the detail, types text and sends; the detail gets the result. */
    private static void sendFrom(Activity detail, String text) {
        // Must run right after the detail has started its form for a result, because the result is
        // routed to the intent returned by getNextStartedActivityForResult.
        Activity form = follow();
        ((EditText) form.findViewById(R.id.friend_post_content)).setText(text);
        form.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();
        // A finishing form means the send was accepted. Its result code is then passed to the
        // detail with null data, so the detail reloads its comments.
        assertTrue(form.isFinishing());
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), null);
        AppRun.settle();
    }

    /**
     * Builds a talk in the shape the list reads it: the id goes in both id and RESOURCE_ID, and
     * CREATE_TIME is a nested object holding epoch milliseconds under "time".
     */
    private static JSONObject talk(String id, String circleId, String userId, String title, long time) throws Exception {
        return new JSONObject().put("id", id).put("RESOURCE_ID", id).put("CIRCLE_ID", circleId)
                .put("TALK_USER_ID", userId).put("TALK_TITLE", title)
                .put("CREATE_TIME", new JSONObject().put("time", time));
    }

    @Test
    public void circleTalksAreListedByTab() {
        // Circle 301 comes from the preset server data. On the first tab one title must appear
        // before the other, and the view count text "共25人看过" must be shown. The second tab must
        // keep the contest talk and drop the review-plan talk.
        BlogListActivity talks = openTalks("301", "1");
        List<String> all = texts(shownList(talks));
        assertTrue(all.indexOf("期末复习安排") < all.indexOf("求组队参加程序设计大赛"));
        assertTrue(all.contains("共25人看过"));

        talks.title.secondRadioButton.performClick();
        AppRun.settle();
        List<String> mine = texts(shownList(talks));
        assertTrue(mine.contains("求组队参加程序设计大赛"));
        assertFalse(mine.contains("期末复习安排"));
    }

    @Test
    public void talkListPagesOnPullUpAndRefreshesOnPullDown() throws Exception {
        // Eleven talks one minute apart are added, and the first load shows 10 of them. Scrolling
        // to the last row and then pulling up loads the eleventh, for 11 in all. After t11 is
        // added with the current time, a pull down reloads a first page of 10 with t11 on top.
        for (int i = 0; i < 11; i++) {
            server.data().add("talks", talk("t" + i, "303", WANG, "讨论" + i, 1700000000000L + i * 60000));
        }
        BlogListActivity talks = openTalks("303", "2");
        assertEquals(10, shownList(talks).getCount());

        ListView list = shownList(talks);
        list.setSelection(list.getCount() - 1);
        AppRun.settle();
        pull(talks, -600);
        assertEquals(11, shownList(talks).getCount());

        server.data().add("talks", talk("t11", "303", WANG, "新的讨论", System.currentTimeMillis()));
        pull(talks, 600);
        assertEquals(10, shownList(talks).getCount());
        assertEquals("新的讨论", texts(shownList(talks)).get(0));
    }

    @Test
    public void emptyTalkListLoadsOnPullDown() throws Exception {
        // On circle 302's second tab the list holds one row that does not carry the preset title.
        // After a talk by LI with the current time is added, a pull down shows it as the first
        // text.
        BlogListActivity talks = openTalks("302", "2");
        talks.title.secondRadioButton.performClick();
        AppRun.settle();
        assertEquals(1, shownList(talks).getCount());
        assertFalse(texts(shownList(talks)).contains("英语角本周活动"));

        server.data().add("talks", talk("t20", "302", LI, "周四英语角我来带饮料", System.currentTimeMillis()));
        pull(talks, 600);
        assertEquals("周四英语角我来带饮料", texts(shownList(talks)).get(0));
    }

    @Test
    public void myPageBlogsAreListedByTabAndRefreshed() throws Exception {
        // the "my page" menu entry "日志" (MyselfMenuListItemClickListener) opens it without extras
        Activity blogs = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), BlogMyselfListActivity.class));
        // The activity is opened without extras, and its first tab must list all three titles,
        // including blogs of other users. Of these, personBlogListOpensBlogWithItsAttachment shows
        // "春游见闻" belonging to WANG, and the second tab must not show it.
        List<String> others = texts(shownList(blogs));
        assertTrue(others.containsAll(List.of("数据结构课程心得", "春游见闻", "英语四级备考经验")));

        ((BlogMyselfListActivity) blogs).title.secondRadioButton.performClick();
        AppRun.settle();
        assertFalse(texts(shownList(blogs)).contains("春游见闻"));
        server.data().add("blogs", new JSONObject().put("RESOURCE_ID", "b1").put("BLOG_USER_ID", LI)
                .put("BLOG_TITLE", "网页上写的日志").put("CREATE_TIME", new JSONObject().put("time", System.currentTimeMillis())));
        // The blog added by LI with the current time must be first after the pull down, so the
        // second tab lists the user's own blogs newest first.
        pull(blogs, 600);
        assertEquals("网页上写的日志", texts(shownList(blogs)).get(0));
    }

    @Test
    public void personBlogListOpensBlogWithItsAttachment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogPersonalListActivity.class);
        // blog_user_id selects whose blogs are listed. The test expects text 3 to be the second
        // row's title, so each row shows three texts.
        intent.putExtra("blog_user_id", WANG);
        Activity blogs = AppRun.start(intent);
        ListView list = shownList(blogs);
        assertEquals(List.of("春游见闻", "英语四级备考经验"),
                List.of(texts(list).get(0), texts(list).get(3)));

        // Clicking row 0 starts the detail. Its body goes into the WebView through
        // loadDataWithBaseURL, and the attachment becomes a link in that HTML.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = follow();
        assertEquals(BlogPersonalDetailActivity.class, detail.getClass());
        List<String> shown = texts(detail.findViewById(R.id.art_detail_listView));
        assertTrue(shown.containsAll(List.of("王芳", "春游见闻", "周末和同学去了棋盘山，山上的杜鹃花开得正好。", "0条评论")));
        String html = shadowOf((WebView) detail.findViewById(R.id.webview_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<a href=\"http://campus.example/dcp/upload/blog/11/plan.doc\">行程安排.doc</a>"));
    }

    @Test
    public void blogCommentIsStoredAndShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogPersonalDetailActivity.class);
        // creator_id names the blog's author. The stored comment must carry it as FRIEND_USER_ID,
        // with the blog module key and the resource id 13.
        intent.putExtra("resource_id", "13");
        intent.putExtra("creator_id", WANG);
        Activity detail = AppRun.start(intent);

        detail.findViewById(R.id.layout_comment).performClick();
        sendFrom(detail, "加油，一定能过！");

        JSONArray stored = CommentMethods.of(server.data(), "13");
        assertEquals(1, stored.length());
        assertEquals("COMMENT_BLOG_KEY", stored.getJSONObject(0).getString("MODULE_KEY"));
        assertEquals(WANG, stored.getJSONObject(0).getString("FRIEND_USER_ID"));
        List<String> shown = texts(detail.findViewById(R.id.art_detail_listView));
        assertTrue(shown.toString(), shown.containsAll(List.of("1条评论", "我", "加油，一定能过！")));
    }

    @Test
    public void talkDetailShowsAttachmentAndTakesComment() throws Exception {
        BlogListActivity talks = openTalks("301", "1");
        // The first row of circle 301 is the talk whose comments are stored under resource 21. It
        // is stored with the talk module key, not the blog one.
        shownList(talks).performItemClick(shownList(talks).getChildAt(0), 0, 0);
        Activity detail = follow();
        assertEquals(BlogDetailActivity.class, detail.getClass());
        String html = shadowOf((WebView) detail.findViewById(R.id.webview_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(">复习提纲.pdf</a>"));

        detail.findViewById(R.id.layout_comment).performClick();
        sendFrom(detail, "收到，谢谢老师");

        assertEquals("COMMENT_TALK_KEY", CommentMethods.of(server.data(), "21").getJSONObject(0).getString("MODULE_KEY"));
        List<String> shown = texts(detail.findViewById(R.id.art_detail_listView));
        assertTrue(shown.toString(), shown.containsAll(List.of("期末复习安排", "1条评论", "我", "收到，谢谢老师")));
    }

    @Test
    public void groupTalkCommentGetsAReply() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogDetailActivity.class);
        intent.putExtra("circle_id", "302");
        intent.putExtra("resource_id", "23");
        intent.putExtra("get_user_type", "2");
        // Must come before start, so the detail sends this comment as the second user.
        storeUser("20120102");
        Activity detail = AppRun.start(intent);
        detail.findViewById(R.id.layout_comment).performClick();
        sendFrom(detail, "欢迎大家来");

        // Restarting with the same intent after switching back reloads the comments, which now
        // include the other user's comment.
        logIn();
        detail = AppRun.start(intent);
        List<String> shown = texts(detail.findViewById(R.id.art_detail_listView));
        assertTrue(shown.toString(), shown.containsAll(List.of("王芳", "欢迎大家来")));
        detail.findViewById(R.id.layout_reply).performClick();
        sendFrom(detail, "我会准时到");

        // The reply is the second stored comment. It is addressed to WANG and carries the replied
        // comment's text as TITLE, which shows that WANG wrote the first comment.
        JSONObject reply = CommentMethods.of(server.data(), "23").getJSONObject(1);
        assertEquals(WANG, reply.getString("FRIEND_USER_ID"));
        assertEquals("欢迎大家来", reply.getString("TITLE"));
        shown = texts(detail.findViewById(R.id.art_detail_listView));
        assertTrue(shown.toString(), shown.containsAll(List.of("2条评论", "我会准时到")));
    }

    @Test
    public void writtenBlogShowsInMyBlogs() throws Exception {
        BlogMyselfListActivity blogs = (BlogMyselfListActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), BlogMyselfListActivity.class));
        // The header's right button opens the write form, which must show the title "写日志".
        blogs.findViewById(R.id.header_right_layout).performClick();
        Activity form = follow();
        assertTrue(texts(form.getWindow().getDecorView()).contains("写日志"));
        ((EditText) form.findViewById(R.id.friend_post_dummy_title)).setText("周末去图书馆");
        ((EditText) form.findViewById(R.id.friend_post_content)).setText("借了三本算法书。");
        form.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        assertEquals("日志发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = server.data().find("blogs", "BLOG_TITLE", "周末去图书馆");
        assertEquals(LI, stored.getString("BLOG_USER_ID"));
        // The list gets the form's result and reloads. Then the second tab must show the new blog
        // first.
        shadowOf(blogs).receiveResult(shadowOf(blogs).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), null);
        AppRun.settle();
        blogs.title.secondRadioButton.performClick();
        AppRun.settle();
        assertEquals("周末去图书馆", texts(shownList(blogs)).get(0));
    }

    @Test
    public void emptyTitleBodyOrCommentIsCaught() throws Exception {
        // The blog count is taken before the attempts, so the check after them proves that neither
        // was stored.
        int blogs = server.data().records("blogs").length();
        // Type 1 opens the form as a blog form, as its 日志 prompts show. The title is checked
        // before the body, and each failure only shows a toast.
        Intent write = new Intent(RuntimeEnvironment.getApplication(), PostHuatiActivity.class).putExtra("type", 1);
        Activity form = AppRun.start(write);
        ((EditText) form.findViewById(R.id.friend_post_content)).setText("只有内容");
        form.findViewById(R.id.header_right_layout).performClick();
        assertEquals("请输入日志标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.friend_post_dummy_title)).setText("只有标题");
        ((EditText) form.findViewById(R.id.friend_post_content)).setText("");
        form.findViewById(R.id.header_right_layout).performClick();
        assertEquals("请输入日志内容", ShadowToast.getTextOfLatestToast());
        // Lets any queued send complete before the count is compared.
        AppRun.settle();
        assertEquals(blogs, server.data().records("blogs").length());

        // Opens the comment form directly for blog 12, and sends it with no text.
        Intent comment = new Intent(RuntimeEnvironment.getApplication(), PostCommentFreshActivity.class)
                .putExtra("module_pk_id", "12").putExtra("fresh_type", "blog").putExtra("action_type", "comment");
        form = AppRun.start(comment);
        form.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CommentMethods.of(server.data(), "12").length());
    }

    @Test
    public void deletedTalkSaysSoAndCloses() {
        // Resource 999 is not in the data. The detail must toast, finish, and start nothing
        // further.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogDetailActivity.class);
        intent.putExtra("circle_id", "301");
        intent.putExtra("resource_id", "999");
        intent.putExtra("get_user_type", "1");
        Activity detail = AppRun.start(intent);
        assertEquals("该话题已被删除", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertNull(AppRun.nextStarted());
    }
}
