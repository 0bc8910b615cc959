// Stand-in for AuthResult (obfuscated name): the result of a sign-in.
package com.google.firebase.auth;

public class b {

    private final m user;

    b(m user) {
        this.user = user;
    }

    public m a() {
        return user;
    }
}
