/*
 * Drives the call-duration receiver with broadcasts and a test call log. A content provider
 * registered under the CallLog authority answers each query with the rows logCall added, newest
 * first. state and outgoingCall send the phone-state and outgoing-call broadcasts, then drain the
 * main looper so the receiver has run before the assertions read CallDataStore, AppPrefs or the
 * database. Each test starts signed in as user-1.
 */
package call.phone.recharge.receiver;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import call.phone.recharge.database.CallDataStore;
import call.phone.recharge.model.CallRecord;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.AppHost;

public class CallDurationReceiverTest extends AppHost {

    /** The phone's call log, newest call first. */
    public static class CallLogProvider extends ContentProvider {
        /**
         * Each row holds the number, the duration in seconds as a string and the date in
         * milliseconds, in the cursor's column order.
         */
        final List<Object[]> calls = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        /**
         * Projection, selection and sort order are ignored, so every query gets all rows in list
         * order.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION, CallLog.Calls.DATE});
            for (Object[] call : calls) {
                cursor.addRow(call);
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private CallLogProvider callLog;

    @Before
    public void phone() {
        AppPrefs.setUserId("user-1");
        // Registering under CallLog.AUTHORITY routes the app's call-log queries to this provider.
        callLog = Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
    }

    private void logCall(String number, String seconds) {
        // Inserting at index 0 keeps the newest call first, so a reader of the first row sees the
        // call that just ended.
        callLog.calls.add(0, new Object[]{number, seconds, System.currentTimeMillis()});
    }

    private void state(String state) {
        // The incoming-number extra is the same on every broadcast; only the state changes.
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "9123456780"));
        idle();
    }

    private void outgoingCall(String number, String seconds) {
        // The order matters: outgoing number, then off-hook, then the log row, then idle, so the
        // row already exists when the idle state arrives.
        app.sendBroadcast(new Intent("android.intent.action.NEW_OUTGOING_CALL").putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        state(TelephonyManager.EXTRA_STATE_OFFHOOK);
        logCall(number, seconds);
        state(TelephonyManager.EXTRA_STATE_IDLE);
    }

    private static int stored() {
        return new CallDataStore().loadCallRecords().size();
    }

    @Test
    public void anEndedOutgoingCallToANewNumberEarns() {
        outgoingCall("9876543210", "125");
        List<CallRecord> records = new CallDataStore().loadCallRecords();
        assertEquals(1, records.size());
        assertEquals("9876543210", records.get(0).getCall());
        assertEquals(125, records.get(0).getDuration());
        // A 125-second call stores an amount of 0.25, while the wallet total is expected to reach
        // 0.29.
        assertEquals(0.25, records.get(0).getAmount(), 1e-6);
        assertEquals(0.29f, AppPrefs.getWalletTotal(), 1e-6);
        // runServices runs the service starts the receiver queued, and this is what writes the
        // earning under the user's node.
        runServices();
        Map<?, ?> earnings = read("user/user-1/earning", Map.class);
        assertEquals(0.25f, ((Number) earnings.values().iterator().next()).floatValue(), 0);
    }

    @Test
    public void incomingMissedRepeatedAndShortCallsEarnNothing() {
        // None of these store anything: an answered incoming call (ringing, off-hook, idle), a
        // missed one (ringing, idle), or a 300-second outgoing call to a five-digit number.
        state(TelephonyManager.EXTRA_STATE_RINGING);
        state(TelephonyManager.EXTRA_STATE_OFFHOOK);
        logCall("9123456780", "300");
        state(TelephonyManager.EXTRA_STATE_IDLE);
        state(TelephonyManager.EXTRA_STATE_RINGING);
        state(TelephonyManager.EXTRA_STATE_IDLE);
        outgoingCall("12345", "300");
        assertEquals(0, stored());

        // A 60-second call to a new number stores one record. A call then logged with no outgoing
        // broadcast stores nothing and does not count as a different number, so calling 9876543210
        // again still adds nothing.
        outgoingCall("9876543210", "60");
        logCall("9000000001", "60");
        state(TelephonyManager.EXTRA_STATE_IDLE);
        outgoingCall("9876543210", "60");
        assertEquals(1, stored());
    }

    @Test
    public void aNumberEarnsAgainOnceAnotherWasCalledAfterIt() {
        // Repeats are compared only with the previous stored call. After 9000000001 the first
        // number earns again, giving 3 records, but an immediate repeat adds none.
        outgoingCall("9876543210", "60");
        outgoingCall("9000000001", "60");
        outgoingCall("9876543210", "60");
        assertEquals(3, stored());
        outgoingCall("9876543210", "60");
        assertEquals(3, stored());
    }
}
