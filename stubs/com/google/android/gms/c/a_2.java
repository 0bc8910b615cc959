// Stand-in for Play services' OnCompleteListener (obfuscated name): called when a task completes.
package com.google.android.gms.c;

public interface a_2<T> {
    void a(e<T> task);
}
