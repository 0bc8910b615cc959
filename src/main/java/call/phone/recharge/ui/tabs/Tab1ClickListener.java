/*
 * Calls CommonUtils.dialPhone with the fragment's current activity when Tab1Fragment's call button
 * is tapped.
 */
package call.phone.recharge.ui.tabs;

import android.view.View;

import call.phone.recharge.util.CommonUtils;

class Tab1ClickListener implements View.OnClickListener {
    final Tab1Fragment fragment;

    Tab1ClickListener(Tab1Fragment tab1Fragment) {
        this.fragment = tab1Fragment;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.dialPhone(fragment.getActivity());
    }
}
