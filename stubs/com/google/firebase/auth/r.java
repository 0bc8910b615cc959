// Stand-in for PhoneAuthProvider (obfuscated name): "verifies" a number at once, or fails if it is not +8..15 digits.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class r {

    private static final r INSTANCE = new r();

    public static r a() {
        return INSTANCE;
    }

    public void a(String phone, long timeout, TimeUnit unit, Activity activity, b callbacks) {
        a(phone, timeout, unit, activity, callbacks, null);
    }

    public void a(final String phone, long timeout, TimeUnit unit, Activity activity, final b callbacks, a_2 token) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phone == null || !phone.matches("\\+\\d{8,15}")) {
                    callbacks.a(new h("Invalid phone number: " + phone));
                    return;
                }
                callbacks.a(UUID.randomUUID().toString(), new a_2());
                callbacks.a(new q(phone));
            }
        });
    }

    // Stand-in for OnVerificationStateChangedCallbacks.
    public static abstract class b {
        public abstract void a(q credential);

        public abstract void a(com.google.firebase.c e);

        public abstract void a(String verificationId, a_2 token);
    }

    // Stand-in for ForceResendingToken.
    public static class a_2 {
    }
}
