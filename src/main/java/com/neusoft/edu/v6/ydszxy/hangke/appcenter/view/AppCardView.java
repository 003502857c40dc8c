/*
 * Builds the card shown on an app's detail page from a JSON description: the constructor parses
 * the JSON into an AppItem, then bindViews fills the inflated layout's texts, icon and button.
 * bindViews also checks the locally stored app list for the visitor user to choose between the
 * installed mark, an update button and the default install button. The resulting statusText and
 * the raw appJson stay on the card because AppInstallClickListener reads both when the button is
 * tapped.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BeforeLoginActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用详情页，App卡片
 * 
 */
public final class AppCardView extends RelativeLayout {
    /**
     * Cast from the constructor's context, so the card can only be created inside a
     * BeforeLoginActivity; it supplies the thumbnail cache, the storage context and, for the click
     * listener, service starts and package lookups.
     */
    BeforeLoginActivity activity;
    AppItem appInfo;
    /**
     * Button state read by AppInstallClickListener at tap time: it starts as the install text and
     * bindViews may switch it to the installed or update text; any value other than the installed
     * text lets a tap start a download.
     */
    String statusText = "安装并添加到我的应用";
    /**
     * Kept unparsed so the click listener can pass the same JSON on to the download service.
     */
    String appJson;

    /**
     * 初始化，绑定，事件监听
     * 
     * @param context
     * @param appJson
     */
    public AppCardView(Context context, String appJson) {
        super(context);
        activity = (BeforeLoginActivity) context;
        ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.app_center_layout_card, this);
        this.appJson = appJson;
        appInfo = new AppItem();
        try {
            // A parse failure is only logged; bindViews still runs on an AppItem left empty or
            // partly filled, so any field it reads may be null.
            appInfo.fromJson(new JSONObject(appJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bindViews();
    }

    /**
     * 绑定视图对象
     */
    private void bindViews() {
        CircleImageView image = (CircleImageView) this.findViewById(R.id.app_desc_icon);

        TextView title = (TextView) this.findViewById(R.id.app_desc_title);
        TextView version = (TextView) this.findViewById(R.id.app_desc_version_value);
        TextView size = (TextView) this.findViewById(R.id.app_desc_size);
        TextView desc = (TextView) this.findViewById(R.id.app_desc_desc);
        Button status = (Button) this.findViewById(R.id.app_desc_btn);
        final RelativeLayout ri = (RelativeLayout) this.findViewById(R.id.app_desc_installed_image);
        TextView type = (TextView) this.findViewById(R.id.app_desc_type);
        TextView releaseTime = (TextView) this.findViewById(R.id.app_desc_release_time_value);
        TextView uploadTime = (TextView) this.findViewById(R.id.app_desc_upload_time_value);

        // A missing time keeps the layout's own text, except when both are missing, where both are
        // set to empty text.
        if (appInfo.uploadTime != null && appInfo.releaseTime != null) {
            uploadTime.setText(new StringBuilder().append(appInfo.uploadTime).toString());
            releaseTime.setText(new StringBuilder().append(appInfo.releaseTime).toString());
        } else if (appInfo.uploadTime != null && appInfo.releaseTime == null) {
            uploadTime.setText(new StringBuilder().append(appInfo.uploadTime).toString());
        } else if (appInfo.uploadTime == null && appInfo.releaseTime != null) {
            releaseTime.setText(new StringBuilder().append(appInfo.releaseTime).toString());
        } else {
            uploadTime.setText("");
            releaseTime.setText("");
        }

        title.setText(appInfo.name);

        // Size and download count are joined when both exist, e.g. fileSize "2MB" and
        // downloadCount 15 give "2MB | 下载量:15"; with neither, the view is hidden but keeps its
        // space (INVISIBLE, not GONE).
        if (appInfo.fileSize != null && appInfo.downloadCount != null) {
            size.setText(new StringBuilder(appInfo.fileSize).append(" | 下载量:")
                    .append(appInfo.downloadCount).toString());
        } else if (appInfo.fileSize != null && appInfo.downloadCount == null) {
            size.setText(appInfo.fileSize);
        } else if (appInfo.fileSize == null && appInfo.downloadCount != null) {
            size.setText(new StringBuilder("下载量:").append(appInfo.downloadCount).toString());
        } else {
            size.setVisibility(android.view.View.INVISIBLE);
        }

        // A version "1.0.3" is shown as "V1.0.3"; a null or empty version removes the view from
        // the layout.
        if (appInfo.version != null && !appInfo.version.equals("")) {
            version.setText(new StringBuilder("V").append(appInfo.version).toString());
        } else {
            version.setVisibility(android.view.View.GONE);
        }
        desc.setText(appInfo.description);
        // Type "html" is labelled as a built-in app and any other non-null type as an external
        // one; a null type leaves the layout's text.
        if (appInfo.type != null) {
            if (appInfo.type.equals("html")) {
                type.setText("内置应用");
            } else {
                type.setText("外置应用");
            }
        }

        // The logo path is relative and gets the same server base prefixed before loading; a null
        // path, or one equal to that base, leaves the image view as it is.
        if (appInfo.logoUrl != null && !appInfo.logoUrl.equals("http://campus.example/dcp/")) {
            ((MyApplication) activity.getApplication()).getThumbCache().loadImage(
                    "http://campus.example/dcp/" + appInfo.logoUrl, image);
        }
        // The listener keeps this card and reads statusText only when tapped, so the status chosen
        // below is what a tap sees.
        status.setOnClickListener(new AppInstallClickListener(this));

        // judge if the app has been installed---start
        String app_LocalStorageKey = "LocalAppInfo";
        String uid = "visitor_user_id";
        // Same storage key and visitor id as AppCenterLayout and the click listeners, so the card
        // checks the same list that the grid shows.
        AppStorage.init(this.activity, app_LocalStorageKey);
        List<AppItem> currentList = AppStorage.getApps(uid);
        for (int i = 0; i < currentList.size(); i++) {
            // Matching is by id2; if several stored entries match, the last one decides the
            // status.
            if (currentList.get(i).id2.equals(appInfo.id2)) {
                // A stored package app counts as installed without any version check.
                if ("package".equals(appInfo.type)) {
                    // a locally stored "package" app counts as installed
                    statusText = "已安装";
                    ri.setVisibility(View.VISIBLE);
                    status.setVisibility(View.GONE);
                }
                if ("html".equals(appInfo.type)) {
                    String newVersion = appInfo.version;
                    String oldVersion = currentList.get(i).version;
                    // compare the versions part by part, ignoring "V" and "v"
                    if (AppDetailView.compareVersions(newVersion, oldVersion) > 0) {
                        // HTMLApp needs update
                        statusText = "更新";
                        ri.setVisibility(View.GONE);
                        status.setVisibility(View.VISIBLE);
                        // The green background marks the update state; the install state keeps the
                        // layout's default background.
                        status.setBackgroundResource(R.drawable.shape_round_green);
                    } else {
                        // HTMLApp has been installed, no need to be updated
                        statusText = "已安装";
                        ri.setVisibility(View.VISIBLE);
                        status.setVisibility(View.GONE);
                    }
                }
            }
        }
        // judge if the app has been installed---end----

    }
}
