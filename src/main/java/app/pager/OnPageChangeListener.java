/*
 * Callbacks for a paged view covering scroll state, scroll offset, page selection, reset and
 * detach.
 */
package app.pager;

public interface OnPageChangeListener {
    void onPageReset();

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageDetached();
}
