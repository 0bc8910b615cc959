package call.phone.recharge;

import com.google.firebase.database.b;
import com.google.firebase.database.m;

import call.phone.recharge.prefs.AppPrefs;

class BalanceListener  implements m {
    /*
    * Reads the build number from Firebase and stores whether it is at least 4
     */
    final  CallApplication application;

    BalanceListener(CallApplication application){
        this.application = application;
    }
    @Override// retrieve data when it change
    public  void a(com.google.firebase.database.a_2 dataSnapshot) {
        int  buildInt = dataSnapshot.a(Integer.class);
        if(buildInt >= 4)
            AppPrefs.setTermsAccepted(true);
        else
            AppPrefs.setTermsAccepted(false);

    }

    @Override
    public void a(b error) {
    }
}
