// Stand-in for PhoneAuthCredential: a verified phone number to sign in with.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String phoneNumber;

    PhoneAuthCredential(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "PhoneCredential{phone=" + phoneNumber + "}";
    }
}
