// Stand-in for FirebaseTooManyRequestsException (obfuscated name): the request quota was exceeded.
package com.google.firebase;

public class f extends c {
    public f(String message) {
        super(message);
    }
}
