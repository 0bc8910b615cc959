package call.phone.recharge.ui.activity;

import android.content.Intent;
import android.util.Log;

import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.FireBaseService;

import com.google.firebase.database.m;

class WalletLoadListener implements m {

    final HomeActivity activity;

    WalletLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.firebase.database.a_2 dataSnapshot) {
        // Sums every child as a float, and no children gives 0. For example, children 1.5 and 2
        // give 3.5.
        float i = 0f;
        for (com.google.firebase.database.a_2 shot : dataSnapshot.c()) {
            i += shot.a(Float.class);
            Log.d("totAmount", "onDataChange: " + i);
        }
        Intent intent = new Intent(activity, FireBaseService.class);
        intent.putExtra("account", true);
        intent.putExtra("earn", i);
        activity.startService(intent);
        activity.animateBalance(i);
        AppPrefs.setRateMultiplier(i);
        AppPrefs.setLastCheckTime();
    }

    /**
     * The error callback is empty, so a failed read leaves the stored total and check time
     * unchanged.
     */
    @Override
    public void a(com.google.firebase.database.b error) {

    }
}
