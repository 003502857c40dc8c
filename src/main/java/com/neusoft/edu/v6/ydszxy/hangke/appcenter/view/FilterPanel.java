/*
 * Filter chooser for the notice list with two tabs, notice type and department, that share one
 * ListView and one FilterOptionAdapter. Both option lists are built from the application's
 * categories and sections, and both start with one shared all-entry at index 0, so the stored
 * selections sit one above the indices callers pass in. The tab listeners swap the list the
 * adapter shows and flip typeMode. setSelectedIndex records a row choice for whichever tab is
 * showing, and the all and confirm buttons report back to the NoticeListView.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.pim.PimType;
import com.neusoft.edu.pim.PimUnit;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class FilterPanel
  extends RelativeLayout
{
  private RelativeLayout allButton;
  /**
   * Receives selectFilter from the all and confirm buttons.
   */
  NoticeListView listener;
  private RelativeLayout confirmButton;
  TextView typeTab;
  TextView deptTab;
  /**
   * True while the type tab is showing; it decides which selection setSelectedIndex updates.
   */
  boolean typeMode = true;
  /**
   * Row indices into typeOptions and deptOptions, counting the all-entry as row 0.
   */
  int selectedType;
  int selectedDept;
  List typeOptions = new ArrayList();
  List deptOptions = new ArrayList();
  private ListView listView;
  public FilterOptionAdapter adapter;
  private NewHomeActivity activity;
  
  public FilterPanel(Context context, NoticeListView listener, int typeIndex, int unitIndex)
  {
    super(context);
    // index 0 of each option list is the "all" entry
    this.selectedType = (typeIndex + 1);
    // A caller passing -1 lands on row 0, the all-entry; passing 2 lands on row 3.
    this.selectedDept = (unitIndex + 1);
    initViews(context, listener);
  }
  
  private void initViews(Context context, NoticeListView listener)
  {
    this.activity = ((NewHomeActivity)context);
    this.listener = listener;
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.notice_filter_panel, this);
    this.listView = ((ListView)findViewById(R.id.art_detail_listView));
    this.allButton = ((RelativeLayout)findViewById(R.id.filter_all_button));
    this.confirmButton = ((RelativeLayout)findViewById(R.id.filter_confirm_button));
    this.typeTab = ((TextView)findViewById(R.id.filter_type_tab));
    this.deptTab = ((TextView)findViewById(R.id.filter_dept_tab));
    this.allButton.setOnClickListener(new FilterAllClickListener(this));
    this.confirmButton.setOnClickListener(new FilterApplyClickListener(this));
    this.adapter = new FilterOptionAdapter(this, context);
    this.listView.setAdapter(this.adapter);
    // The type tab is shown first, so the adapter starts on the saved type row.
    this.adapter.selectedIndex = this.selectedType;
    // This single FilterOption instance heads both lists.
    FilterOption allOption = new FilterOption(this);
    allOption.label = "全部";
    this.typeOptions = new ArrayList();
    this.typeOptions.add(allOption);
    this.deptOptions = new ArrayList();
    this.deptOptions.add(allOption);
    // Options follow the order of the application's list, so category i becomes row i+1.
    for (int i = 0; i < ((MyApplication)this.activity.getApplication()).getCategories().size(); i++)
    {
      FilterOption typeOption = new FilterOption(this);
      typeOption.label = ((PimType)((MyApplication)this.activity.getApplication()).getCategories().get(i)).typeName;
      this.typeOptions.add(typeOption);
    }
    // Sections fill the department list in the same way, so section i becomes row i+1.
    for (int i = 0; i < ((MyApplication)this.activity.getApplication()).getSections().size(); i++)
    {
      FilterOption deptOption = new FilterOption(this);
      deptOption.label = ((PimUnit)((MyApplication)this.activity.getApplication()).getSections().get(i)).unitName;
      this.deptOptions.add(deptOption);
    }
    this.typeTab.setText("通知类型");
    this.deptTab.setText("通知部门");
    // Marks the type tab as active, which matches typeMode and the list set below.
    this.typeTab.setBackgroundColor(-1);
    this.typeMode = true;
    this.typeTab.setOnClickListener(new FilterTypeTabClickListener(this));
    this.deptTab.setOnClickListener(new FilterDeptTabClickListener(this));
    this.adapter.setItems(this.typeOptions);
  }
  
  /**
   * Stores index as the selection for the tab in view and redraws so that only that row shows as
   * selected; the other tab's selection is kept.
   */
  protected final void setSelectedIndex(int index)
  {
    if (this.typeMode)
    {
      this.adapter.selectedIndex = index;
      this.selectedType = index;
      this.adapter.notifyDataSetChanged();
      return;
    }
    this.adapter.selectedIndex = index;
    this.selectedDept = index;
    this.adapter.notifyDataSetChanged();
  }
}
