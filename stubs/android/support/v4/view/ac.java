/*
 * Stand-in for the page-change listener of the Android support library (v4) that the app was
 * built against, under the short name the app's code uses. ViewPager calls it.
 */
package android.support.v4.view;

public interface ac {

    /** The page at position is now the current page. */
    void a(int position);

    /**
     * The pages are scrolling: position is the page on the left of the visible area and offset
     * the part of the width (0 to 1) by which it has moved out to the left.
     */
    void a(int position, float offset);

    /** The scroll state changed: ViewPager.STATE_IDLE, STATE_DRAGGING or STATE_SETTLING. */
    void b(int state);
}
