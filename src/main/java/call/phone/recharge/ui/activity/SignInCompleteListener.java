package call.phone.recharge.ui.activity;

import android.content.Intent;
import android.util.Log;

import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.FireBaseService;

import com.google.firebase.auth.m;

class SignInCompleteListener implements com.google.android.gms.c.a_2<com.google.firebase.auth.b> {

    final LoginActivity activity;

    SignInCompleteListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.c.e<com.google.firebase.auth.b> task) {
        // Disabled whatever the outcome. On failure, step 5 leaves it disabled.
        activity.sendButton.setEnabled(false);

        if (task.a()) {

            Log.d(activity.logTag, "signInWithCredential:success");
            m user = task.b().a();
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
            Log.w(activity.logTag, "signInWithCredential:failure", task.c());
            if (task.c() instanceof com.google.firebase.auth.h) {
            }
            // Step 5 changes no views, so the inputs stay as they were.
            activity.handleStep(5);
        }
    }
}
