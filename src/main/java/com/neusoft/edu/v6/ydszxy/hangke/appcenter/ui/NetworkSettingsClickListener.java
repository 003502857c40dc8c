/*
 * OK button of the network-error dialog: it tries to open the system wireless settings screen. If
 * no activity handles that screen, it shows a short toast instead.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	NetworkSettingsClickListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.network_error_no_settings, Toast.LENGTH_SHORT).show();
		}
		// Dismissal runs whether or not the settings screen opened; cancelNetworkErrorDialog also
		// clears the activity's dialog reference when the dialog is showing.
		activity.cancelNetworkErrorDialog();
	}
}
