// Stand-in for FirebaseException (obfuscated name): the base Firebase exception.
package com.google.firebase;

public class c extends Exception {
    public c(String message) {
        super(message);
    }
}
