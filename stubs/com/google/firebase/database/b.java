// Stand-in for DatabaseError (obfuscated name): a failed database operation; the app never reads it.
package com.google.firebase.database;

public class b {
}
