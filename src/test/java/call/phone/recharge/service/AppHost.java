/*
 * Base class for the Robolectric tests. Before every test, startApp empties the database root,
 * nulls the cached FirebaseAuth instance and zeroes CallApplication.callEndTime. Subclasses use
 * idle to run posted work, runServices to execute queued service starts, read to fetch a database
 * value synchronously and shows to search a view tree for text.
 */
package call.phone.recharge.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import call.phone.recharge.CallApplication;

/** The app as Robolectric hosts it, with the stand-ins' process state cleared before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected Application app;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Setting the root to null clears every path, so data from an earlier test cannot carry
        // into this one.
        FirebaseDatabase.getInstance().getReference("").setValue((Object) null);
        // FirebaseAuth's private static instance field is nulled by reflection, which relies on a
        // field with that exact name existing.
        Field auth = FirebaseAuth.class.getDeclaredField("instance");
        auth.setAccessible(true);
        auth.set(null, null);
        // callEndTime is static, so it outlives each test and has to be zeroed here.
        CallApplication.callEndTime = 0;
    }

    protected static void idle() {
        // Runs the main-looper tasks that are due now; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs FireBaseService with each intent the app started, as Android would, one after another. */
    protected void runServices() {
        idle();
        Intent intent;
        // Robolectric records service starts without running them, so each one is built and
        // onHandleIntent is called directly. The loop continues until a run queues no further
        // start.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // create() runs onCreate first, and onHandleIntent then runs on the test thread.
            Robolectric.buildService(FireBaseService.class, intent).create().get().onHandleIntent(intent);
            idle();
        }
    }

    /** Reads a value from the database stand-in through the API the app uses. */
    protected static <T> T read(String path, Class<T> type) {
        // A one-element array lets the anonymous listener pass the snapshot back out.
        final DataSnapshot[] snapshot = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot data) {
                snapshot[0] = data;
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // idle lets the listener fire; if it never does, snapshot[0] stays null and getValue
        // throws a NullPointerException.
        idle();
        return snapshot[0].getValue(type);
    }

    /** Whether the view or one under it shows the text. */
    protected static boolean shows(View view, String text) {
        // Only an exact text match counts, and visibility is not checked, so a hidden view can
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
