/*
 * Keeps the three-way search filter of FriendAddListActivity in step with its radio group. Each
 * check change writes a code into searchType, which FriendAddSubmitListener later sends with the
 * search. It also restyles all three buttons at once, so only the checked one shows its active
 * background and selected text color.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class FriendAddCheckListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {

	/**
	 * 选中颜色
	 */
	private final ColorStateList selectedColor;
	/**
	 * 非选中颜色
	 */
	private final ColorStateList normalColor;

	final FriendAddListActivity activity;

	/**
	 * @param searchBarActivity
	 *            所属界面
	 * @param selectColor
	 *            选中颜色
	 * @param normalColor
	 *            非选中颜色
	 */
	FriendAddCheckListener(FriendAddListActivity searchBarActivity,
                                  ColorStateList selectColor, ColorStateList normalColor) {
		activity = searchBarActivity;
		selectedColor = selectColor;
		this.normalColor = normalColor;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.e("checkid", checkedId + "");
		// Each branch sets every background and color, not just the newly checked button's, so no
		// earlier active style is left behind.
		if (checkedId == activity.radioAll.getId())
		{
			// The first button gives code "0", the second "1" and the third "2".
			activity.searchType = "0";

			activity.radioAll
					.setBackgroundResource(R.drawable.album_tab_left_active);
			activity.radioNearby.setBackgroundResource(R.drawable.album_tab_center_normal);
			activity.radioSearch.setBackgroundResource(R.drawable.album_tab_right_normal);
			
			// The colors are ColorStateLists passed in by the activity, so each one can still
			// change with the view's pressed or other states.
			activity.radioAll.setTextColor(selectedColor);
			activity.radioNearby.setTextColor(normalColor);
			activity.radioSearch.setTextColor(normalColor);
		} else if (checkedId == activity.radioNearby.getId())
		{
			activity.searchType = "1";

			activity.radioAll
					.setBackgroundResource(R.drawable.album_tab_left_normal);
			activity.radioNearby
					.setBackgroundResource(R.drawable.album_tab_center_active);
			activity.radioSearch.setBackgroundResource(R.drawable.album_tab_right_normal);
			
			activity.radioAll.setTextColor(normalColor);
			activity.radioNearby.setTextColor(selectedColor);
			activity.radioSearch.setTextColor(normalColor);
		} else if (checkedId == activity.radioSearch.getId())
		{
			activity.searchType = "2";

			activity.radioAll
					.setBackgroundResource(R.drawable.album_tab_left_normal);
			activity.radioNearby.setBackgroundResource(R.drawable.album_tab_center_normal);
			activity.radioSearch.setBackgroundResource(R.drawable.album_tab_right_active);
			
			activity.radioAll.setTextColor(normalColor);
			activity.radioNearby.setTextColor(normalColor);
			activity.radioSearch.setTextColor(selectedColor);
		} else
		{
			// Any other id, such as -1 when the group is cleared, falls back to code "0" with the
			// first button styled as active, so searchType always holds one of the three codes.
			activity.searchType = "0";

			activity.radioAll
					.setBackgroundResource(R.drawable.album_tab_left_active);
			activity.radioNearby.setBackgroundResource(R.drawable.album_tab_center_normal);
			activity.radioSearch.setBackgroundResource(R.drawable.album_tab_right_normal);
			
			activity.radioAll.setTextColor(selectedColor);
			activity.radioNearby.setTextColor(normalColor);
			activity.radioSearch.setTextColor(normalColor);
		}
	}

}
