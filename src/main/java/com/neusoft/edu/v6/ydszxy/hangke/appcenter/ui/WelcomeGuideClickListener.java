/*
 * Click listener for the last guide page's logo: it calls finishGuide when the welcome screen was
 * opened from the splash, and otherwise just closes the screen.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class WelcomeGuideClickListener implements View.OnClickListener {

    final WelcomePagerAdapter adapter;

    WelcomeGuideClickListener(final WelcomePagerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public final void onClick(final View view) {
        // source must be non-null, since equals is called on it.
        if (this.adapter.activity.source.equals("Splash")) {
            this.adapter.activity.finishGuide();
        } else {
            this.adapter.activity.finish();
        }
    }

}
