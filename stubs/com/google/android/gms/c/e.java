// Stand-in for Play services' Task (obfuscated name): a task created already complete, with a result or an exception.
package com.google.android.gms.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class e<T> {

    private final T result;
    private final Exception exception;

    public e(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean a() {
        return exception == null;
    }

    public T b() {
        return result;
    }

    public Exception c() {
        return exception;
    }

    public e<T> a(Activity activity, a_2<T> listener) {
        return a(listener);
    }

    public e<T> a(final a_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(e.this);
            }
        });
        return this;
    }
}
