/*
 * Shows the detail page of one app described by a JSON string and sets up its install button. The
 * constructor parses the JSON into an AppItem and keeps the raw JSON for the install intent, and
 * bindViews fills name, version, size, description, type, times and logo. bindViews then checks
 * the user's locally stored list to choose among the install, update and installed states.
 * buttonLabel holds that choice, and AppDetailInstallClickListener reads it together with
 * activity, session, appInfo and appJson. compareVersions and versionDigits give a numeric,
 * part-by-part version order.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class AppDetailView extends RelativeLayout
{
    NewHomeActivity activity;

    UserInfo session;

    AppItem appInfo;
    String appJson;

    /**
     * Default install label, kept when the app is not in the local list; bindViews overwrites it
     * with the update or installed label.
     */
    String buttonLabel = "安装并添加到我的应用";

    public AppDetailView(Context context, String strAppJson)
    {
        super(context);

        // Requires a NewHomeActivity context; the install listener uses it to start services and
        // launch apps.
        activity = (NewHomeActivity) context;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.my_app_detail_item, this);

        session = ((MyApplication) activity.getApplication()).loadCurrentUser();

        appJson = strAppJson;
        appInfo = new AppItem();
        try
        {
            JSONObject object = new JSONObject(strAppJson);
            appInfo.fromJson(object);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        bindViews();
    }

    private void bindViews()
    {
        CircleImageView appLogo = (CircleImageView) findViewById(R.id.my_app_detail_item_logo);
        TextView appName = (TextView) findViewById(R.id.my_app_detail_item_name);
        TextView appVersion = (TextView) findViewById(R.id.my_app_detail_item_version);
        TextView appSize = (TextView) findViewById(R.id.my_app_detail_item_size);
        TextView appDesc = (TextView) findViewById(R.id.my_app_detail_item_desc);
        Button appDownload = (Button) findViewById(R.id.my_app_detail_item_appwidth);
        RelativeLayout layoutStatus = (RelativeLayout) findViewById(R.id.layout_status);
        TextView appType = (TextView) findViewById(R.id.my_app_detail_item_type);
        TextView appUploadTime = (TextView) findViewById(R.id.my_app_detail_item_detail_UploadTime);
        TextView appReleaseTime = (TextView) findViewById(R.id.my_app_detail_item_detail_ReleaseTime);

        // A null time leaves its TextView with the layout's own text; only when both are null are
        // both cleared.
        if (appInfo.uploadTime != null && appInfo.releaseTime != null)
        {
            appUploadTime.setText(appInfo.uploadTime+"");
            appReleaseTime.setText(appInfo.releaseTime+"");
        }
        else if (appInfo.uploadTime != null && appInfo.releaseTime == null)
        {
            appUploadTime.setText(appInfo.uploadTime+"");
        }
        else if (appInfo.uploadTime == null && appInfo.releaseTime != null)
        {
            appReleaseTime.setText(appInfo.releaseTime+"");
        }
        else
        {
            appUploadTime.setText("");
            appReleaseTime.setText("");
        }

        appName.setText(appInfo.name);

        if (appInfo.fileSize != null && appInfo.downloadCount != null)
        {
            appSize.setText(appInfo.fileSize + " | 下载量:" + appInfo.downloadCount);
        }
        else if (appInfo.fileSize != null && appInfo.downloadCount == null)
        {
            appSize.setText(appInfo.fileSize);
        }
        else if (appInfo.fileSize == null && appInfo.downloadCount != null)
        {
            appSize.setText("下载量:" + appInfo.downloadCount);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the size line's space in the layout.
            appSize.setVisibility(View.INVISIBLE);
        }

        if(appInfo.version != null && !appInfo.version.equals(""))
        {
            appVersion.setText("V" + appInfo.version);
        }
        else
        {
            appVersion.setVisibility(View.GONE);
        }

        appDesc.setText(appInfo.description);

        // Any non-null type other than html is labelled external; a null type leaves the type text
        // unchanged.
        if (appInfo.type != null)
        {
            if (appInfo.type.equals("html"))
            {
                appType.setText("内置应用");
            }
            else
            {
                appType.setText("外置应用");
            }

        }

        // The logo path is appended to the portal base URL; a null path, or one equal to that base
        // URL, loads nothing.
        if (appInfo.logoUrl != null
                && !appInfo.logoUrl.equals("http://portal.campus.example/dcp/"))
        {
            ((MyApplication) activity.getApplication()).getThumbCache().load(
                    "http://portal.campus.example/dcp/" + appInfo.logoUrl, appLogo);
        }

        appDownload.setOnClickListener(new AppDetailInstallClickListener(this));

        // Without a userId the local list is not read and the install state is set directly.
        if (session.userId !=null)
        {
            // 读取本地应用的安装情况
            AppStorage.init(activity, "LocalAppInfo");
            List list = AppStorage.getApps(session.userId);
            for (int i = 0; i < list.size(); i++)
            {
                AppItem appInstall = (AppItem) list.get(i);

                // Every stored entry with the same id2 is checked, and a later match overwrites an
                // earlier decision. With no match the default label and the layout's default
                // visibility remain.
                if (appInstall.id2.equals(appInfo.id2))
                {
                    if ("package".equals(appInfo.type))
                    {
                        buttonLabel = "已安装";
                        layoutStatus.setVisibility(RelativeLayout.VISIBLE);
                        appDownload.setVisibility(Button.GONE);
                    }

                    if ("html".equals(appInfo.type))
                    {
                        String versionNew = appInfo.version;
                        String versionOld = appInstall.version;

                        // Versions are compared part by part after dropping V and v, e.g. "V1.2.3"
                        // is lower than "1.2.10".

                        if (compareVersions(versionNew, versionOld) > 0)
                        {
                            buttonLabel = "更新";
                            layoutStatus.setVisibility(RelativeLayout.GONE);
                            appDownload.setVisibility(Button.VISIBLE);
                            appDownload.setBackgroundResource(R.drawable.my_app_detail_item_appwidth_update);
                        }
                        else
                        {
                            buttonLabel = "已安装";
                            layoutStatus.setVisibility(RelativeLayout.VISIBLE);
                            appDownload.setVisibility(Button.GONE);
                        }
                    }
                }
            }
        }
        else
        {
            buttonLabel = "安装并添加到我的应用";
            layoutStatus.setVisibility(RelativeLayout.GONE);
            appDownload.setVisibility(Button.VISIBLE);
            appDownload.setBackgroundResource(R.drawable.my_app_detail_item_appwidth);
        }
    }

    /**
     * Compares dotted versions part by part, ignoring V and v. Each part counts by its leading
     * digits, and a null or missing part counts as zero.
     */
    static int compareVersions(String versionA, String versionB)
    {
        // A null version has no parts, so each of its positions compares as an empty digit string,
        // the same as zero.
        String[] partsA = versionA == null ? new String[0]
                : versionA.replace("V", "").replace("v", "").split("\\.");
        String[] partsB = versionB == null ? new String[0]
                : versionB.replace("V", "").replace("v", "").split("\\.");
        // Positions past the shorter version count as zero, so "2" and "2.0" compare equal.
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++)
        {
            String a = versionDigits(partsA, i);
            String b = versionDigits(partsB, i);
            // Digit strings carry no leading zeros, so the longer one is the larger number and
            // equal lengths compare correctly as text; nothing is parsed, so long parts cannot
            // overflow. For "1.9" against "1.10", part 1 gives "9" and "10" and the method returns
            // 1 - 2 = -1; only the sign matters.
            if (a.length() != b.length())
            {
                return a.length() - b.length();
            }
            int diff = a.compareTo(b);
            if (diff != 0)
            {
                return diff;
            }
        }
        return 0;
    }

    /**
     * Takes the part's leading digit run and strips its zeros: "007rc" gives "7", "000" and "beta"
     * give "", and an index past the end also gives "".
     */
    private static String versionDigits(String[] parts, int index)
    {
        String part = index < parts.length ? parts[index].trim() : "";
        int end = 0;
        while (end < part.length() && part.charAt(end) >= '0' && part.charAt(end) <= '9')
        {
            end++;
        }
        int start = 0;
        while (start < end && part.charAt(start) == '0')
        {
            start++;
        }
        return part.substring(start, end);
    }
}
