package call.phone.recharge.ui.activity;

import android.content.Intent;
import android.util.Log;

import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.FireBaseService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.m;

class SignInCompleteListener implements OnCompleteListener<com.google.firebase.auth.b> {

    final LoginActivity activity;

    SignInCompleteListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.b> task) {
        // Disabled whatever the outcome. On failure, step 5 leaves it disabled.
        activity.sendButton.setEnabled(false);

        if (task.isSuccessful()) {

            Log.d(activity.logTag, "signInWithCredential:success");
            m user = task.getResult().a();
            activity.applyState(6, user);
            AppPrefs.setUserId(user.d());
            Intent intent = new Intent(activity, FireBaseService.class);
            intent.putExtra("login", true);
            // The service gets the login flag and the name typed at sign-up, read from the field
            // at this moment.
            intent.putExtra("username", activity.nameField.getText().toString());
            activity.startService(intent);
        } else {
            // Sign in failed, update UI and handle the error.
            Log.w(activity.logTag, "signInWithCredential:failure", task.getException());
            if (task.getException() instanceof com.google.firebase.auth.h) {
            }
            // Step 5 changes no views, so the inputs stay as they were.
            activity.handleStep(5);
        }
    }
}
