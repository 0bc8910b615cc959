/*
 * Shows the home screen's floating dial button on every pager page except index 1, hiding it there
 * as the user switches tabs.
 */
package call.phone.recharge.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity activity;
    final FloatingActionButton fab;

    PageChangeListener(HomeActivity activity, FloatingActionButton fab) {
        this.activity = activity;
        this.fab = fab;
    }

    /**
     * Scroll progress and scroll state are not needed; only the selected page matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            fab.hide();
        } else {
            fab.show();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
