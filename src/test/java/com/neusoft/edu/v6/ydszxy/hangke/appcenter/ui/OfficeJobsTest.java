/*
 * Robolectric tests of office mail and office document approval, each starting from a stored user,
 * Splash and a tile on the home screen's app grid. openTile stores the user, adds the document app
 * to that user's saved apps when that tile is wanted, taps the matching tile and starts the screen
 * it asks for. Tests then read the text of the ViewPager page on screen, act on its rows, and
 * check both the toast shown and the records in the server data. agree returns the confirm dialog
 * of a document's row, so each test chooses the positive or negative button.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.api.email.EmailItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Office mail and office documents, from the home screen's tiles against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OfficeJobsTest extends CampusJobs {

    @Test
    public void mailTileShowsInboxAndSentMails() throws Exception {
        OfficeMailListActivity mail = (OfficeMailListActivity) openTile("20120101", "officeMailLocalApp");
        List<String> inbox = texts(mail.viewPager);
        // The inbox page shows received subjects with their senders, and not a subject this user
        // sent.
        assertTrue(inbox.toString(), inbox.containsAll(List.of("期末考试安排", "张建国", "社团活动报名", "王芳")));
        assertFalse(inbox.contains("请假申请"));

        // The second title tab moves the pager to the sent page.
        mail.titleBar.secondRadioButton.performClick();
        AppRun.settle();
        List<String> sent = texts(mail.viewPager);
        assertTrue(sent.toString(), sent.contains("请假申请"));
        assertFalse(sent.contains("期末考试安排"));

        // compose, as the code does: its button stays hidden and only tells with a toast
        View compose = mail.findViewById(R.id.header_right_layout);
        assertEquals(View.INVISIBLE, compose.getVisibility());
        // Counting mails before and after the click shows the click adds no mail.
        int mails = server.data().records("mails").length();
        compose.performClick();
        assertEquals("create new office mail by press this btn", ShadowToast.getTextOfLatestToast());
        assertEquals(mails, server.data().records("mails").length());
    }

    @Test
    public void mailOpensWithItsAttachmentAndIsReadAfterwards() throws Exception {
        OfficeMailListActivity mail = (OfficeMailListActivity) openTile("20120101", "officeMailLocalApp");
        ListView list = (ListView) shownPage(mail.viewPager)
                .findViewById(R.id.lvHotbrands);
        // The row index is taken from the activity's inboxItems by resourceId 401, so the tap
        // reaches that mail wherever it sorts.
        int row = mail.inboxItems.indexOf(mail.inboxItems.stream()
                .filter(m -> "401".equals(((EmailItem) m).resourceId)).findFirst().get());
        list.performItemClick(list.getChildAt(row), row, 0);
        OfficeMailDetailActivity detail = (OfficeMailDetailActivity) AppRun.start(AppRun.nextStarted());

        assertEquals("期末考试安排", detail.subjectText.getText().toString());
        assertEquals("张建国", detail.senderText.getText().toString());
        // The body is read from the last loadDataWithBaseURL on the detail's WebView and must hold
        // the mail text and a link to the attachment.
        String html = shadowOf((android.webkit.WebView) detail.findViewById(R.id.oamd_html_webview))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("期末考试将于6月24日开始"));
        assertTrue(html, html.contains("<a href=\"http://campus.example/dcp/oa/affix/401/exam.doc\">考试安排.doc</a>"));
        // Opening the mail marks it read for its first receiver on the server, so IS_READ is 1.
        JSONObject own = server.data().find("mails", "RESOURCE_ID", "401").getJSONArray("RECEIVERS").getJSONObject(0);
        assertEquals("1", own.getString("IS_READ"));
    }

    @Test
    public void inboxPagesByTen() throws Exception {
        String wangFang = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a02";
        // Eleven mails are added for the second seeded user; the first load shows ten and sets
        // inboxHasMore, and one load more reaches twelve, so with one seeded mail for this user,
        // page 2 is the last.
        for (int i = 1; i <= 11; i++) {
            server.data().add("mails", new JSONObject().put("RESOURCE_ID", "p" + i).put("TITLE", "通知" + i)
                    .put("CONTENT", "").put("SENDOR_USER_ID", "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a03").put("SENDOR_USER_NAME", "张建国")
                    .put("CREATE_TIME", new JSONObject().put("time", 1700000000000L + i))
                    .put("RECEIVERS", new JSONArray().put(new JSONObject().put("USER_ID", wangFang))));
        }
        OfficeMailListActivity mail = (OfficeMailListActivity) openTile("20120102", "officeMailLocalApp");
        assertEquals(10, mail.inboxItems.size());
        assertTrue(mail.inboxHasMore);

        ((OfficeMailListPageView) shownPage(mail.viewPager)).onLoadMore();
        AppRun.settle();
        assertEquals(12, mail.inboxItems.size());
        assertEquals(2, mail.inboxPage);
        assertFalse(mail.inboxHasMore);
    }

    @Test
    public void completingAToDoDocumentTakesItOffTheList() throws Exception {
        OAAllListActivity oa = openDocuments();
        assertTrue(texts(oa.viewPager).contains("关于开展期中教学检查的通知"));

        oa.titleBar.secondRadioButton.performClick();
        AppRun.settle();
        assertTrue(texts(oa.viewPager).contains("2024年度实验室设备采购申请"));

        // Agreeing on the second tab shows the success toast, drops the row from the page and sets
        // STATUS to 2 on the record with that TEMPLATEINSTANCEID.
        agree(oa, "2024年度实验室设备采购申请").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("你已成功将同意该OA事项！", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(oa.viewPager).contains("2024年度实验室设备采购申请"));
        assertEquals("2", server.data().find("officeItems", "TEMPLATEINSTANCEID", "602").getString("STATUS"));
    }

    @Test
    public void eachUserGetsAndCompletesTheirOwnDocuments() throws Exception {
        // The second seeded user sees another set: the purchase on the first tab, not the teaching
        // check, which they can agree on the second tab as record 601.
        OAAllListActivity oa = (OAAllListActivity) openTile("20120102", "oaLocalApp");
        assertTrue(texts(oa.viewPager).contains("2024年度实验室设备采购申请"));
        assertFalse(texts(oa.viewPager).contains("关于开展期中教学检查的通知"));

        oa.titleBar.secondRadioButton.performClick();
        AppRun.settle();
        assertFalse(texts(oa.viewPager).contains("暑期学生宿舍维修安排"));
        agree(oa, "关于开展期中教学检查的通知").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("2", server.data().find("officeItems", "TEMPLATEINSTANCEID", "601").getString("STATUS"));
    }

    @Test
    public void cancelKeepsADocumentAndOneNoLongerOpenIsRefused() throws Exception {
        OAAllListActivity oa = openDocuments();
        oa.titleBar.secondRadioButton.performClick();
        AppRun.settle();

        // The negative button leaves the row in place and STATUS at 1.
        agree(oa, "暑期学生宿舍维修安排").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        assertTrue(texts(oa.viewPager).contains("暑期学生宿舍维修安排"));
        assertEquals("1", server.data().find("officeItems", "TEMPLATEINSTANCEID", "603").getString("STATUS"));

        // completed elsewhere in the meantime
        server.data().find("officeItems", "TEMPLATEINSTANCEID", "603").put("STATUS", "2");
        // With the record already at 2, the positive button gets the failure toast instead of
        // success.
        agree(oa, "暑期学生宿舍维修安排").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("你的操作失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    /** The office documents tile, on the grid as the app center puts an app there. */
    private static OAAllListActivity openDocuments() throws Exception {
        return (OAAllListActivity) openTile("20120101", "oaLocalApp");
    }

    /** Logs the user in as the app stores one, starts from Splash and taps the tile on "my apps". */
    private static Activity openTile(String userId, String id2) throws Exception {
        storeUser(userId);
        NewHomeActivity home = (NewHomeActivity) AppRun.launch(Splash.class);
        // Only the document app is added here: it is saved as an app and appended to this user's
        // saved list, while the mail tile must already be on the grid.
        if (id2.equals("oaLocalApp")) {
            AppItem app = new AppItem();
            app.id2 = id2;
            app.name = "办公OA";
            app.type = "localApp";
            AppStorage.saveApp(app);
            List<AppItem> apps = AppStorage.getApps(userId);
            apps.add(app);
            AppStorage.saveApps(apps, userId);
        }
        // The apps tab opens after the save, so its grid reads the updated list.
        home.findViewById(R.id.rlApps).performClick();
        AppRun.settle();
        GridView grid = (GridView) home.findViewById(R.id.my_app_center_home_grid_View);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Tiles are matched by the AppItem's id2 from the adapter, not by label.
            if (id2.equals(((AppItem) grid.getAdapter().getItem(i)).id2)) {
                grid.performItemClick(null, i, i);
                return AppRun.start(AppRun.nextStarted());
            }
        }
        throw new AssertionError("no tile " + id2);
    }

    /** Taps the agree button of the document's row; the confirm dialog it opens. */
    private static AlertDialog agree(OAAllListActivity oa, String title) {
        // Rows are the list's laid-out children, so only rows already drawn can be found.
        ViewGroup list = (ViewGroup) shownPage(oa.viewPager).findViewById(R.id.app_center_recommend_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
                ((Button) row.findViewById(R.id.state_button)).performClick();
                AppRun.settle();
                // Settling after the click lets the dialog appear before the latest one is read.
                return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The texts of the pager's page on screen. */
    private static List<String> texts(ViewPager pager) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every child at left 0 is collected, where shownPage takes only the first.
            if (pager.getChildAt(i).getLeft() == 0) {
                collect(pager.getChildAt(i), texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Visible TextViews give their text, buttons' labels included; a hidden TextView is
        // skipped, but a hidden group is still searched.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first pager child at left 0 and throws when none is there.
     */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }
}
