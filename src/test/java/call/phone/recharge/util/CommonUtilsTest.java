/*
 * Checks CommonUtils through its expected outputs: earnings by level, rounding to cents, duration
 * text, the recharge message and same-day tests. The recharge test reads app preferences, so it
 * needs no launch time to be stored when it starts.
 */
package call.phone.recharge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.AppHost;

public class CommonUtilsTest extends AppHost {

    @Test
    public void earningAddsOneStepSmallerPerLevelUpToSixAndNeverBelowZero() {
        assertEquals(0f, CommonUtils.calculateEarning(0, 0.3f), 1e-6);
        assertEquals(0.12f, CommonUtils.calculateEarning(1, 0.12f), 1e-6);
        // Each level adds 0.05 less than the one before: 0.12 + 0.07 + 0.02 = 0.21.
        assertEquals(0.21f, CommonUtils.calculateEarning(3, 0.12f), 1e-6);
        assertEquals(0.3f + 0.25f + 0.2f + 0.15f + 0.1f + 0.05f, CommonUtils.calculateEarning(6, 0.3f), 1e-6);
        assertEquals(CommonUtils.calculateEarning(6, 0.3f), CommonUtils.calculateEarning(40, 0.3f), 0);
        // Steps that would go negative add nothing: 0.1 + 0.05 + 0 + 0 = 0.15.
        assertEquals(0.15f, CommonUtils.calculateEarning(4, 0.1f), 1e-6);
    }

    @Test
    public void amountsRoundToCentsAndDurationsReadAsMinutesAndSeconds() {
        assertEquals(1.24f, CommonUtils.roundToCents(1.2355f), 0);
        assertEquals(0.3f, CommonUtils.roundToCents(0.299f), 0);
        assertEquals("2min 5sec", CommonUtils.formatDuration(125));
        // 179 seconds gives 2, so minutes are truncated, not rounded.
        assertEquals(2, CommonUtils.getMinutes(179));
    }

    @Test
    public void rechargeMessageCountsDownTenDaysFromTheFirstLaunch() {
        assertEquals("for Recharge Please Update to new Version", CommonUtils.getRechargeMessage());
        // Order matters: the first message needs no stored launch time, and storing one switches
        // it to the countdown text.
        AppPrefs.setLastLaunchTime();
        assertEquals("Recharge will Start After 10days of Use App", CommonUtils.getRechargeMessage());
    }

    @Test
    public void sameDayComparesCalendarDaysFromTheEpoch() {
        assertTrue(CommonUtils.isSameDay(System.currentTimeMillis()));
        assertFalse(CommonUtils.isSameDay(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        assertFalse(CommonUtils.isSameDay(0));
    }
}
