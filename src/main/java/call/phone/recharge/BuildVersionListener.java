package call.phone.recharge;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import call.phone.recharge.prefs.AppPrefs;

class BuildVersionListener  implements ValueEventListener {
    /*
    * Reads the build number from Firebase and stores whether it is at least 4
     */
    final  CallApplication application;

    BuildVersionListener(CallApplication application){
        this.application = application;
    }
    @Override// retrieve data when it change
    public  void onDataChange(DataSnapshot dataSnapshot) {
        int  buildInt = dataSnapshot.getValue(Integer.class);
        if(buildInt >= 4)
            AppPrefs.setUpdateAvailable(true);
        else
            AppPrefs.setUpdateAvailable(false);

    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
