/*
 * Switches the filter view to its secondary tab: transparent primary label, white secondary label,
 * and the secondary options listed with the secondary index checked.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class RightTabClickListener implements View.OnClickListener {
	final ActivityFilterView owner;

	RightTabClickListener(ActivityFilterView filterView) {
		owner = filterView; 
	}

	public final void onClick(View v) {
		owner.primaryLabel.setBackgroundColor(0x00000000);
		owner.secondaryLabel.setBackgroundColor(0xFFFFFFFF);
		// Set before setItems, whose refresh then draws this row as checked.
		owner.adapter.selectedPosition = owner.secondaryIndex;
		owner.adapter.setItems(owner.secondaryOptions);
		owner.primarySelected = false;
	}
}
