/*
 * Cancel button of the reorder dialog for the first item; it does nothing, and the dialog closes
 * by itself after the tap.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CancelClickListener implements OnClickListener {
    final AppReorderClickListener owner;
    CancelClickListener(AppReorderClickListener appReorderClickListener) {
        owner = appReorderClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
        
    }
}
