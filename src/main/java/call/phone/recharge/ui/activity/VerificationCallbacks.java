package call.phone.recharge.ui.activity;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.google.firebase.auth.q;
import com.google.firebase.auth.r;

class VerificationCallbacks extends r.b {

    final LoginActivity activity;

    VerificationCallbacks(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(q credential) {
        Log.d(activity.logTag, "onVerificationCompleted:" + credential);
        // Clearing codeSent stops onStart from requesting again. Step 4 locks the inputs before
        // sign-in starts.
        activity.codeSent = false;
        activity.applyState(4, credential);
        activity.signInWithCredential(credential);
    }

    @Override
    public void a(com.google.firebase.c e) {
        Log.w(activity.logTag, "onVerificationFailed", e);
        activity.codeSent = false;
        if (e instanceof com.google.firebase.auth.h) {
            activity.phoneField.setError("Invalid phone number.");
        } else if (e instanceof com.google.firebase.f) {
            Snackbar.make(activity.findViewById(android.R.id.content), "Quota exceeded.", Snackbar.LENGTH_SHORT).show();
        }
        // The button is disabled first, and step 3 then re-enables all inputs, the button too.
        activity.sendButton.setEnabled(false);
        activity.handleStep(3);
    }

    @Override
    public void a(String verificationId, r.a_2 token) {
        Log.d(activity.logTag, "onCodeSent:" + verificationId);
        // Kept for resendVerification, which submit uses once the button label is no longer "Sign
        // up".
        activity.verificationId = verificationId;
        activity.resendToken = token;
        activity.handleStep(2);
    }
}
