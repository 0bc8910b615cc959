/*
 * Totals the earnings read once from the database and makes that sum the wallet balance. It
 * reports the total to FireBaseService, animates it on the home screen and caches it with a fresh
 * check time.
 */
package call.phone.recharge.ui.activity;

import android.content.Intent;
import android.util.Log;

import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.FireBaseService;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class WalletLoadListener implements ValueEventListener {

    final HomeActivity activity;

    WalletLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        float i = 0f;
        // Each child is one earning; for example, children of 1.5 and 0.5 give a total of 2.0, and
        // no children give 0.
        for (DataSnapshot shot : dataSnapshot.getChildren()) {
            i += shot.getValue(Float.class);
            Log.d("totAmount", "onDataChange: " + i);
        }
        Intent intent = new Intent(activity, FireBaseService.class);
        intent.putExtra("account", true);
        intent.putExtra("earn", i);
        activity.startService(intent);
        activity.animateBalance(i);
        AppPrefs.setWalletTotal(i);
        // The new check time keeps HomeActivity on the cached total for the next three hours.
        AppPrefs.setLastCheckTime();
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
