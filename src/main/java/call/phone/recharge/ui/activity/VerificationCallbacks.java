/*
 * Receives phone verification results from PhoneAuthProvider and steers LoginActivity accordingly.
 * An automatic verification signs in straight away, a failure resets the form, and a sent code's
 * id and resend token are stored for later. Both completion and failure clear codeSent, so onStart
 * does not restart verification after them.
 */
package call.phone.recharge.ui.activity;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

class VerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    final LoginActivity activity;

    VerificationCallbacks(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        Log.d(activity.logTag, "onVerificationCompleted:" + credential);
        // Clearing codeSent stops onStart from starting verification again; step 4 locks the
        // inputs while the credential is used to sign in.
        activity.codeSent = false;
        activity.applyState(4, credential);
        activity.signInWithCredential(credential);
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        Log.w(activity.logTag, "onVerificationFailed", e);
        activity.codeSent = false;
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            activity.phoneField.setError("Invalid phone number.");
        } else if (e instanceof FirebaseTooManyRequestsException) {
            Snackbar.make(activity.findViewById(android.R.id.content), "Quota exceeded.", Snackbar.LENGTH_SHORT).show();
        }
        // The button is disabled first, and step 3 then re-enables all inputs, the button too.
        activity.sendButton.setEnabled(false);
        activity.handleStep(3);
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        Log.d(activity.logTag, "onCodeSent:" + verificationId);
        // The token is what a later resend passes; step 2 disables the button while keeping the
        // fields editable.
        activity.verificationId = verificationId;
        activity.resendToken = token;
        activity.handleStep(2);
    }
}
