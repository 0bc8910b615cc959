package call.phone.recharge.ui.tabs;

import android.content.Intent;
import android.util.Log;

import call.phone.recharge.service.FireBaseService;

import com.facebook.ads.h;
import com.facebook.ads.i;

class Tab1AdListener implements i {
    final Tab1Fragment fragment;

    Tab1AdListener(Tab1Fragment tab1Fragment) {
        this.fragment = tab1Fragment;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, h error) {

        Log.d("Ad", "onError: " + error.b());
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        Log.d("Ad", "onAdLoaded: ");
        if (fragment.adapter != null) {
            fragment.buildItems(null);
            fragment.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
        if (fragment.getActivity() != null) {
            Intent serviceIntent = new Intent(fragment.getActivity(), FireBaseService.class);
            serviceIntent.putExtra("adClick", true);
            fragment.getActivity().startService(serviceIntent);
        }
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {

    }
}
