package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

public final class ItemData2 {
	
    final ActivityFilterView owner; 
	
	public String text; 
	
	/**
	 * text starts empty, so a row that is never given text shows blank.
	 */
	public ItemData2(ActivityFilterView filterView) {
		owner = filterView; 
		text = "";
	}
}
