/*
 * Robolectric tests, run inside the app host, that pin down support-library behaviour the app
 * relies on. One test covers a permission check that answers with an int code; the other covers
 * two helper types that hand objects out and take them back.
 */
package android.support.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.support.v4.g.l;

import org.junit.Test;

import call.phone.recharge.service.AppHost;

public class SupportLibraryTest extends AppHost {

    @Test
    public void permissionCheckAnswersGrantedDeniedOrAppOpDenied() {
        String permission = Manifest.permission.READ_CALL_LOG;
        // Before any grant, the check is expected to answer -1.
        assertEquals(-1, android.support.v4.c.l.a(app, permission));
        shadowOf(app).grantPermissions(permission);
        // Once Robolectric grants the permission, the answer becomes 0.
        assertEquals(0, android.support.v4.c.l.a(app, permission));
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The permission stays granted but its app op is set to MODE_IGNORED, and the check must
        // now give -2, an answer distinct from plain denial.
        appOps.setMode(AppOpsManager.permissionToOp(permission), Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, android.support.v4.c.l.a(app, permission));
    }

    @Test
    public void poolsHandBackTheLastReleasedAndRefuseWhenFullOrTwice() {
        // The same sequence runs against both types, each created with 2, so their behaviour must
        // match.
        for (l.b<Object> pool : java.util.Arrays.<l.b<Object>>asList(new l.b<>(2), new l.c<>(2))) {
            Object first = new Object();
            Object second = new Object();
            assertNull(pool.a());
            assertTrue(pool.a(first));
            // Returning an object that is already held must throw IllegalStateException.
            try {
                pool.a(first);
                fail("released twice");
            } catch (IllegalStateException expected) {
            }
            assertTrue(pool.a(second));
            // With two objects held, a third is refused by returning false rather than by
            // throwing.
            assertFalse(pool.a(new Object()));
            // Objects come back last in, first out: second, then first, then null once none
            // remain.
            assertSame(second, pool.a());
            assertSame(first, pool.a());
            assertNull(pool.a());
        }
    }
}
