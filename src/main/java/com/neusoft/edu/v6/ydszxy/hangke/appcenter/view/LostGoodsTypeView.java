/*
 * A popup for picking a lost-item category from an expandable list. Groups are class names and
 * each group's children are the goods names in that class. setData turns a LostGoodsClassList into
 * two parallel lists, groups and children, where index i of one matches index i of the other. The
 * adapter and the child-click, search and submit listeners all receive this view, and the
 * selection fields are package-private so those classes in the package can reach them.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.neusoft.edu.a.lostfound.LostGoodsClassList;
import com.neusoft.edu.a.lostfound.LostGoodsClassResponse;
import com.neusoft.edu.a.lostfound.LostGoodsType;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.PostLostInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择物品类别view<br>
 * 
 * <pre></pre>
 */
public class LostGoodsTypeView extends RelativeLayout {

    /**
     * -1 means no group is chosen. Both constructors set this before init.
     */
    int selectedGroup;

    /**
     * -1 means no child is chosen.
     */
    int selectedChild;

    List groups;

    /**
     * A list of lists: entry i holds the goods names for group i.
     */
    List children;

    String selectedGroupName;

    String selectedChildName;

    ExpandableListView listView;

    LostGoodsTypeAdapter listAdapter;

    PostLostInfoActivity activity;

    LostGoodsClassList data;

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param context 上下文
     */
    public LostGoodsTypeView(Context context) {
        super(context);
        selectedGroup = -1;
        selectedChild = -1;
        init(context);
    }

    /**
     * constructor<br>
     * 
     * <pre></pre>
     * 
     * @param context 上下文
     * @param attr 属性集
     */
    public LostGoodsTypeView(Context context, AttributeSet attr) {
        super(context, attr);
        selectedGroup = -1;
        selectedChild = -1;
        init(context);
    }

    /**
     * 初始化<br>
     * 
     * <pre></pre>
     * 
     * @param context 上下文
     */
    private void init(Context context) {
        // The context must be a PostLostInfoActivity, or this cast throws a ClassCastException.
        activity = (PostLostInfoActivity) context;
        LayoutInflater layoutinflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        layoutinflater.inflate(R.layout.popup_lost_type, this);
        listView = (ExpandableListView) findViewById(R.id.lost_type_list);
        listAdapter = new LostGoodsTypeAdapter(this, activity);
        listView.setAdapter(listAdapter);
        // A null indicator removes the default expand arrow from the groups.
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(new LostGoodsChildClickListener(this));
        findViewById(R.id.search_button).setOnClickListener(new LostGoodsSearchClickListener(this));
        findViewById(R.id.lost_type_submit).setOnClickListener(new LostGoodsSubmitClickListener(this));
    }

    /**
     * 添加数据<br>
     * 
     * <pre></pre>
     * 
     * @param goodClassList 丢失的物品种类对象列表
     */
    public final void setData(LostGoodsClassList goodClassList) {
        // Each call replaces both lists with new ones. Null data, or null classes, leaves both
        // lists empty.
        data = goodClassList;
        groups = new ArrayList();
        children = new ArrayList();
        if (data != null && data.classes != null) {
            for (int i = 0; i < data.classes.size(); i++) {
                //添加物品种类
                groups.add(((LostGoodsClassResponse) data.classes.get(i)).className);
                List childrelist = new ArrayList();
                //添加物品名称
                for (int j = 0; j < ((LostGoodsClassResponse) data.classes.get(i)).goodsTypes
                        .size(); j++) {
                    childrelist.add(((LostGoodsType) ((LostGoodsClassResponse) data.classes.get(i)).goodsTypes
                            .get(j)).goodsName);
                }
                // Added even when empty, which keeps children aligned by index with groups.
                children.add(childrelist);
            }

        }
    }

}
