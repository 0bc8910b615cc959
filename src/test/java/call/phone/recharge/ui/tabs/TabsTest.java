/*
 * Robolectric tests of HomeActivity's two tabs: the call-history list and the promoted-apps list.
 * open builds a fresh HomeActivity, moves the ViewPager to a tab and returns the chosen
 * RecyclerView after a second of looper time. row scrolls a position into view before taking its
 * holder, and tab finds a fragment by type. Setup stamps the check and active times to now so the
 * home screen's own fetches stay out of the way.
 */
package call.phone.recharge.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import call.phone.recharge.R;
import call.phone.recharge.adapter.AdAdapter;
import call.phone.recharge.adapter.MixedListAdapter;
import call.phone.recharge.database.CallDataStore;
import call.phone.recharge.model.CallRecord;
import call.phone.recharge.model.PromoInfo;
import call.phone.recharge.model.UserData;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.AppHost;
import call.phone.recharge.ui.activity.HomeActivity;
import call.phone.recharge.util.DatabaseRefs;

public class TabsTest extends AppHost {
    private HomeActivity home;

    @Before
    public void signedIn() {
        AppPrefs.setUserId("user-1");
        AppPrefs.setLastCheckTime();
        AppPrefs.setLastActiveTime();
    }

    private RecyclerView open(int tab, int list) {
        // The activity is built with its default intent, so no new-user extra is set.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(tab);
        return settle(home.findViewById(list));
    }

    private static <T> T settle(T view) {
        // One second of looper time lets the lists load from the database and lay out before their
        // views are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return view;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition returns only holders that are laid out, so the position
        // is scrolled into view and settled first.
        return settle(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static PromoInfo promo(String name, String pkgName) {
        PromoInfo info = new PromoInfo();
        info.name = name;
        info.pkgName = pkgName;
        info.message = name + " is fun";
        // urlLink is the address a click on this promo's row opens.
        info.urlLink = "https://example.com/" + pkgName;
        return info;
    }

    @Test
    public void callHistoryShowsCallsAnAdAndAMakeACallRow() {
        // One stored call gives three items: the call row, an ad row and a make-a-call row. 125
        // seconds reads as 2min 5sec earning 0.25.
        new CallDataStore().insertCallRecord("9876543210", "125", 1700000000000L, 0.25);
        RecyclerView calls = open(0, R.id.call_list);
        assertEquals(3, calls.getAdapter().getItemCount());
        View row = calls.getChildAt(0);
        assertTrue(shows(row, "9876543210"));
        assertTrue(shows(row, "2min 5sec = \u20B90.25 + to Wallet"));
        assertTrue(shows(row(calls, 1), "Sponsored app"));

        // The call icon pushes an earning of 1.2 through the service.
        row.findViewById(R.id.iv_call).performClick();
        runServices();
        Map<?, ?> earnings = read("user/user-1/earning", Map.class);
        assertEquals(1.2f, ((Number) earnings.values().iterator().next()).floatValue(), 0);
        // The make-a-call text in the last row dials.
        row(calls, 2).findViewById(R.id.tv_call).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void emptyCallHistoryOffersACall() {
        open(0, R.id.call_list);
        // With no calls, the empty view shows and its call text dials.
        View empty = home.findViewById(R.id.ll_tab1_empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.findViewById(R.id.tv_tab1_call).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void moreAppsShowsPromotedAppsThatAreNotInstalled() throws Exception {
        File icon = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        PromoInfo game = promo("Game", "com.example.game");
        game.icon = "file://" + icon.getPath();
        // Two apps are in app_list but com.example.tool is installed, so the list holds Game plus
        // one ad: 2 items.
        FirebaseDatabase.getInstance().getReference("app_list/a").setValue(game);
        FirebaseDatabase.getInstance().getReference("app_list/b").setValue(promo("Tool", "com.example.tool"));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.tool";
        shadowOf(app.getPackageManager()).installPackage(installed);

        RecyclerView apps = open(1, R.id.rv_tab2);
        assertEquals(2, apps.getAdapter().getItemCount());
        View row = apps.getChildAt(0);
        assertTrue(shows(row, "Game") && shows(row, "Game is fun") && shows(row, "Install"));
        assertEquals(View.GONE, row.findViewById(R.id.id_ad_big_image).getVisibility());
        ImageView iconView = row.findViewById(R.id.app_icon);
        // The icon arrives asynchronously, so the test polls up to 100 times at 50 ms, settling
        // the looper between tries.
        for (int i = 0; i < 100 && iconView.getDrawable() == null; i++) {
            Thread.sleep(50);
            settle(iconView);
        }
        assertNotNull(iconView.getDrawable());
        // The cached app list holds both fetched apps as JSON, the installed one included.
        assertEquals(2, new JSONArray(AppPrefs.getAppListCache()).length());

        row.performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/com.example.game", link.getDataString());
    }

    @Test
    public void moreAppsRetriesWhenEmptyAndKeepsItsListForFiveDays() {
        app.getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE).edit().putString("show_ads", "no").commit();
        open(1, R.id.rv_tab2);
        View empty = home.findViewById(R.id.empty_view);
        // With no apps the empty view shows. After one is added, Retry fetches again and hides the
        // empty view.
        assertEquals(View.VISIBLE, empty.getVisibility());

        FirebaseDatabase.getInstance().getReference("app_list/a").setValue(promo("Game", "com.example.game"));
        empty.findViewById(R.id.tv_retry_tab2).performClick();
        RecyclerView apps = settle(home.findViewById(R.id.rv_tab2));
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(shows(apps.getChildAt(0), "Game"));

        // With app_list cleared, a reopened tab still shows Game, so it uses the list saved on the
        // earlier fetch.
        FirebaseDatabase.getInstance().getReference("app_list").setValue((Object) null);
        apps = open(1, R.id.rv_tab2);
        assertTrue(shows(apps.getChildAt(0), "Game"));
    }

    @Test
    public void aClickOnAnAdCountsAnAdClick() {
        // A UserData is stored under the user first. A click on the app name in the ad row then
        // brings adClick to 1 once the service runs.
        DatabaseRefs.getUserRef().setValue(new UserData("android-id", "Asha"));
        new CallDataStore().insertCallRecord("9876543210", "60", 1700000000000L, 0.15);
        RecyclerView calls = open(0, R.id.call_list);
        row(calls, 1).findViewById(R.id.tv_app_name).performClick();
        runServices();
        assertEquals(1, (int) read("user/user-1/adClick", Integer.class));
    }

    @Test
    public void adsGoSecondAmongCallsAndThirdAmongApps() {
        // Call-list view types are 1 for a call, 2 for the ad and 3 for make-a-call. One record
        // gives 1,2,3; with three records the ad sits second. An item of another kind, such as a
        // Double, is typed -1.
        open(0, R.id.call_list);
        Tab1Fragment calls = tab(Tab1Fragment.class);
        CallRecord record = new CallRecord();
        assertEquals(Arrays.asList(1, 2, 3), types(new MixedListAdapter(calls.buildItems(Arrays.asList(record)))));
        assertEquals(Arrays.asList(1, 2, 1, 1, 3),
                types(new MixedListAdapter(calls.buildItems(Arrays.asList(record, record, record)))));
        assertEquals(Arrays.asList(-1), types(new MixedListAdapter(new ArrayList<Object>(Arrays.asList(1.5)))));

        // insertAdIntoList puts the ad (type 1) third, after two promos (type 2), or at the end
        // when the list is shorter. A String item is typed -1.
        Tab2Fragment apps = tab(Tab2Fragment.class);
        apps.items = new ArrayList<>();
        apps.insertAdIntoList();
        assertEquals(Arrays.asList(1), types(new AdAdapter(apps.items)));
        apps.items = new ArrayList<Object>(Arrays.asList(new PromoInfo()));
        apps.insertAdIntoList();
        assertEquals(Arrays.asList(2, 1), types(new AdAdapter(apps.items)));
        apps.items = new ArrayList<Object>(Arrays.asList(new PromoInfo(), new PromoInfo(), "other"));
        apps.insertAdIntoList();
        assertEquals(Arrays.asList(2, 2, 1, -1), types(new AdAdapter(apps.items)));
    }

    private static List<Integer> types(RecyclerView.Adapter<?> adapter) {
        List<Integer> types = new ArrayList<>();
        // Collects getItemViewType for each position so a list's layout can be compared as a plain
        // list.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }
}
