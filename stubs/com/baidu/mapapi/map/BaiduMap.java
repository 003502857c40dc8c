/*
 * Stand-in for the Baidu map SDK's map controller: it holds the map's centre, zoom level and
 * markers, and has its MapView redraw when they change.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView view;
    LatLng center = new LatLng(0, 0);
    float zoom = 12f;
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.center != null) {
            center = update.center;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    /** Markers without a position are not drawn. */
    public void addOverlay(MarkerOptions marker) {
        markers.add(marker);
        view.invalidate();
    }

    /** The stand-in shows no info windows, so there is none to hide. */
    public void hideInfoWindow() {
    }
}
