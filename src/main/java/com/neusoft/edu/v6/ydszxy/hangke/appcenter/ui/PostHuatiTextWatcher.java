/*
 * After each edit, the activity's counter shows the text length against a fixed 240, for example
 * "12/240".
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PostHuatiTextWatcher implements TextWatcher {
	final PostHuatiActivity activity;

	PostHuatiTextWatcher(PostHuatiActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		// The length of the whole text is used, not the changed span, and nothing here stops input
		// past 240.
		int textCounter = charsequence.length();
		activity.counter
				.setText((new StringBuilder()).append(textCounter)
						.append("/240").toString());
	}
}
