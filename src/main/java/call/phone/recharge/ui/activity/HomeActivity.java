/*
 * Builds the home screen: a tabbed pager, a floating button that dials through CommonUtils, and a
 * wallet balance that counts up from zero. On creation it may show a blocking update dialog, reads
 * whether the caller flagged a new user, and refreshes the balance either from the database or
 * from the stored total. A new user gets a welcome dialog on resume, which credits a starting
 * balance of 2 and reports it to FireBaseService. Listener classes in the same package read
 * balanceView and call animateBalance, so both are package-visible.
 */
package call.phone.recharge.ui.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import call.phone.recharge.CallApplication;
import call.phone.recharge.R;
import call.phone.recharge.adapter.MainPagerAdapter;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.FireBaseService;
import call.phone.recharge.util.CommonUtils;
import call.phone.recharge.util.DatabaseRefs;

public class HomeActivity extends AppCompatActivity {

    private ViewPager viewPager;
    /**
     * Set from the launching intent's "new user" extra and cleared by showWelcomeDialog, so the
     * welcome runs at most once per activity instance.
     */
    private boolean newUser = false;
    private MainPagerAdapter pagerAdapter;
    /**
     * BalanceAnimatorListener writes each animated frame into this view.
     */
    TextView balanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The update dialog is shown whenever the stored update flag is true.
        boolean updateAvailable = AppPrefs.isUpdateAvailable();
        if (updateAvailable) {
            showUpdateDialog();
        }
        // The key must match the one LoginActivity.openHome puts on the intent; the value is false
        // when the extra is absent.
        newUser = getIntent().getBooleanExtra("new user", false);

        balanceView = (TextView) findViewById(R.id.tv_wallet_bal);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // Setup view pager.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        // Setup pager tabs.
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new RechargeClickListener(this));

        // The listener hides the button on the page at index 1 and shows it on every other page.
        viewPager.addOnPageChangeListener(new PageChangeListener(this, fab));

        refreshBalance();
    }

    /**
     * Example: a last check at 0 ms and a current time of 10,800,001 ms gives 10,800,000 <
     * 10,800,001, so the total is fetched from the database; one millisecond earlier, the stored
     * total is animated instead.
     */
    private void refreshBalance() {
        // 3 * 60 * 60 * 1000 = 10,800,000 ms, three hours. Once the last check is more than three
        // hours old, the total is fetched from the database. Otherwise the stored value is
        // animated.
        if (AppPrefs.getLastCheckTime() + 3 * 60 * 60 * 1000 < System.currentTimeMillis()) {
            // WalletLoadListener sums the earnings, animates the sum, and stores both the total
            // and a new check time, which starts the next three-hour window.
            DatabaseRefs.getEarningRef().addListenerForSingleValueEvent(new WalletLoadListener(this));
        } else {
            animateBalance(AppPrefs.getWalletTotal());
        }
        // Once a day, when the last active time is not today, that time is reset, the rate fetched
        // and the application listener added.
        if (!CommonUtils.isSameDay(AppPrefs.getLastActiveTime())) {
            AppPrefs.setLastActiveTime();
            // RateListener stores the fetched value, rounded to cents, as the ad click rate.
            DatabaseRefs.getRateMultiplierRef().addListenerForSingleValueEvent(new RateListener(this));
            CallApplication.getInstance().addBuildVersionListener();
        }
    }

    /**
     * Animates from 0 to the amount rounded to cents, over 1.5 s after a 0.5 s delay. Each frame
     * is formatted by BalanceAnimatorListener, and every call creates and starts its own animator.
     */
    void animateBalance(float amount) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setFloatValues(0, CommonUtils.roundToCents(amount));
        valueAnimator.addUpdateListener(new BalanceAnimatorListener(this));
        valueAnimator.setDuration(1500);
        valueAnimator.setStartDelay(500);
        valueAnimator.start();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // The home item closes the activity and the settings item only shows the recharge message
        // as a toast; both cases then return the superclass result.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_settings:
                Toast.makeText(this, CommonUtils.getRechargeMessage(), Toast.LENGTH_SHORT).show();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown only when CallApplication.callEndTime is positive and the activity was opened for
        // a new user.
        if (CallApplication.callEndTime > 0 && newUser) {
            showWelcomeDialog();
        }
    }

    /**
     * newUser is cleared first so a later onResume does not show the dialog again. The method
     * animates a balance of 2 and starts two FireBaseService requests: one saves the balance, the
     * other records an earning of 2. It then stores 2 as the local wallet total before showing the
     * dialog.
     */
    private void showWelcomeDialog() {
        newUser = false;
        animateBalance(2f);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_welcome);
        Button button = (Button) dialog.findViewById(R.id.share_button);
        button.setOnClickListener(new ShareClickListener(this, dialog));
        Intent intent = new Intent(this, FireBaseService.class);
        intent.putExtra("save_balance", CommonUtils.roundToCents(2f));
        startService(intent);
        Intent intent1 = new Intent(this, FireBaseService.class);
        intent1.putExtra("account", true);
        intent1.putExtra("earn", 2f);
        startService(intent1);
        AppPrefs.setWalletTotal(2f);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The dialog ignores the back button and outside touches, so only the OK button's
     * UpdateClickListener acts on it.
     */
    private void showUpdateDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button button = (Button) dialog.findViewById(R.id.btn_ok);
        button.setOnClickListener(new UpdateClickListener(this, dialog));
        dialog.show();
    }

}
