/*
 * Receives a one-time read of the rate multiplier from the database and stores it, rounded to
 * cents by CommonUtils, as the ad click rate in AppPrefs.
 */
package call.phone.recharge.ui.activity;

import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.util.CommonUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class RateListener implements ValueEventListener {

    final HomeActivity activity;

    RateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        AppPrefs.setAdClickRate(CommonUtils.roundToCents(dataSnapshot.getValue(Float.class)));
    }

    /**
     * A cancelled read leaves the stored rate as it was.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
