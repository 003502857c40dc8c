/*
 * All three text callbacks have empty bodies, so edits on the comment screen cause no counter
 * update or any other action through this watcher.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PostCommentFreshTextWatcher implements TextWatcher {

	final PostCommentFreshActivity activity;

	PostCommentFreshTextWatcher(PostCommentFreshActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
