/*
 * Supplies the two pages of the main pager: position 0 is a Tab1Fragment titled "Home" and
 * position 1 is a Tab2Fragment titled "More App". getCount fixes the pager at two pages. Any other
 * position still gets a Tab1Fragment but a null title.
 */
package call.phone.recharge.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import call.phone.recharge.ui.tabs.Tab1Fragment;
import call.phone.recharge.ui.tabs.Tab2Fragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet in the
        // manager, so each call builds a fresh instance.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new Tab1Fragment();
                break;
            case 1:
                fragment = new Tab2Fragment();
                break;
            default:
                fragment = new Tab1Fragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = "Home";
                break;

            case 1:
                title = "More App";
                break;
        }
        return title;
    }
}
