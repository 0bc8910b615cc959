// Stand-in for PhoneAuthCredential (obfuscated name): a verified phone number to sign in with.
package com.google.firebase.auth;

public class q {

    final String phoneNumber;

    q(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "PhoneCredential{phone=" + phoneNumber + "}";
    }
}
