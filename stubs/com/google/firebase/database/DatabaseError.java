// Stand-in for DatabaseError: a failed database operation; the app never reads it.
package com.google.firebase.database;

public class DatabaseError {
}
