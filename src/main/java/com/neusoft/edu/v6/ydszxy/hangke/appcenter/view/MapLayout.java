/*
 * Map page built on the Baidu map SDK. init inflates map_layout, centres the map on the latitude
 * and longitude fields at zoom level 16, hides the MapView's built-in zoom buttons, fills the info
 * panel with placeName and placeAddress, and adds one marker at the same point. The coordinate,
 * name and address fields are package-visible because NavigateClickListener, attached to the info
 * panel, reads them to start navigation. baiduMap is likewise read by that listener to hide the
 * info window.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BaseActivity;

/**
 * 地图页
 * 
 */
public final class MapLayout extends RelativeLayout {
    /** 宿主activity的引用 */
    /* package */BaseActivity activity;

    private RelativeLayout container;

    private TextView titleView;
    private TextView subtitleView;
    private TextView infoView;

    public MapView mapView;
    /* package */BaiduMap baiduMap;

    // 经纬度
    double latitude = 30.092749, longitude = 119.905833;
    String placeName = "示例大学";
    String placeAddress = "示例地址";
    /**
     * Field initializers run before the constructor body, so the marker icon is ready by the time
     * init adds the overlay.
     */
    public BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_marker);

    public MapLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The context must be a BaseActivity, or this cast throws a ClassCastException.
        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.map_layout, this);

        container = (RelativeLayout) findViewById(R.id.map_info_panel);
        titleView = (TextView) findViewById(R.id.map_place_title);
        subtitleView = (TextView) findViewById(R.id.map_place_address);
        infoView = (TextView) findViewById(R.id.map_info_text);

        // 地图
        mapView = (MapView) findViewById(R.id.map_view);
        baiduMap = mapView.getMap();

        // 定位中心点
        LatLng mapCenter = new LatLng(latitude, longitude);
        // Two separate status updates are applied: this one moves the centre, the next one sets
        // zoom level 16.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mapCenter));

        MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(16.0f);
        baiduMap.setMapStatus(zoomTo);

        // 取出缩放按钮并隐藏之
        int childCount = mapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);
        titleView.setText(placeName);
        subtitleView.setText(placeAddress);
        // Tapping the info panel starts navigation to this place through NavigateClickListener.
        container.setOnClickListener(new NavigateClickListener(this));

        // 添加覆盖物
        LatLng ll = new LatLng(latitude, longitude);
        MarkerOptions option = new MarkerOptions().position(ll).icon(markerIcon);
        baiduMap.addOverlay(option);
    }

}
