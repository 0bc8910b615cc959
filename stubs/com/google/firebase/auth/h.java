// Stand-in for FirebaseAuthInvalidCredentialsException (obfuscated name): the credential or phone number is invalid.
package com.google.firebase.auth;

public class h extends com.google.firebase.c {
    public h(String message) {
        super(message);
    }
}
