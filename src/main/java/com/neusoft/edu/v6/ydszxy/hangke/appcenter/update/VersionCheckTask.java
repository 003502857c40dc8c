/*
 * Asks the server for the latest app version on a background thread and reports the outcome to
 * NewHomeActivity. checkVersion takes the activity, a url and a silent flag as the three execute
 * parameters. It sends a getAppVersion request through ApiContext, reads HTML_URL and VERSION from
 * the reply and compares VERSION with the installed versionName. It returns 1 when the server
 * version is newer, 0 when it is not or the url is empty, and -1 on failure. onPostExecute passes
 * that code to onVersionChecked, and for 1 also the download url, file name and version.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.update;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.util.JsonUtil;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查版本更新
 */
public final class VersionCheckTask extends AsyncTask {

    private String url = "";
    private NewHomeActivity activity;
    private String htmlUrl;
    private String latestVersion;
    private String downloadFileName;
    private boolean silent = false;

    private Integer checkVersion(Object... params)
    {
        activity = (NewHomeActivity) params[0];
        url = (String) params[1];
        silent = (Boolean) params[2];

        // An empty url means no check is made: 0 is returned, as if the app were up to date,
        // without any request.
        if(TextUtils.isEmpty(url)) return 0;
        ApiContext context = ApiContext.getInstance(activity);
        if(context == null)return -1;
        HttpResponse response = null;
        String tmpString = "method=getAppVersion&type=1";
        try {
            String test = null;
            try {
                // The query string is encrypted with DesCipher and sent as the action parameter;
                // if encrypt throws, the plain string is sent instead.
                test = DesCipher.encrypt(tmpString);
                tmpString=test;
                test = DesCipher.decrypt(test);
                Log.e("debugtag",tmpString);
                Log.e("debugtag","B7F624BDC748072A9648605037888DD08CAA4A27025AE12BD2E77D8D545B8015");
                Log.e("debugtag",test);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // An ApiException leaves response null, which the next check turns into -1.
            response = context.httpGet("/dcp/service?action="+tmpString);

        } catch (ApiException e) {
            e.printStackTrace();
        }
        if(response == null)return -1;
        try {
            String str = EntityUtils.toString(response.getEntity(), "UTF-8");
            JSONObject info = new JSONObject(str);
            // The reply may be a bare object or may wrap the record as the first element of a
            // "list" array; both shapes are read the same way below.
            if(info.has("list")){
                info = info.optJSONArray("list").optJSONObject(0);
            }
            htmlUrl = JsonUtil.getString(info, "HTML_URL");
            latestVersion = JsonUtil.getString(info, "VERSION");
            String packName = activity.getApplicationContext().getPackageName();
            PackageInfo pInfo = null;
            try {
                pInfo = activity.getPackageManager().getPackageInfo(packName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String currentVersion = null;
            if(pInfo != null){
                currentVersion = pInfo.versionName;
            }

            boolean isNewVersion = false;
            // An update is reported only when both fields are non-empty and the server version is
            // strictly greater.
            if(!TextUtils.isEmpty(htmlUrl) && !TextUtils.isEmpty(latestVersion)){
                if(compareVersions(latestVersion, currentVersion) > 0){
                    isNewVersion = true;
                }
            }
            if(isNewVersion){
                List<String> items = Uri.parse(htmlUrl).getPathSegments();
                // The file name is the version followed by the url's last path segment, so version
                // 2.1 with .../files/app.apk gives "2.1app.apk".
                downloadFileName = latestVersion + items.get(items.size() - 1);
                return 1;
            }
            else {
                return 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Reached after JSON, parse or IO errors.
        return -1;
    }

    /**
     * Compares dot-separated versions numerically, segment by segment, padding the shorter one
     * with zeros, and returns -1, 0 or 1. "1.10" against "1.9" gives 1 because 10 > 9, and "2.0"
     * against "2" gives 0.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int x = i < pa.length ? StringUtils.toInt(pa[i]) : 0;
            int y = i < pb.length ? StringUtils.toInt(pb[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return checkVersion(params);
    }

    @Override
    public void onPostExecute(Object object)
    {
        // For 0 or -1, the url, file name and version are passed on as null.
        Integer result = (Integer) object;
        if (activity != null) {
            String aUrl = null;
            String aDownloadFileName = null;
            String aVersion = null;
            if (result == 1) {
                aUrl = this.htmlUrl;
                aDownloadFileName = this.downloadFileName;
                aVersion = this.latestVersion;

            }

            activity.onVersionChecked(result, aUrl, aDownloadFileName, aVersion, silent);
        }

    }
}
