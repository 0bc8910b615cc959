/*
 * Receives the completion of a pushed balance write from FireBaseService. onComplete is empty, so
 * success and failure are both discarded.
 */
package call.phone.recharge.service;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class TaskCompleteListener implements OnCompleteListener<Void> {
    final FireBaseService service;

    TaskCompleteListener(FireBaseService fireBaseService) {
        this.service = fireBaseService;
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
