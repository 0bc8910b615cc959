/*
 * When the retry text is tapped, shows the progress bar and refetches the promo list, skipping the
 * five-day cache.
 */
package call.phone.recharge.ui.tabs;

import android.view.View;

class Tab2RetryListener implements View.OnClickListener {
    final Tab2Fragment fragment;

    Tab2RetryListener(Tab2Fragment tab2Fragment) {
        this.fragment = tab2Fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.fetchFromDatabase();
    }
}
