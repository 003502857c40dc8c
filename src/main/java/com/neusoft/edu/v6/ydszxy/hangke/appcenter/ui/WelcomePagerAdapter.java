/*
 * Pager adapter for the welcome guide that inflates one item layout per position and sets a logo
 * and a banner picture for positions 0 to 3. Built views are kept by position so they can later be
 * removed from the container. Only the last position attaches a click listener, which ends the
 * guide.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;

final class WelcomePagerAdapter extends android.support.v4.view.i {

    /**
     * Welcome activity, used here for inflating and read by the click listener through this field.
     */
    final WelcomeActivity     activity;

    private ArrayList<Object> views = new ArrayList<Object>();

    WelcomePagerAdapter(final WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int a() {
        // Returns 4, one for each position that gets pictures below.
        return 4;
    }

    @Override
    public final Object a(final View container, final int position) {
        // Inflated without a parent, so the item root's layout attributes are not applied; the
        // view is attached to the container below.
        final View targetView = this.activity.getLayoutInflater().inflate(
                R.layout.component_welcome_item, null);
        final ImageView logo = (ImageView) targetView
                .findViewById(R.id.welcome_item_logo);
        final ImageView banner = (ImageView) targetView
                .findViewById(R.id.welcome_item_banner);
        switch (position) {
        case 0:
            logo.setBackgroundResource(R.drawable.welcome1);
            banner.setBackgroundResource(R.drawable.welcome1_banner);
            break;
        case 1:
            logo.setBackgroundResource(R.drawable.welcome2);
            banner.setBackgroundResource(R.drawable.welcome2_banner);
            break;
        case 2:
            logo.setBackgroundResource(R.drawable.welcome3);
            banner.setBackgroundResource(R.drawable.welcome3_banner);
            break;
        case 3:
            logo.setBackgroundResource(R.drawable.welcome4);
            // Only the fourth page's logo responds to taps.
            logo.setOnClickListener(new WelcomeGuideClickListener(this));
            banner.setBackgroundResource(R.drawable.welcome4_banner);
            break;
        // Any other position gets the layout with no pictures set.
        default:
            break;
        }
        ((ViewPager) container).addView(targetView);
        // Pads with nulls so the view can be stored at its position even when pages are built out
        // of order; building position 3 first gives [null, null, null, view].
        while (this.views.size() <= position) {
            this.views.add(null);
        }
        this.views.set(position, targetView);
        return targetView;
    }

    @Override
    public final boolean a(final View view, final Object object) {
        return view == object;
    }

    @Override
    public final void b(final View container, final int position) {
        // Positions beyond the stored views are skipped.
        if (this.views.size() > position) {
            ((ViewPager) container).removeView((View) this.views.get(position));
        }
    }

}
