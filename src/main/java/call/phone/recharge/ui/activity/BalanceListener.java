package call.phone.recharge.ui.activity;

import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.util.CommonUtils;

import com.google.firebase.database.m;

class BalanceListener implements m {

    final HomeActivity activity;

    BalanceListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.firebase.database.a_2 dataSnapshot) {
        // Stores the rounded value as the ad click rate.
        AppPrefs.setAdClickRate(CommonUtils.roundToCents(dataSnapshot.a(Float.class)));
    }

    /**
     * Errors are ignored, so the previously stored rate is kept.
     */
    @Override
    public void a(com.google.firebase.database.b log2) {

    }
}
