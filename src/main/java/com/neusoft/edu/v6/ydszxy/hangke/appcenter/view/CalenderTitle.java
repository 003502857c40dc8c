/*
 * A calendar title bar. It inflates its own layout (a left image, a title text and a right image)
 * into itself when constructed, and exposes setters for the title text and for click listeners on
 * the two side images.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

/**
 * 年历标题栏<br>
 * 
 * <pre></pre>
 */
public class CalenderTitle extends RelativeLayout {

    private ImageView leftButton = null;

    private TextView titleView = null;

    private ImageView rightButton = null;

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param context 上下文 
     */
    public CalenderTitle(Context context) {
        super(context);
        init();
    }

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param context 上下文
     * @param attr 属性集
     */
    public CalenderTitle(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Both constructors call this, so the three child fields are filled before any setter can
        // run. "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater layoutINflater = (LayoutInflater) this.getContext()
                .getSystemService("layout_inflater");
        // Inflating with this view as the root attaches the layout's children directly to it.
        layoutINflater.inflate(R.layout.app_global_calender_title, this);

        // If the layout lacks any of these ids, the matching field stays null and its setter
        // throws a NullPointerException.
        this.leftButton = (ImageView) this.findViewById(R.id.calendar_left);
        this.titleView = (TextView) this.findViewById(R.id.calendar_title);
        this.rightButton = (ImageView) this.findViewById(R.id.calendar_right);
    }

    /**
     * 添加左边按钮事件<br>
     * 
     * <pre></pre>
     * 
     * @param clickListener 点击事件
     */
    public final void setLeftClickListener(View.OnClickListener clickListener) {
        // Replaces any listener set earlier on the left image.
        this.leftButton.setOnClickListener(clickListener);
    }

    /**
     * 设置标题<br>
     * 
     * <pre></pre>
     * 
     * @param title 标题
     */
    public final void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * 添加右边按钮事件<br>
     * 
     * <pre></pre>
     * 
     * @param clickListener 点击事件
     */
    public final void setRightClickListener(View.OnClickListener clickListener) {
        // Replaces any listener set earlier on the right image.
        this.rightButton.setOnClickListener(clickListener);
    }

}
