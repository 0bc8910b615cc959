package call.phone.recharge.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.f {

    final HomeActivity activity;
    final FloatingActionButton fab;

    PageChangeListener(HomeActivity activity, FloatingActionButton fab) {
        this.activity = activity;
        this.fab = fab;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        // The button changes only on page selection: page 1 gets one call and every other page
        // gets the other. Scroll and state callbacks do nothing.
        if (position == 1) {
            fab.b();
        } else {
            fab.a();
        }
    }

    @Override
    public void a(int state) {

    }
}
