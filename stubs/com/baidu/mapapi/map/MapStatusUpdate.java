/*
 * Stand-in for the Baidu map SDK's change of the map's view: a new centre, a new zoom level, or
 * both.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    /** New centre, or null to keep it. */
    final LatLng center;
    /** New zoom level, or NaN to keep it. */
    final float zoom;

    MapStatusUpdate(LatLng center, float zoom) {
        this.center = center;
        this.zoom = zoom;
    }
}
