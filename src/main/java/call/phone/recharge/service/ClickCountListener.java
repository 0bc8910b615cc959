/*
 * Reads the ad click counter once and writes it back one higher. FireBaseService registers it as a
 * single-value listener when an ad-click intent arrives.
 */
package call.phone.recharge.service;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import call.phone.recharge.util.DatabaseRefs;

class ClickCountListener implements ValueEventListener {
    final FireBaseService service;

    ClickCountListener(FireBaseService fireBaseService) {
        this.service = fireBaseService;
    }

    // Increments the stored ad click counter by one.
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // getValue(Integer.class) returns the stored number, and the pre-increment writes the next
        // one, so a stored 4 is written back as 5.
        int intValue = snapshot.getValue(Integer.class).intValue();
        DatabaseRefs.getAdClickRef().setValue(++intValue);

    }

    /**
     * A failed read is ignored, so the counter keeps its old value.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
