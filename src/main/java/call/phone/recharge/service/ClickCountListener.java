package call.phone.recharge.service;

import com.google.firebase.database.m;

import call.phone.recharge.util.DatabaseRefs;

class ClickCountListener implements m {
    final FireBaseService service;

    ClickCountListener(FireBaseService fireBaseService) {
        this.service = fireBaseService;
    }

    // Increments the stored ad click counter by one.
    @Override
    public void a(com.google.firebase.database.a_2 snapshot) {
        int intValue = snapshot.a(Integer.class).intValue();
        DatabaseRefs.getAdClickRef().a(++intValue);

    }

    @Override
    public void a(com.google.firebase.database.b error) {

    }
}
