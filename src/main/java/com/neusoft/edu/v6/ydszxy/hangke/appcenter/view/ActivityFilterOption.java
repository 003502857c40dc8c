/*
 * Holds the display text of one filter option, empty at creation, tied to its filter view.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

public final class ActivityFilterOption {
	
    final ActivityFilterView owner; 
	
	public String text; 
	
	public ActivityFilterOption(ActivityFilterView filterView) {
		owner = filterView; 
		text = "";
	}
}
