/*
 * Stand-in for the Baidu map SDK's factory of marker images.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The image is read from the resource when the map draws it, so no context is needed here. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
