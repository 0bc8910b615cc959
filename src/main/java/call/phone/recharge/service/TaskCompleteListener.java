package call.phone.recharge.service;

import com.google.android.gms.c.e;

class TaskCompleteListener implements com.google.android.gms.c.a_2<Void> {
    final FireBaseService service;

    TaskCompleteListener(FireBaseService fireBaseService) {
        this.service = fireBaseService;
    }

    @Override
    public void a(e<Void> task) {
    }
}
