/*
 * Stand-in for the pager adapter of the Android support library (v4) that the app was built
 * against, under the short name the app's code uses. ViewPager asks it for the pages.
 */
package android.support.v4.view;

import android.view.View;

public abstract class i {

    /** Number of pages. */
    public abstract int a();

    /** Makes the page at position, adds its view to container and returns the page's key. */
    public abstract Object a(View container, int position);

    /** Whether view is the view of the page whose key is object. */
    public abstract boolean a(View view, Object object);

    /** Takes the page at position out of container. */
    public abstract void b(View container, int position);
}
