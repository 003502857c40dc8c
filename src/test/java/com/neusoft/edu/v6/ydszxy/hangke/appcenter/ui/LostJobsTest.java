/*
 * Robolectric tests of the lost-and-found screens, reached from the home screen's app tile with a
 * user already stored. They open the all-posts list, the user's own list, a post's detail and the
 * posting form, then compare the rows as drawn with the posts in the server data. Screens opened
 * for a result are started by hand through AppRun.start, and their result is fed back with
 * receiveResult, so the list's reload on return is driven explicitly. rows, shownList and pageOf
 * read what the ViewPager has on screen, and post looks a record up by LOST_INFO_ID, giving null
 * once it is deleted.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The lost-and-found jobs, from the home screen's tile, against the campus server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LostJobsTest extends CampusJobs {

    /** 李明, stored as the login stores him. */
    @Before
    public void storeUser() {
        // Runs before each test, so Splash in openAll goes straight to the home screen.
        storeUser("20120101");
    }

    @Test
    public void homeTileShowsOpenLostAndFoundPosts() {
        LostAllListActivity all = openAll();
        // The first tab holds lost posts, each row reading goods, poster and remark; the umbrella
        // post must not be there.
        List<String> lost = rows(shownList(all));
        assertTrue(lost.toString(), lost.contains("身份证 王芳 在东区体育馆附近丢失身份证"));
        assertFalse(lost.toString(), lost.toString().contains("雨伞"));

        // The second title tab switches to the found posts.
        all.title.secondRadioButton.performClick();
        AppRun.settle();
        assertTrue(rows(shownList(all)).contains("钥匙 王芳 在二食堂捡到一串钥匙，请到外国语学院办公室认领"));
    }

    @Test
    public void titleTabsFollowASwipedPage() {
        LostAllListActivity all = openAll();
        // Paging by code must check the matching title button, and clicking the first button must
        // set currentTab back to 0, so the two stay in step both ways.
        all.viewPager.setCurrentItem(1);
        AppRun.settle();
        assertTrue(all.title.secondRadioButton.isChecked());

        all.title.firstRadioButton.performClick();
        AppRun.settle();
        assertEquals(0, all.currentTab);
    }

    @Test
    public void publicListPagesOnAndRefreshes() throws Exception {
        // The ten posts go straight into the server's lostPosts array; finally removes index
        // seeded until the length is back to what it was, so other tests see the seeded data.
        JSONArray posts = server.data().records("lostPosts");
        int seeded = posts.length();
        try {
            for (int i = 0; i < 10; i++) {
                // Each date is one millisecond later than the last, so remark 钥匙9 is the newest;
                // the poster is the second seeded user.
                posts.put(new JSONObject().put("LOST_INFO_ID", "9" + i).put("LOST_INFO_TYPE", "1")
                        .put("LOST_GOODS_ID", "31").put("LOST_STATUS", "0").put("LOST_GOODS_REMARK", "钥匙" + i)
                        .put("LOST_INFO_USER_ID", "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a02")
                        .put("LOST_INFO_DATE", new JSONObject().put("time", 1500000000000L + i)));
            }
            LostAllListActivity all = openAll();
            all.title.secondRadioButton.performClick();
            AppRun.settle();
            // A page holds ten rows, and the ten new posts are newer than the seeded found post,
            // so they fill the first page.
            assertEquals(10, rows(shownList(all)).size());

            // Loading more appends the next page, which brings in the older seeded keys post, so
            // the count passes ten.
            pageOf(all).onLoadMore();
            AppRun.settle();
            List<String> both = rows(shownList(all));
            assertTrue(both.toString(), both.size() > 10 && both.contains("钥匙 王芳 钥匙0")
                    && both.contains("钥匙 王芳 在二食堂捡到一串钥匙，请到外国语学院办公室认领"));

            // Refresh reloads the first page and drops the appended rows; newest first puts 钥匙9 at
            // the top.
            pageOf(all).onRefresh();
            AppRun.settle();
            assertEquals(10, rows(shownList(all)).size());
            assertEquals("钥匙 王芳 钥匙9", rows(shownList(all)).get(0));
        } finally {
            while (posts.length() > seeded) {
                posts.remove(seeded);
            }
        }
    }

    @Test
    public void lostPostFinishedFromDetailShowsHandledInMyList() {
        LostMyListActivity mine = openMine();
        IntentForResult opened = openRow(mine, "校园卡");
        // The detail is started from the intent the list asked for; its status label reads 完成
        // while the post is open.
        LostInfoDetailActivity detail = (LostInfoDetailActivity) AppRun.start(opened.intent);
        TextView status = (TextView) detail.findViewById(R.id.content_status);
        assertEquals("完成", status.getText().toString());

        // Tapping the status and confirming marks the post handled both on screen and on the
        // server, where LOST_STATUS becomes 1.
        status.performClick();
        confirm();
        assertEquals("已处理", status.getText().toString());
        assertEquals("1", post("1").optString("LOST_STATUS"));

        // Feeding the detail's result code back makes my list reload, and the row then ends with
        // the handled mark.
        shadowOf(mine).receiveResult(opened.intent, shadowOf(detail).getResultCode(), null);
        AppRun.settle();
        assertTrue(rows((ListView) mine.findViewById(R.id.listview)).contains("校园卡 在图书馆三楼丢失校园卡，卡号尾号0101 已处理"));
    }

    @Test
    public void foundPostFinishedFromDetail() {
        LostInfoDetailActivity detail = (LostInfoDetailActivity) AppRun.start(openRow(openMine(), "手机").intent);
        detail.findViewById(R.id.content_status).performClick();
        confirm();

        assertEquals("已处理", ((TextView) detail.findViewById(R.id.content_status)).getText().toString());
        assertEquals("1", post("3").optString("LOST_STATUS"));
    }

    @Test
    public void postDeletedFromDetailLeavesMyList() {
        LostMyListActivity mine = openMine();
        IntentForResult opened = openRow(mine, "U盘");
        LostInfoDetailActivity detail = (LostInfoDetailActivity) AppRun.start(opened.intent);
        Button delete = (Button) detail.findViewById(R.id.btn_report);

        delete.performClick();
        // Cancelling keeps the post and leaves the detail open; only the confirmed delete removes
        // it and finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        assertTrue(post("5") != null && !detail.isFinishing());

        delete.performClick();
        confirm();
        assertNull(post("5"));
        assertTrue(detail.isFinishing());
        shadowOf(mine).receiveResult(opened.intent, shadowOf(detail).getResultCode(), null);
        AppRun.settle();
        assertFalse(rows((ListView) mine.findViewById(R.id.listview)).toString().contains("U盘"));
    }

    @Test
    public void postedFoundItemAppearsInBothLists() {
        LostMyListActivity mine = openMine();
        // The right header button on my list asks for the posting form for a result.
        mine.findViewById(R.id.header_right_layout).performClick();
        IntentForResult opened = shadowOf(mine).getNextStartedActivityForResult();
        PostLostInfoActivity post = (PostLostInfoActivity) AppRun.start(opened.intent);

        post.foundRadio.performClick();
        // Group 2, child 1 of the type picker is the umbrella type, as the next assert shows.
        chooseType(post, 2, 1);
        assertEquals("雨伞", post.typeInput.getText().toString());
        post.remarkInput.setText("在图书馆门口捡到一把黑色雨伞");
        post.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        // A successful post finishes the form; once its result reaches my list, the new post is
        // first there, and first on the found tab with the poster's name.
        assertTrue(post.isFinishing());
        shadowOf(mine).receiveResult(opened.intent, shadowOf(post).getResultCode(), null);
        AppRun.settle();
        assertEquals("雨伞 在图书馆门口捡到一把黑色雨伞", rows((ListView) mine.findViewById(R.id.listview)).get(0));
        LostAllListActivity all = openAll();
        all.title.secondRadioButton.performClick();
        AppRun.settle();
        assertEquals("雨伞 李明 在图书馆门口捡到一把黑色雨伞", rows(shownList(all)).get(0));
    }

    @Test
    public void emptyTypeOrRemarkIsCaughtBeforePosting() throws Exception {
        // The form is started on its own; each empty check fires on the click before any request,
        // so the post count is unchanged and the form stays open.
        int posts = server.data().records("lostPosts").length();
        PostLostInfoActivity post = (PostLostInfoActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), PostLostInfoActivity.class));
        View create = post.findViewById(R.id.header_right_layout);

        create.performClick();
        assertEquals("请选择物品类型", ShadowToast.getTextOfLatestToast());
        // Once a type is chosen, the missing remark is the next thing reported.
        chooseType(post, 0, 0);
        create.performClick();
        assertEquals("请输入丢失备注", ShadowToast.getTextOfLatestToast());
        AppRun.settle();
        assertEquals(posts, server.data().records("lostPosts").length());
        assertFalse(post.isFinishing());
    }

    /** Home screen, apps tab, the lost-and-found tile. */
    private static LostAllListActivity openAll() {
        // Draining earlier requests makes nextStarted at the end return the screen the tile asked
        // for.
        while (AppRun.nextStarted() != null) {
            // screens asked for earlier in the test, already followed by hand
        }
        Activity home = AppRun.launch(Splash.class);
        home.findViewById(R.id.rlApps).performClick();
        AppRun.settle();
        GridView grid = (GridView) home.findViewById(R.id.my_app_center_home_grid_View);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each tile is built through the adapter to read its label, without relying on
            // laid-out grid children.
            View tile = grid.getAdapter().getView(i, null, grid);
            if ("失物招领".equals(((TextView) tile.findViewById(R.id.item_middle_text)).getText().toString())) {
                grid.performItemClick(tile, i, i);
                break;
            }
        }
        return (LostAllListActivity) AppRun.start(AppRun.nextStarted());
    }

    /** The lost-and-found lists, then "我的". */
    private static LostMyListActivity openMine() {
        openAll().findViewById(R.id.header_right_layout).performClick();
        return (LostMyListActivity) AppRun.start(AppRun.nextStarted());
    }

    /** Taps the row of the goods in my list; the detail screen asked for. */
    private static IntentForResult openRow(LostMyListActivity mine, String goods) {
        ListView list = (ListView) mine.findViewById(R.id.listview);
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Matching the goods plus a space keeps a shorter name from matching a longer one, so
            // "U" would not match a U盘 row.
            if (rows.get(i).startsWith(goods + " ")) {
                list.performItemClick(null, i, 0);
                // Returns the request unstarted, so the test can start it and later feed the
                // result back with that same intent.
                return shadowOf(mine).getNextStartedActivityForResult();
            }
        }
        throw new AssertionError(goods + " not in " + rows);
    }

    /** Opens the goods type picker and takes the child of the group. */
    private static void chooseType(PostLostInfoActivity post, int group, int child) {
        post.typeInput.performClick();
        ExpandableListView types = (ExpandableListView) post.findViewById(R.id.lost_type_list);
        types.expandGroup(group);
        // A child's flat position counts the groups and expanded children before it, so the group
        // is expanded first; group 2, child 1 with groups 0 and 1 collapsed is flat position 4.
        int flat = types.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        types.performItemClick(null, flat, 0);
        post.findViewById(R.id.lost_type_submit).performClick();
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Takes the latest dialog, so it must run right after the action that opened it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    /** The post as the server holds it; null when gone. */
    private static JSONObject post(String id) {
        try {
            // The checked exception from find is rethrown unchecked, so asserts can call this
            // inline.
            return server.data().find("lostPosts", "LOST_INFO_ID", id);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list page shown in the pager. */
    private static ListView shownList(LostAllListActivity all) {
        return (ListView) pageOf(all).findViewById(R.id.listView);
    }

    private static LostListPageView pageOf(LostAllListActivity all) {
        for (int i = 0; i < all.viewPager.getChildCount(); i++) {
            View page = all.viewPager.getChildAt(i);
            // The page on screen is the pager child laid out at left 0 with a width; its
            // neighbours are laid out to either side.
            if (page.getLeft() == 0 && page.getWidth() > 0) {
                return (LostListPageView) page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Each row as drawn: title, text, and "已处理" where shown. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built through the adapter, so every row counts, not just those on screen; a
            // row with no title view is skipped.
            View row = list.getAdapter().getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.title);
            if (title == null) {
                continue;
            }
            View status = row.findViewById(R.id.lost_status);
            // A handled post reads title, a space, the content, then " 已处理" when the status view
            // exists and is visible.
            rows.add(title.getText() + " " + ((TextView) row.findViewById(R.id.content)).getText()
                    + (status != null && status.getVisibility() == View.VISIBLE ? " 已处理" : ""));
        }
        return rows;
    }
}
