/*
 * Drives the friend screens under Robolectric. openFriends logs in, launches the home screen and
 * taps the friends tile; the other helpers follow each tap by starting the intent AppRun reports.
 * Lists are read through their adapters: rows joins each row's visible non-blank texts with
 * spaces, so an expected row is written as one string. After each action a test checks a toast,
 * the rebuilt list, or the server's data directly, where side looks up one direction of a
 * friendship record. Tests that change friendships or requests log in as different users, which
 * keeps their changes apart.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The friend jobs, from the home screen's friends tile, against the campus stand-in. Each test
 * logs in as its own seeded user or touches its own people, so they do not depend on each other's
 * changes: 李明 (A), 王芳 (B), 张建国 (T); 赵磊 (anyone may add him), 陈静 (asks a message),
 * 刘洋 (adds nobody) and 孙悦 are not users.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest extends CampusJobs {

    /**
     * Opaque user ids that match the seeded records. They are used to look up friendship and
     * request records by OWNER_ID, FRIEND_ID, SEND_UID and RECEIVE_UID.
     */
    private static final String A = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01";
    private static final String B = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a02";
    private static final String T = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a03";
    private static final String ZHAO = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a11";
    private static final String CHEN = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a12";
    private static final String SUN = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a14";

    @Test
    public void groupFriendDetailDialsAndMails() {
        Activity groups = openFriends("20120101");
        ListView groupList = groups.findViewById(R.id.group_list);
        // Each group row shows its member count in parentheses. Position 1 is the first named
        // group after the all-friends row.
        assertEquals(List.of("全部好友(2)", "同学(1)", "老师(1)"), rows(groupList));

        Activity members = tap(groupList, 1);
        ListView memberList = members.findViewById(R.id.friend_list_body);
        assertEquals(List.of("王芳 外国语学院"), rows(memberList));

        FriendDetailActivity detail = (FriendDetailActivity) tap(memberList, 0);
        List<String> texts = AppRun.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("王芳", "13800000002",
                "wangfang@campus.example", "1995-07-08")));
        // Call starts an ACTION_DIAL intent with a tel: URI built from the phone number shown.
        detail.findViewById(R.id.friend_detail_action_call).performClick();
        Intent dial = AppRun.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        // The sms action starts an intent with a mailto: URI of the friend's email.
        detail.findViewById(R.id.friend_detail_action_sms).performClick();
        assertEquals("mailto:wangfang@campus.example", AppRun.nextStarted().getDataString());
    }

    @Test
    public void friendDetailTogglesOftenAndDeletes() throws Exception {
        Activity groups = openFriends("20120102");
        // Position 0 is this user's all-friends group.
        FriendByGroupListActivity members = (FriendByGroupListActivity) tap(groups.findViewById(R.id.group_list), 0);
        ListView memberList = members.findViewById(R.id.friend_list_body);
        assertEquals(List.of("李明 计算机科学与技术学院", "赵磊 计算机科学与技术学院"), rows(memberList));
        // The intent is kept because receiveResult must be given the same request intent later on.
        Intent opened = tapIntent(memberList, 1);
        FriendDetailActivity detail = (FriendDetailActivity) AppRun.start(opened);

        // Toggling "often" changes both the detail's own friend field and this user's side of the
        // stored record.
        detail.findViewById(R.id.friend_detail_often_icon).performClick();
        AppRun.settle();
        assertEquals("1", detail.friend.isOften);
        assertEquals("1", side(B, ZHAO).getString("IS_OFTEN"));

        detail.findViewById(R.id.friend_detail_action_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the deletion removes both directions of the friendship and finishes the
        // detail screen.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("你已成功将该好友删除！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertNull(side(B, ZHAO));
        assertNull(side(ZHAO, B));

        // The detail's result code is handed to the member list by hand, and the list is then
        // rebuilt without the deleted friend.
        shadowOf(members).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        AppRun.settle();
        assertEquals(List.of("李明 计算机科学与技术学院"), rows(memberList));
    }

    @Test
    public void oftenFriendsListedAndUnmarked() throws Exception {
        Activity often = openRow(openFriends("20120101"), R.id.friend_group_search_often);
        ListView list = often.findViewById(R.id.friend_request_list);
        assertEquals(List.of("王芳 外国语学院"), rows(list));

        // The row's icon unmarks the friend, which sets IS_OFTEN to "0" on this user's side.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_icon).performClick();
        AppRun.settle();
        assertEquals("0", side(A, B).getString("IS_OFTEN"));
    }

    @Test
    public void maybeKnownPersonWhoLetsAnyoneAddIsAdded() throws Exception {
        FriendAddListActivity add = (FriendAddListActivity) openRow(openFriends("t0301"), R.id.friend_group_search_realtive_layout);
        ListView list = add.findViewById(R.id.friend_list_body);
        // indexOf gives -1 when the person is missing, and the next assertion turns that into a
        // failure that lists the rows.
        int zhao = rows(list).indexOf("赵磊 计算机科学与技术学院 加为好友");
        assertTrue(rows(list).toString(), zhao >= 0);
        assertTrue(rows(list).contains("王芳 外国语学院 加为好友"));

        // A person who lets anyone add them becomes a friend at once, with no request, and leaves
        // the suggestion list.
        addButton(list, zhao).performClick();
        AppRun.settle();
        assertEquals("您已成功将当前人加为好友。", ShadowToast.getTextOfLatestToast());
        assertNotNull(side(T, ZHAO));
        assertFalse(rows(list).contains("赵磊 计算机科学与技术学院 加为好友"));
    }

    @Test
    public void searchedPersonGetsARequest() throws Exception {
        FriendAddListActivity add = (FriendAddListActivity) openRow(openFriends("t0301"), R.id.friend_group_search_realtive_layout);
        // The search field is set directly, and the search button runs the query.
        add.searchInput.setText("陈");
        add.findViewById(R.id.friend_search_button).performClick();
        AppRun.settle();
        ListView list = add.findViewById(R.id.friend_list_body);
        // Search results add a count of common friends that the suggestion list does not show.
        assertEquals(List.of("陈静 外国语学院 0位共同好友 加为好友"), rows(list));
        assertTrue(AppRun.visibleTexts(add).contains("共为您找到1名好友"));

        addButton(list, 0).performClick();
        AppRun.settle();
        AlertDialog verify = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) verify.findViewById(R.id.verify_info_edit)).setText("我是张老师");
        // The message typed into the dialog becomes the stored request's MESSAGE.
        verify.findViewById(R.id.verify_info_confirm).performClick();
        AppRun.settle();
        assertEquals("请求成功，待对方同意。", ShadowToast.getTextOfLatestToast());
        JSONObject request = server.data().find("friendRequests", "SEND_UID", T);
        assertEquals(CHEN, request.getString("RECEIVE_UID"));
        assertEquals("我是张老师", request.getString("MESSAGE"));
    }

    @Test
    public void requestsAcceptedIntoGroupAndIgnored() throws Exception {
        Activity groups = openFriends("t0301");
        Activity requests = openRow(groups, R.id.friend_group_search_request);
        ListView list = requests.findViewById(R.id.friend_request_list);
        // Requests for this user are listed in the order the adapter gives them, and each row ends
        // with the labels of its accept and ignore buttons.
        assertEquals(List.of("孙悦  经济管理学院 我是经管学院的孙悦 同意 忽略", "刘洋  机械工程学院 我是刘洋 同意 忽略"), rows(list));

        // Accepting removes the row and creates the sender's side of the friendship.
        list.getAdapter().getView(0, null, list).findViewById(R.id.accept).performClick();
        AppRun.settle();
        assertEquals("同意好友请求成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("刘洋  机械工程学院 我是刘洋 同意 忽略"), rows(list));
        assertNotNull(side(SUN, T));

        list.getAdapter().getView(0, null, list).findViewById(R.id.reject).performClick();
        AppRun.settle();
        assertEquals("忽略好友请求成功", ShadowToast.getTextOfLatestToast());
        // Once the last request is gone, the list shows a single placeholder row.
        assertEquals(List.of("暂无数据"), rows(list));
        assertTrue(server.data().findAll("friendRequests", "RECEIVE_UID", T).isEmpty());

        // A freshly opened friends screen shows the accepted person in group position 1.
        Activity students = tap(openFriends("t0301").findViewById(R.id.group_list), 1);
        assertTrue(rows(students.findViewById(R.id.friend_list_body)).contains("孙悦 经济管理学院"));
    }

    @Test
    public void contactCardDialsAndMails() {
        Activity cards = openRow(openFriends("20120101"), R.id.friend_group_search_group);
        ListView list = cards.findViewById(R.id.friend_list_body);
        assertEquals(List.of("王芳 13800000002", "张建国 13800000003"), rows(list));

        Activity card = tap(list, 1);
        assertTrue(AppRun.visibleTexts(card).containsAll(List.of("张建国", "计算机科学与技术学院",
                "手机：13800000003", "邮箱：zhangjg@campus.example", "生日：1975-11-20")));
        // card_map starts the tel: intent and card_detail_messsage starts the mailto: intent.
        card.findViewById(R.id.card_map).performClick();
        assertEquals("tel:13800000003", AppRun.nextStarted().getDataString());
        card.findViewById(R.id.card_detail_messsage).performClick();
        assertEquals("mailto:zhangjg@campus.example", AppRun.nextStarted().getDataString());
    }

    @Test
    public void addAnswersFollowThePersonsPrivacy() throws Exception {
        FriendAddListActivity add = (FriendAddListActivity) openRow(openFriends("20120101"), R.id.friend_group_search_realtive_layout);
        ListView list = add.findViewById(R.id.friend_list_body);

        // Someone who refuses everyone only produces a toast, and no dialog opens.
        addButton(list, rows(list).indexOf("刘洋 机械工程学院 加为好友")).performClick();
        AppRun.settle();
        assertEquals("当前人拒绝任何人加自己为好友。", ShadowToast.getTextOfLatestToast());

        addButton(list, rows(list).indexOf("陈静 外国语学院 加为好友")).performClick();
        AppRun.settle();
        AlertDialog verify = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty message is refused: the dialog stays up and no request from
        // this user is stored.
        verify.findViewById(R.id.verify_info_confirm).performClick();
        AppRun.settle();
        assertEquals("请输入验证信息。", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isShowing());
        assertNull(server.data().find("friendRequests", "SEND_UID", A));
    }

    @Test
    public void emptySearchListsEveryoneOfTheChosenSex() {
        FriendAddListActivity add = (FriendAddListActivity) openRow(openFriends("20120101"), R.id.friend_group_search_realtive_layout);
        // radioSearch chooses the sex filter, and with empty input every matching person is
        // listed.
        add.radioSearch.setChecked(true);
        add.findViewById(R.id.friend_search_button).performClick();
        AppRun.settle();
        assertEquals(List.of("王芳 外国语学院 0位共同好友 加为好友",
                "陈静 外国语学院 0位共同好友 加为好友", "孙悦 经济管理学院 0位共同好友 加为好友"), rows(add.findViewById(R.id.friend_list_body)));
    }

    /** Logs the user in as the app stores it, opens the home screen's apps tab and taps the friends tile. */
    private static Activity openFriends(String idNumber) {
        storeUser(idNumber);
        Activity home = AppRun.launch(Splash.class);
        // With a stored user, Splash must lead straight to the home screen.
        assertEquals(NewHomeActivity.class, home.getClass());
        home.findViewById(R.id.rlApps).performClick();
        AppRun.settle();
        GridView grid = home.findViewById(R.id.my_app_center_home_grid_View);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The tile is found by its item name, not a fixed position, so the helper keeps
            // working if the grid order changes.
            if ("好友".equals(((AppItem) grid.getAdapter().getItem(i)).name)) {
                grid.performItemClick(null, i, i);
                Activity friends = AppRun.start(AppRun.nextStarted());
                assertEquals(FriendGroupListActivity.class, friends.getClass());
                return friends;
            }
        }
        throw new AssertionError("no friends tile on the home screen");
    }

    /** Clicks a row of the friends entry screen and starts what it opens. */
    private static Activity openRow(Activity groups, int row) {
        // Each entry row starts one screen, which is launched from its recorded intent.
        groups.findViewById(row).performClick();
        return AppRun.start(AppRun.nextStarted());
    }

    private static Intent tapIntent(ListView list, int position) {
        // Returns the intent the tap started without launching it, for tests that need it again as
        // a request intent.
        list.performItemClick(null, position, position);
        return AppRun.nextStarted();
    }

    private static Activity tap(ListView list, int position) {
        return AppRun.start(tapIntent(list, position));
    }

    private static Button addButton(ListView list, int position) {
        // Builds a fresh row view for the position and returns its action button, whose click runs
        // that row's add action.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.action_button);
    }

    /** The visible texts of each row the list's adapter shows, joined by spaces. */
    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new row each time, so every position is
            // read, not only those on screen.
            android.view.View row = adapter.getView(i, null, list);
            List<String> texts = new ArrayList<String>();
            collect(row, texts);
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    private static void collect(android.view.View view, List<String> texts) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            // Text is trimmed and blank strings are dropped, so padding or empty views add no
            // extra separators to a joined row.
            String text = ((android.widget.TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The owner's side of the friendship with friend in the server's data; null when none. */
    private static JSONObject side(String owner, String friend) throws Exception {
        // Each direction of a friendship is its own record. This scans the owner's records for the
        // friend id and returns the first match.
        for (JSONObject side : server.data().findAll("friends", "OWNER_ID", owner)) {
            if (side.getString("FRIEND_ID").equals(friend)) {
                return side;
            }
        }
        return null;
    }
}
