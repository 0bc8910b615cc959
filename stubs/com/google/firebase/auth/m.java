// Stand-in for FirebaseUser (obfuscated name): a signed-in user.
package com.google.firebase.auth;

public class m {

    private final String uid;

    m(String uid) {
        this.uid = uid;
    }

    public String d() {
        return uid;
    }
}
