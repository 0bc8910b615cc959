// Stand-in for DatabaseError (obfuscated name): a failed database operation.
package com.google.firebase.database;

public class b {

    private final String message;

    public b(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
