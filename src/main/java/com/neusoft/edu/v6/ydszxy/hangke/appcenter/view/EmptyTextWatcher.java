/*
 * TextWatcher attached to ChangePasswordView's old-password input; all three callbacks have empty
 * bodies, so text changes start no action.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.text.Editable;
import android.text.TextWatcher;

final class EmptyTextWatcher implements TextWatcher {
	EmptyTextWatcher(ChangePasswordView view) {
		this.view = view;
	}
	
	private final ChangePasswordView view;
	
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
}
