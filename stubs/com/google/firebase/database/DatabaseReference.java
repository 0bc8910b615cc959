// Stand-in for DatabaseReference: a path in the in-memory tree, with set, push and a single read.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike Firebase, nothing leaves the process: setValue writes to the shared in-memory tree and
 * returns an already-finished task, and push keys are a dash, 13 digits of millis and a 10-digit
 * counter rather than random-suffixed ids.
 */
public class DatabaseReference {

    static final List<String> NO_PATH = Collections.emptyList();

    private static long lastPushMillis;
    private static long pushCounter;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    // push: a child under a fresh key that sorts after every earlier one in this process.
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    public Task<Void> setValue(Object value) {
        database.write(path, toTree(value));
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        // The value is copied when the listener is added, not when it runs, and onCancelled is
        // never called.
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), database.read(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    @Override
    public String toString() {
        return "DatabaseReference{/" + TextUtils.join("/", path) + "}";
    }

    private static synchronized String nextPushKey() {
        lastPushMillis = Math.max(lastPushMillis, System.currentTimeMillis());
        pushCounter++;
        return String.format(Locale.US, "-%013d%010d", lastPushMillis, pushCounter);
    }

    // Number, String and Boolean as they are; a Map or an object's public fields as children; empty becomes null.
    private static Object toTree(Object value) {
        if (value == null || value instanceof Number || value instanceof String || value instanceof Boolean) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
        } else {
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object child = toTree(field.get(value));
                    if (child != null) {
                        map.put(field.getName(), child);
                    }
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException("Cannot read field " + field, ex);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }
}
