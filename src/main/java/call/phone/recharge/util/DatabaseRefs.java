/*
 * Builds Firebase Realtime Database references to the app_list and build_version nodes, and to a
 * user node plus its amount, earning, rateMultipler and adClick children. Each call reads the id
 * from AppPrefs.getUserId, so a later setUserId changes the paths returned from then on.
 */
package call.phone.recharge.util;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import call.phone.recharge.prefs.AppPrefs;

public class DatabaseRefs {

    public static DatabaseReference getUserRef() {
        return FirebaseDatabase.getInstance().getReference("user").child(AppPrefs.getUserId());
    }

    public static DatabaseReference getAppListRef() {
        return FirebaseDatabase.getInstance().getReference("app_list");
    }

    public static DatabaseReference getAmountRef() {
        return FirebaseDatabase.getInstance().getReference("user").child(AppPrefs.getUserId()).child("amount");
    }

    public static DatabaseReference getEarningRef() {
        return FirebaseDatabase.getInstance().getReference("user").child(AppPrefs.getUserId()).child("earning");
    }

    public static DatabaseReference getRateMultiplierRef() {
        // The child key keeps the rateMultipler spelling of the UserData field and getter, so this
        // node name matches that field.
        return FirebaseDatabase.getInstance().getReference("user").child(AppPrefs.getUserId()).child("rateMultipler");
    }

    public static DatabaseReference getAdClickRef() {
        return FirebaseDatabase.getInstance().getReference("user").child(AppPrefs.getUserId()).child("adClick");
    }

    public static DatabaseReference getBuildVersionRef() {
        return FirebaseDatabase.getInstance().getReference("build_version");
    }
}
