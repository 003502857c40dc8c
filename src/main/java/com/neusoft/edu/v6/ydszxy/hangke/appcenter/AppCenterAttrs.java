package com.neusoft.edu.v6.ydszxy.hangke.appcenter;

/**
 * 样式属性数组
 */
public final class AppCenterAttrs {
    // Android标准属性
    public static final int[] androidAttrs = { 16843015 };

    // 自定义属性
    public static final int[] customAttrs = { R.attr.corner_radius_x, R.attr.corner_radius_y };
}
