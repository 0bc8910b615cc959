/*
 * Robolectric tests of HomeActivity, signed in as user-1. open builds and sets up the activity
 * with the new-user extra, and balance runs three seconds of main-looper time before reading the
 * balance text. checkedRecently stamps the last check and last active times to now. The tests
 * cover the screen, the wallet fetch when the last check is old, the daily rate and build fetch,
 * the update dialog, the menu toast and the new-user bonus.
 */
package call.phone.recharge.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import call.phone.recharge.CallApplication;
import call.phone.recharge.R;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.AppHost;
import call.phone.recharge.util.CommonUtils;
import call.phone.recharge.util.DatabaseRefs;

public class HomeActivityTest extends AppHost {

    @Before
    public void signedIn() {
        AppPrefs.setUserId("user-1");
    }

    private HomeActivity open(boolean newUser) {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("new user", newUser);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static String balance(HomeActivity activity) {
        // idleFor runs any delayed work due within three seconds, such as an update to the balance
        // view, before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity.balanceView.getText().toString();
    }

    private static void checkedRecently() {
        AppPrefs.setLastCheckTime();
        AppPrefs.setLastActiveTime();
    }

    @Test
    public void homeShowsTabsMenuBalanceAndRechargeButton() {
        checkedRecently();
        AppPrefs.setWalletTotal(5.678f);
        HomeActivity activity = open(false);
        // 5.678 shows as 5.68, and later tests show 3.5 and 2 as 3.5 and 2.0, so the value is
        // rounded to cents and printed without padding.
        assertEquals("\u20B9 5.68", balance(activity));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("More App", tabs.getTabAt(1).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_settings).isVisible());

        FloatingActionButton fab = activity.findViewById(R.id.fab);
        // The floating button starts ACTION_DIAL. It is hidden on page 1 and visible again on page
        // 0, with looper time run after each page change.
        fab.performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        ViewPager pager = activity.findViewById(R.id.container);
        pager.setCurrentItem(1);
        balance(activity);
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        pager.setCurrentItem(0);
        balance(activity);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void walletIsFetchedOnlyWhenTheLastCheckIsOlderThanThreeHours() {
        // Only the active time is set, so the last check is old and opening fetches the wallet.
        // The earnings 1.5 and 2 sum to 3.5, which goes to amount and to the wallet, and the check
        // time moves to now.
        AppPrefs.setLastActiveTime();
        DatabaseReference earning = DatabaseRefs.getEarningRef();
        earning.push().setValue(1.5f);
        earning.push().setValue(2);
        HomeActivity activity = open(false);
        runServices();
        assertEquals(3.5f, read("user/user-1/amount", Float.class), 0);
        assertEquals(3.5f, AppPrefs.getWalletTotal(), 0);
        assertTrue(AppPrefs.getLastCheckTime() > System.currentTimeMillis() - 60000);
        assertEquals("\u20B9 3.5", balance(activity));

        // An earning of 10 added right after that check is not fetched: a second open starts no
        // service and the balance stays 3.5.
        earning.push().setValue(10);
        HomeActivity again = open(false);
        idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("\u20B9 3.5", balance(again));
    }

    @Test
    public void firstOpenOfTheDayStoresRateAndBuildFlag() {
        // Only the check time is set, so opening reads rateMultipler and build_version. 0.254 is
        // stored as 0.25, and build 4 sets the update flag and the active time to today.
        AppPrefs.setLastCheckTime();
        FirebaseDatabase.getInstance().getReference("user/user-1/rateMultipler").setValue(0.254f);
        FirebaseDatabase.getInstance().getReference("build_version").setValue(4);
        open(false);
        idle();
        assertEquals(0.25f, AppPrefs.getAdClickRate(), 0);
        assertTrue(AppPrefs.isUpdateAvailable());
        assertTrue(CommonUtils.isSameDay(AppPrefs.getLastActiveTime()));

        // A second open on the same day does not read the rate again, so 0.5 is never stored.
        FirebaseDatabase.getInstance().getReference("user/user-1/rateMultipler").setValue(0.5f);
        open(false);
        idle();
        assertEquals(0.25f, AppPrefs.getAdClickRate(), 0);
    }

    @Test
    public void updateDialogOpensTheStorePageAndCloses() {
        checkedRecently();
        // With the update flag set, the dialog appears on open. Back does not close it, and a
        // touch outside does not cancel it.
        AppPrefs.setUpdateAvailable(true);
        open(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // The OK button closes the dialog, and the link it opens is built from the package name
        // call.phone.recharge.
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=call.phone.recharge", store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuItemShowsTheRechargeMessage() {
        checkedRecently();
        // A launch time of now means the settings item answers with a toast saying recharge starts
        // after ten days of use.
        AppPrefs.setLastLaunchTime();
        HomeActivity activity = open(false);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals("Recharge will Start After 10days of Use App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserGetsTheWelcomeBonusAfterACall() throws Exception {
        checkedRecently();
        // A share activity accepting ACTION_SEND text/plain is registered so the chooser has a
        // target.
        ComponentName share = new ComponentName("com.example.share", "com.example.share.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
        // A call end time of now together with the new-user extra makes the home screen show the
        // 2.0 welcome bonus.
        CallApplication.callEndTime = System.currentTimeMillis();

        HomeActivity activity = open(true);
        assertEquals("\u20B9 2.0", balance(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Share opens a chooser and closes the bonus dialog. Once the services run, the bonus is
        // saved as amount 2, one earning of 2 and a wallet total of 2.
        dialog.findViewById(R.id.share_button).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
        runServices();
        assertEquals(2f, read("user/user-1/amount", Float.class), 0);
        Map<?, ?> earnings = read("user/user-1/earning", Map.class);
        assertEquals(1, earnings.size());
        assertEquals(2f, ((Number) earnings.values().iterator().next()).floatValue(), 0);
        assertEquals(2f, AppPrefs.getWalletTotal(), 0);
    }
}
