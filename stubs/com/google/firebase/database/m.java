// Stand-in for ValueEventListener (obfuscated name): receives a value read or an error.
package com.google.firebase.database;

public interface m {
    void a(a_2 snapshot);

    void a(b error);
}
