/*
 * Switches the filter view to its primary tab: white primary label, transparent secondary label,
 * and the primary options listed with the primary index checked.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class LeftTabClickListener implements View.OnClickListener {
	final ActivityFilterView owner;

	LeftTabClickListener(ActivityFilterView filterView) {
		owner = filterView; 
	}

	public final void onClick(View v) { 
		owner.primaryLabel.setBackgroundColor(0xFFFFFFFF);
		owner.secondaryLabel.setBackgroundColor(0x00000000);
		// Set before setItems, whose refresh then draws this row as checked.
		owner.adapter.selectedPosition = owner.primaryIndex;
		owner.adapter.setItems(owner.primaryOptions);
		owner.primarySelected = true;
	}
}
