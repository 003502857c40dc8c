/*
 * Builds the filter panel for the activities list. The constructor inflates the layout, wires the
 * tab and label click listeners, and fills the option lists according to mode. It then shows the
 * primary list in one shared adapter. Mode "my" gives four primary options and hides the secondary
 * label. Mode "all" gives two sort options as the primary list and seven category options as the
 * secondary list. selectOption stores a tapped index and moves the adapter's highlight to it. Any
 * other mode, null included, leaves both lists empty.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ActivitiesMainListActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityFilterView extends RelativeLayout {
    /**
     * Shared by both lists: only its item list and selectedPosition change when the panel switches
     * between them.
     */
    public ActivityFilterOptionAdapter adapter;
    /**
     * Only "my" and "all" fill any options; for other values selectOption ignores taps.
     */
    String mode;
    ActivitiesMainListActivity activity;
    TextView primaryLabel;
    TextView secondaryLabel;
    /**
     * In "all" mode this picks which index selectOption writes: true means primaryIndex, false
     * means secondaryIndex.
     */
    boolean primarySelected = true;
    /**
     * Index into primaryOptions, seeded from the constructor argument and updated by selectOption.
     */
    int primaryIndex;
    int secondaryIndex;
    List primaryOptions = new ArrayList();
    List secondaryOptions = new ArrayList();
    private ListView listView;
    private RelativeLayout primaryTab;
    private RelativeLayout secondaryTab;

    public ActivityFilterView(Context context, int primaryIndex, int secondaryIndex, String mode) {
        super(context);
        this.mode = mode;
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
        // The context must be an ActivitiesMainListActivity, or this cast throws
        // ClassCastException.
        this.activity = ((ActivitiesMainListActivity) context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        // Inflating with this as root attaches the children, so the findViewById calls below can
        // find them.
        inflater.inflate(R.layout.activity_filter_view, this);
        this.listView = ((ListView) findViewById(R.id.options_list));
        this.primaryTab = ((RelativeLayout) findViewById(R.id.primary_tab));
        this.secondaryTab = ((RelativeLayout) findViewById(R.id.secondary_tab));
        this.primaryLabel = ((TextView) findViewById(R.id.label_primary));
        this.secondaryLabel = ((TextView) findViewById(R.id.label_secondary));
        this.primaryTab.setOnClickListener(new ActivityFilterCancelListener(this));
        this.secondaryTab.setOnClickListener(new DialogClickListener(this));
        this.adapter = new ActivityFilterOptionAdapter(this, context);
        this.listView.setAdapter(this.adapter);
        if ((mode != null) && (mode.equals("my"))) {
            // The highlight starts on the saved primary choice, since the primary list is the one
            // shown first.
            this.adapter.selectedPosition = primaryIndex;
            ActivityFilterOption item1 = new ActivityFilterOption(this);
            item1.text = "全部活动";
            this.primaryOptions.add(item1);
            ActivityFilterOption item2 = new ActivityFilterOption(this);
            item2.text = "我发起的";
            this.primaryOptions.add(item2);
            ActivityFilterOption item3 = new ActivityFilterOption(this);
            item3.text = "我感兴趣";
            this.primaryOptions.add(item3);
            ActivityFilterOption item4 = new ActivityFilterOption(this);
            item4.text = "我要参加";
            this.primaryOptions.add(item4);
            this.primaryLabel.setText("活动类型");
            // -1 is 0xFFFFFFFF, opaque white, which marks the primary label as the active tab.
            this.primaryLabel.setBackgroundColor(-1);
            // The "my" mode has no secondary list, so its label is hidden.
            this.secondaryLabel.setVisibility(View.GONE);
            this.primarySelected = true;
            this.primaryLabel.setOnClickListener(new DummyClickListener(this));
            this.secondaryLabel.setOnClickListener(new NoOpClickListener(this));
        } else if ((mode != null) && (mode.equals("all"))) {
            // secondaryIndex is not applied to the adapter here; it only takes effect once the
            // secondary list is shown.
            this.adapter.selectedPosition = primaryIndex;
            ActivityFilterOption item1 = new ActivityFilterOption(this);
            item1.text = "热门程度";
            this.primaryOptions.add(item1);
            ActivityFilterOption item2 = new ActivityFilterOption(this);
            item2.text = "结束时间";
            this.primaryOptions.add(item2);
            ActivityFilterOption item3 = new ActivityFilterOption(this);
            item3.text = "全部";
            this.secondaryOptions.add(item3);
            ActivityFilterOption item4 = new ActivityFilterOption(this);
            item4.text = "演出";
            this.secondaryOptions.add(item4);
            ActivityFilterOption item5 = new ActivityFilterOption(this);
            item5.text = "讲座";
            this.secondaryOptions.add(item5);
            ActivityFilterOption item6 = new ActivityFilterOption(this);
            item6.text = "展览";
            this.secondaryOptions.add(item6);
            ActivityFilterOption item7 = new ActivityFilterOption(this);
            item7.text = "聚会";
            this.secondaryOptions.add(item7);
            ActivityFilterOption item8 = new ActivityFilterOption(this);
            item8.text = "公益";
            this.secondaryOptions.add(item8);
            ActivityFilterOption item9 = new ActivityFilterOption(this);
            item9.text = "其他";
            this.secondaryOptions.add(item9);
            this.primaryLabel.setText("排序方式");
            this.secondaryLabel.setText("活动类型");
            this.primaryLabel.setBackgroundColor(-1);
            this.primarySelected = true;
            this.primaryLabel.setOnClickListener(new LeftTabClickListener(this));
            this.secondaryLabel.setOnClickListener(new RightTabClickListener(this));
        }
        // Both modes open on the primary list; for any other mode this is an empty list.
        this.adapter.setItems(this.primaryOptions);
    }

    /**
     * In "all" mode the tap goes to primaryIndex or secondaryIndex according to primarySelected,
     * and in "my" mode it always goes to primaryIndex. In each case the adapter's selectedPosition
     * follows the tap and notifyDataSetChanged redraws the highlight. For example, in "all" mode
     * with primarySelected false, selectOption(2) sets secondaryIndex to 2, the third category.
     */
    protected final void selectOption(int index) {
        if ((this.mode != null) && (this.mode.equals("all"))) {
            if (this.primarySelected) {
                this.adapter.selectedPosition = index;
                this.primaryIndex = index;
                this.adapter.notifyDataSetChanged();
            } else {
                this.adapter.selectedPosition = index;
                this.secondaryIndex = index;
                this.adapter.notifyDataSetChanged();
            }
        } else {
            // For any mode other than "my" and "all" the tap changes nothing.
            if ((mode != null) && (mode.equals("my"))) {
                this.adapter.selectedPosition = index;
                this.primaryIndex = index;
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
