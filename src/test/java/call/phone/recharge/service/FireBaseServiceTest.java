/*
 * Exercises FireBaseService one intent at a time. start builds an intent with one flag or amount
 * plus a username and an earn value, starts it, runs it through runServices, and the test then
 * reads what landed under user/user-1.
 */
package call.phone.recharge.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import call.phone.recharge.model.UserData;
import call.phone.recharge.prefs.AppPrefs;

public class FireBaseServiceTest extends AppHost {

    private void start(String key, Object value) {
        Intent intent = new Intent(app, FireBaseService.class);
        // Floats and booleans go through different putExtra overloads, so the cast decides the
        // extra's type.
        if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else {
            intent.putExtra(key, (Boolean) value);
        }
        // Every intent also carries username Asha and earn 4.5.
        app.startService(intent.putExtra("username", "Asha").putExtra("earn", 4.5f));
        runServices();
    }

    @Test
    public void eachIntentWritesItsPartOfTheUser() {
        AppPrefs.setUserId("user-1");
        // login false writes nothing, while login true writes the name and an adClick of 0.
        start("login", false);
        assertNull(read("user/user-1", Map.class));
        start("login", true);
        assertEquals("Asha", read("user/user-1/name", String.class));
        assertEquals(0, (int) read("user/user-1/adClick", Integer.class));

        // A zero balance adds no earning entry. The two non-zero amounts become separate children,
        // read back in the order they were pushed.
        start("save_balance", 0f);
        assertNull(read("user/user-1/earning", Map.class));
        start("save_balance", 1.25f);
        start("save_balance", 0.5f);
        Map<?, ?> earnings = read("user/user-1/earning", Map.class);
        assertEquals("[1.25, 0.5]", earnings.values().toString());

        // amount reads 0 after account false, and 4.5 (the earn extra) after account true.
        start("account", false);
        assertEquals(0f, read("user/user-1/amount", Float.class), 0);
        start("account", true);
        assertEquals(4.5f, read("user/user-1/amount", Float.class), 0);

        // Each adClick intent adds one, taking the count from 0 to 2.
        start("adClick", true);
        start("adClick", true);
        assertEquals(2, (int) read("user/user-1/adClick", Integer.class));
    }

    @Test
    public void aUserWithAnEarningSerializes() throws Exception {
        UserData user = new UserData("android-id", "Asha");
        user.setEarning(user.new Earning());
        // Passes only if UserData and its Earning serialize. Earning is an inner class, so the
        // instance also refers to its outer user.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(user);
    }
}
