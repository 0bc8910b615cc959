// Stand-in for PhoneAuthProvider: "verifies" a number at once, or fails if it is not +8..15 digits.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Unlike Firebase, no SMS is sent and timeout, activity and token are ignored: after one
 * main-thread post, a "+" with 8 to 15 digits gets onCodeSent then onVerificationCompleted, and
 * anything else gets onVerificationFailed.
 */
public class PhoneAuthProvider {

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phone, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phone, timeout, unit, activity, callbacks, null);
    }

    public void verifyPhoneNumber(final String phone, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phone == null || !phone.matches("\\+\\d{8,15}")) {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("Invalid phone number: " + phone));
                    return;
                }
                callbacks.onCodeSent(UUID.randomUUID().toString(), new ForceResendingToken());
                callbacks.onVerificationCompleted(new PhoneAuthCredential(phone));
            }
        });
    }

    public static abstract class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public abstract void onCodeSent(String verificationId, ForceResendingToken token);
    }

    public static class ForceResendingToken {
    }
}
