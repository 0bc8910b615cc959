/*
 * Handles native ad events for Tab1Fragment. It logs errors, inserts a newly loaded ad into the
 * fragment's list and refreshes it, and starts FireBaseService with an adClick extra when the ad
 * is clicked.
 */
package call.phone.recharge.ui.tabs;

import android.content.Intent;
import android.util.Log;

import call.phone.recharge.service.FireBaseService;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class Tab1AdListener implements AdListener {
    final Tab1Fragment fragment;

    Tab1AdListener(Tab1Fragment tab1Fragment) {
        this.fragment = tab1Fragment;
    }

    @Override
    public void onError(Ad ad, AdError error) {

        Log.d("Ad", "onError: " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Ad", "onAdLoaded: ");
        // Before onResume has built the adapter, nothing is inserted here, because buildItems
        // places a loaded ad when the records are first listed.
        if (fragment.adapter != null) {
            fragment.buildItems(null);
            fragment.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Once the fragment has no activity, no service start is attempted.
        if (fragment.getActivity() != null) {
            Intent serviceIntent = new Intent(fragment.getActivity(), FireBaseService.class);
            serviceIntent.putExtra("adClick", true);
            fragment.getActivity().startService(serviceIntent);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
