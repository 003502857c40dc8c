/*
 * Keeps typeId and the two radios' styles in step with the lost/found choice. typeId is 0 for the
 * lost radio, 1 for the found radio, and 0 again for any other id. Every branch sets the
 * background and text color of both radios, so each choice fully replaces the previous styling.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class PostLostInfoTypeCheckedListener implements
		RadioGroup.OnCheckedChangeListener {
	final PostLostInfoActivity activity;
	private final ColorStateList unselectedColor;
	private final ColorStateList selectedColor;

	PostLostInfoTypeCheckedListener(PostLostInfoActivity activity,
			ColorStateList unselectedColor, ColorStateList selectedColor) {

		this.activity = activity;
		this.unselectedColor = unselectedColor;
		this.selectedColor = selectedColor;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.e("checkid", new StringBuilder().append(checkedId).toString());
		// Lost branch: the lost radio gets radio_left and the color passed as unselectedColor, and
		// the found radio gets radio_right and selectedColor.
		if (checkedId == activity.lostRadio.getId()) {
			activity.typeId = 0;
			activity.lostRadio.setBackgroundResource(R.drawable.radio_left);
			activity.foundRadio.setBackgroundResource(R.drawable.radio_right);
			activity.lostRadio.setTextColor(unselectedColor);
			activity.foundRadio.setTextColor(selectedColor);
		} else if (checkedId == activity.foundRadio.getId()) {
			// Found branch: both radios switch to the segment drawables and the two colors are
			// swapped.
			activity.typeId = 1;
			activity.lostRadio.setBackgroundResource(R.drawable.segment_left_normal);
			activity.foundRadio.setBackgroundResource(R.drawable.segment_right_selected);
			activity.lostRadio.setTextColor(selectedColor);
			activity.foundRadio.setTextColor(unselectedColor);
		} else {
			// Any other id restores the lost styling, so typeId and the look stay matched.
			activity.typeId = 0;
			activity.lostRadio.setBackgroundResource(R.drawable.radio_left);
			activity.foundRadio.setBackgroundResource(R.drawable.radio_right);
			activity.lostRadio.setTextColor(unselectedColor);
			activity.foundRadio.setTextColor(selectedColor);
		}
	}
}
