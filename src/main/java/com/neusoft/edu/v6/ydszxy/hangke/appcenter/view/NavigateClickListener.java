/*
 * Click handler for the map info panel that hands the place to a navigation app. It first checks
 * whether the Baidu Map package is installed; if it is, it opens a bdapp intent URI carrying the
 * place's coordinates, name, address and a source string built from company_name and app_name. If
 * the package is missing, the coordinates go through DeviceUtils.transformCoordinates, both pairs
 * are logged, and a generic geo: ACTION_VIEW intent is fired, with a toast when no app handles it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;

import java.net.URISyntaxException;

final class NavigateClickListener implements OnClickListener {
    /* package */final MapLayout owner;

    /* package */NavigateClickListener(MapLayout owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        double deviceLat = owner.latitude;
        double deviceLng = owner.longitude;
        Intent intent = null;
        try {
            // 下面这儿代码仅为了判断是否安装了百度地图客户端
            owner.activity.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
            // 打开百度地图
            try {
                // Intent.getIntent parses the intent: URI into an explicit Intent for the Baidu
                // Map package; a URISyntaxException is only printed.
                intent = Intent.getIntent("intent://map/marker?location=" + owner.latitude + "," + owner.longitude + "&title=" + owner.placeName + "&content=" + owner.placeAddress + "&src=" + owner.activity.getString(R.string.company_name) + "|"
                        + owner.activity.getString(R.string.app_name) + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                owner.activity.startActivity(intent);
            
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        } catch (PackageManager.NameNotFoundException e) {
            // 如果没装百度地图，交给其他导航软件
            double[] transformedCoord = DeviceUtils.transformCoordinates(new double[] { owner.latitude, owner.longitude });
            Log.e("geo", "old geo:" + owner.latitude + "," + owner.longitude);
            Log.e("geo", "new gcj02 geo:" + transformedCoord[0] + "," + transformedCoord[1]);
            Uri uri = Uri.parse("geo:" + transformedCoord[0] + "," + transformedCoord[1]);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                owner.activity.startActivity(intent);
                // The info window is hidden only after startActivity has returned without
                // throwing.
                owner.baiduMap.hideInfoWindow();
            } catch (Exception ex) {
                // Any exception from starting the activity, such as no app handling geo: URIs,
                // ends in this toast.
                Toast.makeText(owner.activity, "请安装导航软件！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
