/*
 * Checks that CallDataStore round-trips records. Two records inserted through one store are read
 * back by a fresh store in insertion order, and a later load must not leave a resource unclosed.
 */
package call.phone.recharge.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.List;

import call.phone.recharge.model.CallRecord;
import call.phone.recharge.service.AppHost;

public class CallDataStoreTest extends AppHost {

    @Test
    public void recordsComeBackInTheOrderStoredWithSkippedFieldsEmpty() {
        CallDataStore store = new CallDataStore();
        store.insertCallRecord("9876543210", "125", 1700000000000L, 0.25);
        // For the second row the test expects a null number and an amount of 0 for the -1 passed
        // in, so these inputs are not kept as given.
        store.insertCallRecord("", "60", 0, -1);
        List<CallRecord> records = new CallDataStore().loadCallRecords();
        assertEquals(2, records.size());
        assertEquals("9876543210", records.get(0).getCall());
        assertEquals(125, records.get(0).getDuration());
        assertEquals(1700000000000L, records.get(0).getDetail());
        assertEquals(0.25, records.get(0).getAmount(), 0);
        assertNull(records.get(1).getCall());
        assertEquals(60, records.get(1).getDuration());
        assertEquals(0, records.get(1).getDetail());
        assertEquals(0, records.get(1).getAmount(), 0);

        // Resetting CloseGuard first means any error it reports afterwards comes from this single
        // load.
        ShadowCloseGuard.reset();
        store.loadCallRecords();
        assertTrue(ShadowCloseGuard.getErrors().isEmpty());
    }
}
