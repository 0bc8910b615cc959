/*
 * Receives the result of signing in with a phone credential. A success moves the login screen on
 * to the home screen, and a failure leaves it at step 5.
 */
package call.phone.recharge.ui.activity;

import android.content.Intent;
import android.util.Log;

import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.FireBaseService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;

class SignInCompleteListener implements OnCompleteListener<AuthResult> {

    final LoginActivity activity;

    SignInCompleteListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // The button is disabled for both outcomes, and step 5 on failure does not re-enable it.
        activity.sendButton.setEnabled(false);

        if (task.isSuccessful()) {

            Log.d(activity.logTag, "signInWithCredential:success");
            FirebaseUser user = task.getResult().getUser();
            // Step 6 opens HomeActivity and finishes the login activity. The uid is then stored,
            // and FireBaseService is asked to record the login with the name typed into the form.
            activity.applyState(6, user);
            AppPrefs.setUserId(user.getUid());
            Intent intent = new Intent(activity, FireBaseService.class);
            intent.putExtra("login", true);
            intent.putExtra("username", activity.nameField.getText().toString());
            activity.startService(intent);
        } else {
            // Sign in failed, update UI and handle the error.
            Log.w(activity.logTag, "signInWithCredential:failure", task.getException());
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
            }
            activity.handleStep(5);
        }
    }
}
