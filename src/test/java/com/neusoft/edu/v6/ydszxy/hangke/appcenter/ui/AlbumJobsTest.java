/*
 * Drives the album and photo screens end to end under Robolectric, starting from a stored login
 * and reaching each screen the way a user would: through the splash and home screens, a circle's
 * album intent, or a tapped list or grid item. The private helpers at the bottom build these
 * routes. Each one taps a view, lets queued work run with AppRun.settle, then starts the intent
 * the app just fired with AppRun.start(AppRun.nextStarted()). Tests read screen text and activity
 * fields, then check the shared server's records through server.data() to confirm what the app
 * stored or read.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.AppRun;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.CampusJobs;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The album and photo jobs, from the home screen's albums tile and a circle's album entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumJobsTest extends CampusJobs {

    /**
     * Creator id that the server's records tie to the logged-in user: albums added with it appear
     * on the second tab, and an uploaded photo is stored with it as CREATOR.
     */
    private static final String LI_MING = "3f2b7c1e9a4d4e0f8b6a2c5d7e9f1a01";

    /**
     * Runs before each test, so every route below starts from a logged-in user stored through
     * CampusJobs.storeUser.
     */
    @Before
    public void logIn() {
        storeUser("20120101");
    }

    // ---- jobs

    @Test
    public void albumsTileListsOthersAlbumsThenOwn() {
        AlbumPersonalListActivity albums = openAlbumsFromHome();
        List<String> others = AppRun.visibleTexts(albums);
        // The list itself is the failure message, so a missing album shows what was on screen
        // instead.
        assertTrue(others.toString(), others.contains("毕业旅行"));
        assertFalse(others.contains("私人相册"));

        // The title bar's second radio button switches to the user's own albums; settle lets that
        // tab's load finish before its fields are read.
        albums.titleBar.secondRadioButton.performClick();
        AppRun.settle();

        // currentTab counts from zero, so 1 is the second tab; this test reads that tab's albums
        // from friendAlbums, and the "(2)" text is the photo count shown beside the first album.
        assertEquals(1, albums.currentTab);
        assertEquals("校园风光", name(albums.friendAlbums, 0));
        assertTrue(AppRun.visibleTexts(albums).contains("(2)"));
    }

    @Test
    public void myAlbumsRefreshAndPageOn() throws Exception {
        AlbumPersonalListActivity albums = openAlbumsFromHome();
        albums.titleBar.secondRadioButton.performClick();
        AppRun.settle();
        for (int i = 1; i <= 9; i++) { // with the two seeded ones, 11 own albums
            server.data().add("albums", new JSONObject().put("RESOURCE_ID", "9" + i).put("NAME", "新相册" + i)
                    .put("CREATOR_ID", LI_MING).put("CREATOR_NAME", "李明").put("VIEW_PERMISSION", "0"));
        }

        AlbumListPageView page = (AlbumListPageView) currentPage(albums.pager);
        // onRefresh reloads page one from the server, which is what makes the nine records added
        // above visible.
        page.onRefresh();
        AppRun.settle();
        // Worked paging: 11 own albums with 10 on the first page, so the refresh gives 10 and sets
        // friendHasMore; onLoadMore then fetches page 2 with the one left, giving 11, friendPage 2
        // and no more pages.
        assertEquals(10, albums.friendAlbums.size());
        assertTrue(albums.friendHasMore);

        ((AlbumListPageView) currentPage(albums.pager)).onLoadMore();
        AppRun.settle();
        assertEquals(11, albums.friendAlbums.size());
        assertEquals(2, albums.friendPage);
        assertFalse(albums.friendHasMore);
    }

    @Test
    public void circleAlbumsInGroupAndUnitTabs() {
        // Circle 302 opened with member type "2": its first tab lists two albums from the server
        // data.
        AlbumQuanziListActivity group = openCircleAlbums("302", "2");
        assertEquals("社团活动", name(group.myAlbums, 0));
        assertEquals(2, group.myAlbums.size());

        // The second tab's list is filled only after its page is refreshed, so the refresh must
        // follow the tab switch.
        group.titleBar.secondRadioButton.performClick();
        AppRun.settle();
        ((AlbumQuanziListPageView) currentPage(group.viewPager)).onRefresh();
        AppRun.settle();
        assertEquals(1, group.circleAlbums.size());
        assertEquals("我的社团照", name(group.circleAlbums, 0));

        // A separate activity for circle 301 with member type "1"; its album title is checked on
        // screen rather than through a field.
        AlbumQuanziListActivity unit = openCircleAlbums("301", "1");
        assertTrue(AppRun.visibleTexts(unit).contains("学院运动会"));
    }

    @Test
    public void albumShowsItsPhotosWithThumbnails() {
        AlbumPhotoListActivity photos = openMyAlbum();

        assertTrue(AppRun.visibleTexts(photos).contains("2张"));
        GridView grid = (GridView) photos.findViewById(R.id.album_photo_list);
        assertEquals(2, grid.getAdapter().getCount());
        // newest first: 草坪, served from the stand-in as a green picture
        ImageView thumb = (ImageView) grid.getChildAt(0).findViewById(R.id.item_service_icon);
        Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        // Reading one pixel shows that the image bytes served for that photo were decoded into the
        // ImageView, not a placeholder drawable.
        assertEquals(Color.rgb(60, 170, 70), shown.getPixel(0, 0));

        // A refresh must replace the grid's items, not append to them, so the count stays at 2.
        photos.onRefresh();
        AppRun.settle();
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void photoDetailOpensThePhotosPager() {
        AlbumPhotoDetailActivity detail = (AlbumPhotoDetailActivity) openPhoto(openMyAlbum(), 0);
        ListView list = (ListView) detail.findViewById(R.id.comment_list_view);
        assertTrue(AppRun.visibleTexts(detail).contains("李明"));

        // The header photo in the comment list's first row opens the photo pager; "1/2" shows it
        // starts at the first of the album's two photos.
        list.getChildAt(0).findViewById(R.id.comment_header_photo).performClick();
        PhotoActivity pager = (PhotoActivity) AppRun.start(AppRun.nextStarted());
        assertTrue(AppRun.visibleTexts(pager).contains("1/2"));

        pager.viewPager.setCurrentItem(1);
        AppRun.settle();
        assertTrue(AppRun.visibleTexts(pager).contains("2/2"));
    }

    @Test
    public void commentOnAPhoto() throws Exception {
        // Position 1 is the album's second photo; the stored comment below carries MODULE_PK_ID
        // 301, tying it to that photo.
        AlbumPhotoDetailActivity detail = (AlbumPhotoDetailActivity) openPhoto(openMyAlbum(), 1);
        ListView list = (ListView) detail.findViewById(R.id.comment_list_view);
        // The intent is kept because its result has to be handed back to the detail screen by hand
        // further down.
        list.getChildAt(0).findViewById(R.id.comment_entry_layout).performClick();
        Intent toPost = AppRun.nextStarted();
        PostCommentFreshActivity post = (PostCommentFreshActivity) AppRun.start(toPost);

        ((EditText) post.findViewById(R.id.friend_post_content)).setText("真好看");
        // The header's right button sends the comment; settle lets the post request finish before
        // the toast is read.
        post.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        assertEquals("评论发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        JSONObject comment = server.data().find("comments", "COMMENT_TEXT", "真好看");
        assertEquals("301", comment.optString("MODULE_PK_ID"));
        // Robolectric does not return activity results on its own, so the post screen's result
        // code is delivered to the detail screen, which then shows the new comment count.
        shadowOf(detail).receiveResult(toPost, shadowOf(post).getResultCode(), null);
        AppRun.settle();
        assertTrue(AppRun.visibleTexts(detail).contains("1条评论"));
    }

    @Test
    public void uploadAPhotoToMyAlbum() throws Exception {
        // Position 1 is the second own album, which has no photos.
        AlbumPhotoListActivity photos = openMyAlbum(1);
        assertTrue(AppRun.visibleTexts(photos).contains("0张"));
        photos.findViewById(R.id.header_right_layout).performClick();
        // The header's right button opens a popup menu; the shadow application records the latest
        // popup, whose gallery button is tapped next.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.gallery_button).performClick();
        // The gallery pick is started for a result; the test answers it with a content URI as a
        // picker would.
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // After the pick the app asks for a crop; the crop reply carries the 30×30 bitmap in the
        // "data" extra, and the upload follows from it.
        Intent crop = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        shadowOf(photos).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        AppRun.settle();

        assertTrue(AppRun.visibleTexts(photos).contains("1张"));
        assertEquals(1, ((GridView) photos.findViewById(R.id.album_photo_list)).getAdapter().getCount());
        // 107 is the ALBUM_ID of the album opened at position 1.
        JSONObject stored = server.data().find("photos", "ALBUM_ID", "107");
        assertEquals(LI_MING, stored.optString("CREATOR"));
        // PHOTO_ID_100 names a file the server holds, so a non-null file means the uploaded bytes
        // arrived.
        assertNotNull(server.data().file(stored.optString("PHOTO_ID_100")));
    }

    @Test
    public void circlePhotoAndItsDetail() throws Exception {
        AlbumQuanziListActivity group = openCircleAlbums("302", "2");
        // The circle's first tab lists its albums in a ListView; tapping item 0 starts that
        // album's photo list.
        ListView albums = (ListView) currentPage(group.viewPager).findViewById(R.id.list_refresh);
        albums.performItemClick(null, 0, 0);
        AlbumPhotoListActivity photos = (AlbumPhotoListActivity) AppRun.start(AppRun.nextStarted());
        assertTrue(AppRun.visibleTexts(photos).contains("1张"));

        AlbumQuanziPhotoDetailActivity detail = (AlbumQuanziPhotoDetailActivity) openPhoto(photos, 0);
        assertTrue(AppRun.visibleTexts(detail).contains("王芳"));
        // Opening a circle photo's detail updates its view count on the server: record 305 reads
        // VIEW_NUM "1" afterwards.
        assertEquals("1", server.data().find("photos", "RESOURCE_ID", "305").optString("VIEW_NUM"));
    }

    // ---- rules and error paths

    @Test
    public void othersAlbumOffersNoUpload() {
        // The first tab's first album belongs to another user.
        AlbumPersonalListActivity albums = openAlbumsFromHome();
        ((ListView) currentPage(albums.pager).findViewById(R.id.album_list_lv)).performItemClick(null, 0, 0);
        AlbumPhotoListActivity photos = (AlbumPhotoListActivity) AppRun.start(AppRun.nextStarted());

        assertTrue(AppRun.visibleTexts(photos).contains("来自 王芳"));
        // The upload button is hidden (INVISIBLE keeps its space in the header) because the album
        // is not the user's own.
        assertEquals(View.INVISIBLE, photos.findViewById(R.id.header_right_layout).getVisibility());
    }

    @Test
    public void photoDeletedMeanwhileIsReportedAndLeft() throws Exception {
        AlbumPhotoListActivity photos = openMyAlbum();
        // records returns the array the server serves from, so removing an entry hides that photo
        // from the app.
        JSONArray all = server.data().records("photos");
        JSONObject gone = server.data().find("photos", "RESOURCE_ID", "302");
        for (int i = 0; i < all.length(); i++) {
            // Identity comparison finds exactly the object find returned, even if another record
            // had equal fields.
            if (all.getJSONObject(i) == gone) {
                all.remove(i);
            }
        }
        // The finally block appends the record back so later tests see the photo again; it returns
        // at the end of the array, not at its old index.
        try {
            Activity detail = openPhoto(photos, 0);

            // Opening a photo the server no longer has shows this toast and finishes the detail
            // screen.
            assertEquals("该照片已被用户删除", ShadowToast.getTextOfLatestToast());
            assertTrue(detail.isFinishing());
        } finally {
            all.put(gone);
        }
    }

    @Test
    public void emptyCommentIsNotSent() {
        AlbumPhotoDetailActivity detail = (AlbumPhotoDetailActivity) openPhoto(openMyAlbum(), 0);
        ((ListView) detail.findViewById(R.id.comment_list_view)).getChildAt(0)
                .findViewById(R.id.comment_entry_layout).performClick();
        PostCommentFreshActivity post = (PostCommentFreshActivity) AppRun.start(AppRun.nextStarted());

        // Sending with the content box left empty must be refused: a toast asks for text and the
        // post screen stays open.
        post.findViewById(R.id.header_right_layout).performClick();
        AppRun.settle();

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
    }

    // ---- the ways there

    /** Splash → home → apps tab → the albums tile. */
    private static AlbumPersonalListActivity openAlbumsFromHome() {
        // With a stored login the splash screen leads to NewHomeActivity, which AppRun.launch
        // returns.
        NewHomeActivity home = (NewHomeActivity) AppRun.launch(Splash.class);
        home.findViewById(R.id.rlApps).performClick();
        AppRun.settle();
        GridView apps = (GridView) home.findViewById(R.id.my_app_center_home_grid_View);
        // Scans the app grid for the tile whose id2 is "xiangceLocalApp" and taps it; without a
        // match no tap happens, and nothing is queued for the return line to start.
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            if ("xiangceLocalApp".equals(((AppItem) apps.getAdapter().getItem(i)).id2)) {
                apps.performItemClick(null, i, 0);
            }
        }
        return (AlbumPersonalListActivity) AppRun.start(AppRun.nextStarted());
    }

    /** The albums tile, "我的相册", the first album (校园风光). */
    private static AlbumPhotoListActivity openMyAlbum() {
        return openMyAlbum(0);
    }

    /** The albums tile, "我的相册", the album at position (0: 校园风光, 1: 新学期, empty). */
    private static AlbumPhotoListActivity openMyAlbum(int position) {
        // Same route as the home tile, then the second tab, then the album at the given position
        // in the own-albums list.
        AlbumPersonalListActivity albums = openAlbumsFromHome();
        albums.titleBar.secondRadioButton.performClick();
        AppRun.settle();
        ((ListView) currentPage(albums.pager).findViewById(R.id.album_list_lv)).performItemClick(null, position, 0);
        return (AlbumPhotoListActivity) AppRun.start(AppRun.nextStarted());
    }

    /** A circle's album entry, with the intent its 相册 item builds (TopicAlbumItemClickListener). */
    private static AlbumQuanziListActivity openCircleAlbums(String circleId, String memberType) {
        // The intent is built directly with the two extras a circle's album item sets, so the
        // circle screen itself is skipped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumQuanziListActivity.class);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("get_user_type", memberType);
        return (AlbumQuanziListActivity) AppRun.start(intent);
    }

    /**
     * Returns a plain Activity because own albums open AlbumPhotoDetailActivity while circle
     * albums open AlbumQuanziPhotoDetailActivity.
     */
    private static Activity openPhoto(AlbumPhotoListActivity photos, int position) {
        ((GridView) photos.findViewById(R.id.album_photo_list)).performItemClick(null, position, 0);
        return AppRun.start(AppRun.nextStarted());
    }

    /** The page the pager shows (the one laid out at its left edge). */
    private static View currentPage(ViewPager pager) {
        // Returns the first child whose left edge equals the pager's left padding; throws
        // AssertionError when none matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getPaddingLeft()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String name(List albums, int position) {
        // The list is raw, so each item is cast to AlbumInfo here to read its name.
        return ((com.neusoft.edu.album.AlbumInfo) albums.get(position)).name;
    }
}
