/*
 * Shows the photos of one album in a pull-to-refresh grid and lets the user add a photo by camera
 * or gallery. onCreate reads album and user extras from the intent, sets up the title bar, and
 * starts either a paged-query task or a list task, depending on whether get_user_type is set.
 * loadPhotos makes the same choice for refresh and load-more. Each result reaches onPhotosLoaded,
 * which resets or extends the shared photos list and sets hasMore, treating a page as ten items.
 * Adding a photo goes through capture or pick, then crop (request 1003); the returned bitmap is
 * saved under cameraDir and uploaded, and onUploadResult reloads the first page.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.album.PhotoList;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.AppIconAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.AlbumPhotoUploadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.AlbumPhotoLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.AlbumPhotoPageTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AlbumPickerView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 相册照片页面。 该页面展示用户的相册照片列表。
 */
public class AlbumPhotoListActivity extends BaseActivity implements LoadMoreListener, RefreshListener {

    /**
     * Hidden folder under the external storage root, built once when the class loads. Both camera
     * captures and saved crops are written here.
     */
    private static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/.digitalcampus/Camera");

    private Title titleBar;
    private PullToRefreshView refreshView;
    private GridView photoGrid;
    private AppIconAdapter photoAdapter;
    private UserInfo currentUser;
    private PhotoList pageInfo = new PhotoList();
    private PopupWindow menuPopup;
    /**
     * Photos gathered across pages. A page-1 result clears it, later pages append to it, and the
     * whole list is handed to the adapter after each load.
     */
    List photos = new ArrayList();
    /**
     * Where the camera writes the full image. It is saved and restored across activity recreation
     * so that the request 1001 result can still find it.
     */
    private File captureFile;
    /**
     * Path of the saved crop. It is set back to null when writing fails, which stops the upload.
     */
    private String cropFilePath;

    /**
     * Only onPhotosLoaded changes hasMore, and onLoadMore reads it. currentPage is 1-based.
     */
    private boolean hasMore = false;
    private int currentPage = 1;

    /**
     * These fields are filled from the starting intent's extras in onCreate. Any of them is null
     * when its extra is absent.
     */
    public String albumName;
    public String albumId;
    public String userName;
    public String userId;
    public String tabType;
    public String getUserType;
    public String circleId;
    public String userAvatar;
    public String creatorId;

    /**
     * Opens a chooser over apps that return image content. The picked Uri comes back under
     * REQUEST_CODE_PICK_PHOTO and is then cropped. If no app can handle the intent, a toast is
     * shown instead.
     */
    public final void pickPhoto() {
        try {
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.app_name)),REQUEST_CODE_PICK_PHOTO);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未发现可用相册应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works only while external storage is mounted. It creates cameraDir, picks a timestamped file
     * name, and asks the camera to write the full image to that file through EXTRA_OUTPUT. Because
     * the output is redirected, the result for 1001 is read from captureFile rather than from the
     * returned intent.
     */
    public final void takePhoto() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try {
                cameraDir.mkdirs();
                captureFile = new File(cameraDir, createPhotoFileName());
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(captureFile));
                startActivityForResult(captureIntent, 1001);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "未发现可用相机应用",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a full-screen, focusable popup holding an AlbumPickerView, with its own key and touch
     * listeners. The popup is anchored to the first child of the content view. Any exception while
     * showing it is logged and swallowed.
     */
    public final void showMenuPopup() {
        AlbumPickerView menuView = new AlbumPickerView(this);
        menuView.setFocusable(true);
        menuView.setFocusableInTouchMode(true);
        menuView.setOnKeyListener(new AlbumPhotoListKeyListener(this));
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, true);
        menuPopup.setFocusable(true);
        // A background drawable is set so that the outside-touchable popup reacts to touches
        // outside it.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setOutsideTouchable(true);
        menuPopup.getContentView().setOnTouchListener(new AlbumPhotoListTouchListener(this));
        try {
            menuPopup.showAtLocation(((ViewGroup) findViewById(android.R.id.content))
                    .getChildAt(0), Gravity.CENTER, 0, 0);
        } catch (Exception e) {

            Log.e("", String.valueOf(e.getMessage()), e);
        }

    }

    /**
     * Does nothing if the popup was never created or is already hidden, so it can be called after
     * every upload result.
     */
    public final void dismissMenuPopup() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    /**
     * Request code for the gallery pick. The camera (1001) and crop (1003) codes are written as
     * literals.
     */
    private static final int REQUEST_CODE_PICK_PHOTO = 1002;

    /**
     * The quoted 'IMG' is literal, so names follow IMG_yyyy-MM-dd_HH_mm_ss.jpg. Two calls within
     * the same second give the same name.
     */
    private static String createPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        return new StringBuilder().append(new SimpleDateFormat("'IMG'_yyyy-MM-dd_HH_mm_ss").format(date))
                .append(".jpg").toString();
    }

    /**
     * 拍照、从相册选取照片或裁剪照片后的回调函数。
     * 
     * @param requestCode 请求码。
     * @param resultCode 返回状态码。
     * @param data 返回的结果。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so nothing is cropped, saved or uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    Uri uri1 = Uri.fromFile(captureFile);
                    cropPhoto(uri1);

                    break;
                case REQUEST_CODE_PICK_PHOTO:
                    // The gallery returns a content Uri here. cropPhoto quietly stops if it is
                    // null.
                    Uri uri = data.getData();

                    cropPhoto(uri);
                    break;
                case 1003:
                    // Because the crop request set return-data, the cropped bitmap comes back
                    // inline in the "data" extra.
                    Bitmap photo = data.getParcelableExtra("data");
                    // a photo picked from the gallery comes here without takePhoto having made the folder
                    cameraDir.mkdirs();
                    String filePath = this.cameraDir + "/" + createPhotoFileName();
                    this.cropFilePath = filePath;
                    FileOutputStream stream = null;
                    try {
                        stream = new FileOutputStream(filePath);
                        // If compression reports failure, the path is cleared so the file is not
                        // uploaded.
                        if (!photo.compress(Bitmap.CompressFormat.PNG, 90, stream)) {
                            this.cropFilePath = null;
                        }
                        stream.flush();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        this.cropFilePath = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.cropFilePath = null;
                    } finally {
                        // The stream is closed even when writing failed. An error while closing is
                        // only logged.
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Uploads only a successfully saved file, sending its path with the current
                    // user's identifiers and albumId. The progress dialog opened here is closed in
                    // onUploadResult.
                    if (this.cropFilePath != null && !this.cropFilePath.equals("")) {
                        if (isNetworkAvailable(this)) {
                            new AlbumPhotoUploadTask().execute(this,
                                    cropFilePath, getUserInfo().uuid, getUserInfo().userFullname,
                                    getUserInfo().unitId, getUserInfo().unitName, albumId,
                                    getUserInfo().userId);
                            showProgressDialog(false);
                        } else
                            showNetworkErrorDialog();
                    }
                    break;

            }
        }
    }

    /**
     * Asks the system crop activity for a square 1:1 crop scaled to 300x300, returned as a bitmap
     * under request 1003. A null Uri returns without starting anything.
     */
    private void cropPhoto(Uri cropUri) {

        if (cropUri == null) {
            return;
        }

        Intent photoIntent = new Intent("com.android.camera.action.CROP");
        photoIntent.setDataAndType(cropUri, "image/*");
        photoIntent.putExtra("crop", "true");
        photoIntent.putExtra("aspectX", 1);
        photoIntent.putExtra("aspectY", 1);
        photoIntent.putExtra("outputX", 300);
        photoIntent.putExtra("outputY", 300);
        photoIntent.putExtra("return-data", true);
        startActivityForResult(photoIntent, 1003);
    }

    /**
     * Saves the capture path in case the activity is destroyed while the camera is in front.
     * onCreate restores it before the 1001 result is delivered.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString("capture_file", captureFile.getAbsolutePath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("capture_file") != null) {
            captureFile = new File(savedInstanceState.getString("capture_file"));
        }
        setContentView(R.layout.album_photo_list_page);

        Intent intent = this.getIntent();
        // currentUser is dereferenced below without null checks.
        currentUser = ((MyApplication) this.getApplication()).loadCurrentUser();
        this.albumName = intent.getStringExtra("album_name");
        this.albumId = intent.getStringExtra("album_id");
        this.userName = intent.getStringExtra("user_name");
        this.userId = intent.getStringExtra("user_id");
        this.userAvatar = intent.getStringExtra("user_avater");
        this.tabType = intent.getStringExtra("tab_type");
        this.getUserType = intent.getStringExtra("get_user_type");
        this.circleId = intent.getStringExtra("circle_id");
        this.creatorId = intent.getStringExtra("creator_id");

        this.titleBar = (Title) this.findViewById(R.id.title);
        this.titleBar.setTitleText("相册详情");
        this.titleBar.setLeftClickListener(new AlbumPhotoListBackClickListener(this));
        this.titleBar.setLeftVisibility(View.VISIBLE);
        this.titleBar.setRightVisibility(View.INVISIBLE);

        // The "来自" label shows the user_name extra when it differs from the current user's full
        // name. Otherwise it shows the current user's own name.
        if (this.userName != null && !this.userName.equals(currentUser.userFullname)) {
            TextView creatorUsernameLabel = (TextView) findViewById(R.id.albumphoto_creator_username);
            creatorUsernameLabel.setText("来自 " + this.userName);
        } else {
            TextView creatorUsernameLabel = (TextView) findViewById(R.id.albumphoto_creator_username);
            creatorUsernameLabel.setText("来自 " + currentUser.userFullname);
        }
        TextView titleLabel = (TextView) findViewById(R.id.albumphoto_detail_name);
        titleLabel.setText("相册： " +this.albumName);

        TextView countLabel = (TextView) findViewById(R.id.albumphoto_detail_photocount);
        countLabel.setText("0张");

        ImageView avater = (ImageView) findViewById(R.id.albumphoto_albumDetailtitleleft);
        avater.setVisibility(View.GONE);
        // Counts as the user's own album when no user_name was passed or user_id matches the
        // current user's uuid. Even then, the upload button appears only when get_user_type is
        // empty. The self-edit panel is hidden in every case.
        if (this.userName == null || (this.userId != null && this.userId.equals(currentUser.uuid))) {
            LinearLayout selfPanel = (LinearLayout) findViewById(R.id.albumphoto_self_edit);
            selfPanel.setVisibility(View.GONE);

            if (getUserType == null || getUserType.equals("")) {
                this.titleBar.setRightIcon(R.drawable.title_add_icon);
                this.titleBar.setRightText("上传");
                this.titleBar.setRightVisibility(View.VISIBLE);
                this.titleBar.setRightClickListener(new AlbumPhotoListRefreshClickListener(this));
            } else {
                this.titleBar.setRightVisibility(View.INVISIBLE);
            }
        } else {
            LinearLayout selfPanel = (LinearLayout) findViewById(R.id.albumphoto_self_edit);
            selfPanel.setVisibility(View.GONE);
            this.titleBar.setRightVisibility(View.INVISIBLE);
        }

        this.refreshView = (PullToRefreshView) findViewById(R.id.albumphoto_refreshView);
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        // 取得照片网格对象并注册监听.
        this.photoGrid = (GridView) findViewById(R.id.album_photo_list);

        this.photoAdapter = new AppIconAdapter(this);
        this.photoGrid.setAdapter(photoAdapter);
        this.photoGrid.setOnItemClickListener(new AlbumPhotoListItemClickListener(this));
        /**
         * 如果 get_user_type 不为空，那么调用的是分页查询方法。
         */
        if (getUserType != null && !getUserType.equals("")) {
            if (isNetworkAvailable(this)) {
                // Makes the same task choice as loadPhotos, starting at page 1.
                new AlbumPhotoPageTask().execute(this, this.albumId, currentUser.uuid, currentUser.userId, currentPage, tabType, getUserType, creatorId);
                showProgressDialog();
            } else {
                showNetworkErrorDialog();
            }
        } else {
            if (isNetworkAvailable(this)) {
                new AlbumPhotoLoadTask().execute(this, this.albumId, currentUser.uuid, currentUser.userId, currentPage, tabType,creatorId);
                showProgressDialog();
            } else {
                showNetworkErrorDialog();
            }
        }
    }

    /**
     * Requests the page after the last non-empty result. For example, after page 2 has loaded,
     * pageNo 2 gives a request for page 3. Without more pages, it only ends the footer animation.
     */
    @Override
    public final void onLoadMore() {
        if (hasMore) {
            currentPage = pageInfo.pageNo + 1;
            loadPhotos();
        } else {
            this.refreshView.onFooterRefreshComplete();
        }
    }

    /**
     * Goes back to page 1. onPhotosLoaded then clears the list, so a refresh replaces the photos
     * instead of appending to them.
     */
    @Override
    public final void onRefresh() {
        currentPage = 1;
        loadPhotos();
    }

    /**
     * Uses AlbumPhotoLoadTask when getUserType is null or empty, and AlbumPhotoPageTask, which
     * also receives getUserType, otherwise. Both load currentPage. Without network, an error
     * dialog is shown and no request is made.
     */
    private void loadPhotos() {

        if (getUserType == null || getUserType.equals("")) {
            if (isNetworkAvailable(this)) {
                new AlbumPhotoLoadTask().execute(this, this.albumId, currentUser.uuid, currentUser.userId, currentPage, tabType,creatorId);
                showProgressDialog();
            } else {
                showNetworkErrorDialog();
            }
        } else {
            if (isNetworkAvailable(this)) {
                new AlbumPhotoPageTask().execute(this, this.albumId, currentUser.uuid, currentUser.userId, currentPage, tabType, getUserType, creatorId);
                showProgressDialog();
            } else {
                showNetworkErrorDialog();
            }
        }

    }

    /**
     * 获取相册照片总结果后的回调函数。
     *
     * @param result 网络调用成功标志。
     * @param pageInfo 返回的相册下照片列表的信息。
     */
    public final void onPhotosLoaded(boolean result, PhotoList pageInfo) {
        // Both refresh animations are ended and the dialog is closed whichever gesture started the
        // load, before the result is checked.
        this.refreshView.onHeaderRefreshComplete();
        this.refreshView.onFooterRefreshComplete();
        closeProgressDialog();
        if (result) {
            // currentPage follows the page the server reports. A page-1 result clears the list.
            this.currentPage = pageInfo.pageNo;
            if (this.currentPage == 1)
                this.photos.clear();
            // On an empty page, the stored pageInfo and hasMore keep their old values. The adapter
            // and the count label are still updated.
            if (pageInfo != null && pageInfo.list != null && pageInfo.list.size() > 0) {
                this.pageInfo = pageInfo;
                int page = this.currentPage;
                this.photos.addAll(pageInfo.list);
                // For example, with totalCount 25, page 2 gives 25 > 20, so hasMore is true. Page
                // 3 gives 25 > 30, so hasMore is false.
                if (pageInfo.totalCount > page * 10) {
                    this.hasMore = true;
                } else {
                    this.hasMore = false;
                }
            }
            this.photoAdapter.setItems(this.photos);
            TextView countLabel = (TextView) findViewById(R.id.albumphoto_detail_photocount);
            countLabel.setText(pageInfo.totalCount + "张");
        } else {
            Toast.makeText(this, R.string.toast_loading_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts as success only when both result and flag are true; any other combination shows the
     * same failure toast. The dialog and popup are closed first in every case.
     */
    public final void onUploadResult(boolean result, boolean flag)
    {
        closeProgressDialog();
        dismissMenuPopup();
        if (result)
        {
            if (flag)
            {
                Toast.makeText(this, "照片上传成功", Toast.LENGTH_SHORT).show();
                // Reloads from page 1 with the list task whatever getUserType holds.
                new AlbumPhotoLoadTask().execute(new Object[] { this, this.albumId, currentUser.uuid, currentUser.userId, Integer.valueOf(1), this.tabType, creatorId });
                showProgressDialog();
            }
            else
            {
                Toast.makeText(this, "照片上传失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            }
        }
        else Toast.makeText(this, "照片上传失败，请稍后再试！", Toast.LENGTH_SHORT).show();
    }
}
