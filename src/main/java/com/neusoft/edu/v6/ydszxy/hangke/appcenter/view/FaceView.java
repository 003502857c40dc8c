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

    int pageSize = 21;

    final ArrayList faces = new ArrayList();

    private PageIndicator pageIndicator;

    String faceNames[];

    private ViewPager viewPager;

    private FacePagerAdapter adapter;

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
        int pageCount = 0;
        if (faces.size() % pageSize > 0) {
            pageCount = faces.size() / pageSize + 1;
        } else {
            pageCount = faces.size() / pageSize;
        }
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

        this.faces.add(Integer.valueOf(0x7f02004f));
        this.faces.add(Integer.valueOf(0x7f02005a));
        this.faces.add(Integer.valueOf(0x7f020065));
        this.faces.add(Integer.valueOf(0x7f020070));
        this.faces.add(Integer.valueOf(0x7f02007b));
        this.faces.add(Integer.valueOf(0x7f020086));
        this.faces.add(Integer.valueOf(0x7f020091));
        this.faces.add(Integer.valueOf(0x7f02009c));
        this.faces.add(Integer.valueOf(0x7f02009f));
        this.faces.add(Integer.valueOf(0x7f020050));
        this.faces.add(Integer.valueOf(0x7f020051));
        this.faces.add(Integer.valueOf(0x7f020052));
        this.faces.add(Integer.valueOf(0x7f020053));
        this.faces.add(Integer.valueOf(0x7f020054));
        this.faces.add(Integer.valueOf(0x7f020055));
        this.faces.add(Integer.valueOf(0x7f020056));
        this.faces.add(Integer.valueOf(0x7f020057));
        this.faces.add(Integer.valueOf(0x7f020058));
        this.faces.add(Integer.valueOf(0x7f020059));
        this.faces.add(Integer.valueOf(0x7f02005b));
        this.faces.add(Integer.valueOf(0x7f02005c));
        this.faces.add(Integer.valueOf(0x7f02005d));
        this.faces.add(Integer.valueOf(0x7f02005e));
        this.faces.add(Integer.valueOf(0x7f02005f));
        this.faces.add(Integer.valueOf(0x7f020060));
        this.faces.add(Integer.valueOf(0x7f020061));
        this.faces.add(Integer.valueOf(0x7f020062));
        this.faces.add(Integer.valueOf(0x7f020063));
        this.faces.add(Integer.valueOf(0x7f020064));
        this.faces.add(Integer.valueOf(0x7f020066));
        this.faces.add(Integer.valueOf(0x7f020067));
        this.faces.add(Integer.valueOf(0x7f020068));
        this.faces.add(Integer.valueOf(0x7f020069));
        this.faces.add(Integer.valueOf(0x7f02006a));
        this.faces.add(Integer.valueOf(0x7f02006b));
        this.faces.add(Integer.valueOf(0x7f02006c));
        this.faces.add(Integer.valueOf(0x7f02006d));
        this.faces.add(Integer.valueOf(0x7f02006e));
        this.faces.add(Integer.valueOf(0x7f02006f));
        this.faces.add(Integer.valueOf(0x7f020071));
        this.faces.add(Integer.valueOf(0x7f020072));
        this.faces.add(Integer.valueOf(0x7f020073));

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
        this.adapter = new FacePagerAdapter(this);
        this.viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
        
        //表情页码指示器
        this.pageIndicator = (PageIndicator) findViewById(R.id.emotion_indicator);
        this.pageIndicator.setPageCount(0);
        this.pageIndicator.setCurrentPage(0);

        this.viewPager.setAdapter(this.adapter);
        this.showPage(0);
    }

}
