/*
 * An emoji picker panel. It loads 42 face drawable ids and their names, inflates the popup layout,
 * and connects a ViewPager, a page-change listener, a cancel button and a page indicator, passing
 * this view to each helper. Faces are split into pages of pageSize entries. showPage moves the
 * pager and the indicator together after computing the page count. initView must fetch the
 * indicator and attach the adapter before it calls showPage(0), because showPage writes to both.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 表情view<br>
 * 
 * <pre></pre>
 */
public class FaceView extends RelativeLayout {

    /**
     * The number of faces per page. With the 42 faces below this gives 2 pages.
     */
    int pageSize = 21;

    /**
     * Drawable ids in display order; the face at position i falls on page i / pageSize.
     */
    final ArrayList faces = new ArrayList();

    private PageIndicator pageIndicator;

    /**
     * Stays null if the name array fails to load.
     */
    String faceNames[];

    private ViewPager viewPager;

    private FacePagerAdapter adapter;

    /**
     * Set from the constructor's context, which must be a BaseActivity or the cast throws a
     * ClassCastException.
     */
    BaseActivity host;

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param context context
     */
    public FaceView(Context context) {
        super(context);
        initView(context);

    }

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param context context
     * @param attr attributeSet
     */
    public FaceView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }
    
    /**
     * 显示表情页码<br>
     * 
     * <pre></pre>
     * 
     * @param pageNum 页码
     */
    void showPage(int pageNum) {
        // Rounds the page count up. For example, 42 faces give 42 % 21 = 0, so 2 pages, and 43
        // faces would give 3 pages.
        int pageCount = 0;
        if (faces.size() % pageSize > 0) {
            pageCount = faces.size() / pageSize + 1;
        } else {
            pageCount = faces.size() / pageSize;
        }
        // A page number at or beyond the count is ignored, and nothing moves.
        if (faces == null || (pageNum >= pageCount)) {
            return;
        }

        //设置viewpager的索引
        this.viewPager.setCurrentItem(pageNum);
        this.pageIndicator.setPageCount(pageCount);
        this.pageIndicator.setCurrentPage(pageNum);

    }


    /**
     * initView<br>
     * 
     * <pre></pre>
     * 
     * @param context context
     */
    private void initView(Context context) {

        // The order of these ids decides each face's position and page.
        this.faces.add(Integer.valueOf(R.drawable.face_01));
        this.faces.add(Integer.valueOf(R.drawable.face_02));
        this.faces.add(Integer.valueOf(R.drawable.face_03));
        this.faces.add(Integer.valueOf(R.drawable.face_04));
        this.faces.add(Integer.valueOf(R.drawable.face_05));
        this.faces.add(Integer.valueOf(R.drawable.face_06));
        this.faces.add(Integer.valueOf(R.drawable.face_07));
        this.faces.add(Integer.valueOf(R.drawable.face_08));
        this.faces.add(Integer.valueOf(R.drawable.face_09));
        this.faces.add(Integer.valueOf(R.drawable.face_10));
        this.faces.add(Integer.valueOf(R.drawable.face_11));
        this.faces.add(Integer.valueOf(R.drawable.face_12));
        this.faces.add(Integer.valueOf(R.drawable.face_13));
        this.faces.add(Integer.valueOf(R.drawable.face_14));
        this.faces.add(Integer.valueOf(R.drawable.face_15));
        this.faces.add(Integer.valueOf(R.drawable.face_16));
        this.faces.add(Integer.valueOf(R.drawable.face_17));
        this.faces.add(Integer.valueOf(R.drawable.face_18));
        this.faces.add(Integer.valueOf(R.drawable.face_19));
        this.faces.add(Integer.valueOf(R.drawable.face_20));
        this.faces.add(Integer.valueOf(R.drawable.face_21));
        this.faces.add(Integer.valueOf(R.drawable.face_22));
        this.faces.add(Integer.valueOf(R.drawable.face_23));
        this.faces.add(Integer.valueOf(R.drawable.face_24));
        this.faces.add(Integer.valueOf(R.drawable.face_25));
        this.faces.add(Integer.valueOf(R.drawable.face_26));
        this.faces.add(Integer.valueOf(R.drawable.face_27));
        this.faces.add(Integer.valueOf(R.drawable.face_28));
        this.faces.add(Integer.valueOf(R.drawable.face_29));
        this.faces.add(Integer.valueOf(R.drawable.face_30));
        this.faces.add(Integer.valueOf(R.drawable.face_31));
        this.faces.add(Integer.valueOf(R.drawable.face_32));
        this.faces.add(Integer.valueOf(R.drawable.face_33));
        this.faces.add(Integer.valueOf(R.drawable.face_34));
        this.faces.add(Integer.valueOf(R.drawable.face_35));
        this.faces.add(Integer.valueOf(R.drawable.face_36));
        this.faces.add(Integer.valueOf(R.drawable.face_37));
        this.faces.add(Integer.valueOf(R.drawable.face_38));
        this.faces.add(Integer.valueOf(R.drawable.face_39));
        this.faces.add(Integer.valueOf(R.drawable.face_40));
        this.faces.add(Integer.valueOf(R.drawable.face_41));
        this.faces.add(Integer.valueOf(R.drawable.face_42));

        // A failure to load the names is printed and ignored, and setup continues.
        try {
            this.faceNames = getResources().getStringArray(R.array.face_names);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.host = (BaseActivity) context;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        layoutInflater.inflate(R.layout.face_popup, this);

        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        ((TextView) findViewById(R.id.popup_submit)).setOnClickListener(new FacePopupCancelListener(this));
        // faces, faceNames, pageSize and host are package-private, so the helper classes in this
        // package that receive this view can read them.
        this.adapter = new FacePagerAdapter(this);
        this.viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
        
        //表情页码指示器
        this.pageIndicator = (PageIndicator) findViewById(R.id.emotion_indicator);
        // Starts the indicator at zero pages until showPage sets the real count.
        this.pageIndicator.setPageCount(0);
        this.pageIndicator.setCurrentPage(0);

        // The adapter must be attached before showPage(0) calls setCurrentItem.
        this.viewPager.setAdapter(this.adapter);
        // Sets the indicator to 2 pages and page 0 for the 42 faces.
        this.showPage(0);
    }

}
