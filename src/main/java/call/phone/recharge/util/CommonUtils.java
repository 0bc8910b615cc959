/*
 * Static helpers for money rounding, duration text, package checks, dialing and sharing, the
 * device id, day comparison and a tiered earning sum. getRechargeMessage and isSameDay both divide
 * epoch milliseconds by 86,400,000, so their day counts follow UTC day boundaries rather than
 * local midnight. calculateEarning relies on clampPositive so no tier adds a negative amount.
 */
package call.phone.recharge.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import call.phone.recharge.CallApplication;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.ui.activity.HomeActivity;

public class CommonUtils {
    /**
     * Rounds to two decimals: 2.456 times 100 is about 245.6, which rounds to 246 and divides back
     * to 2.46.
     */
    public static float roundToCents(float a) {
        return Math.round(a * 100) / ((float) 100);
    }

    /**
     * For 125 seconds, 125/60 gives 2 and 125%60 gives 5, producing "2min 5sec".
     */
    public static String formatDuration(int sec) {
        return getMinutes(sec) + "min " + (sec % 60) + "sec";
    }

    public static int getMinutes(int sec) {
        return sec / 60;
    }

    /**
     * Integer.valueOf throws NumberFormatException for null or non-numeric text, and the result is
     * auto-unboxed.
     */
    public static int toInt(String len) {
        return Integer.valueOf(len);
    }

    public static boolean isPackageInstalled(String packagename) {
        boolean found = true;
        try {
            // The flag 1 equals PackageManager.GET_ACTIVITIES; only NameNotFoundException marks
            // the package absent, so other exceptions propagate.
            CallApplication.getInstance().getPackageManager().getPackageInfo(packagename, 1);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }

    public static void dialPhone(Context context) {
        Intent i = new Intent(Intent.ACTION_DIAL);
        context.startActivity(i);
    }

    public static String getRechargeMessage() {
        // A launch 3.5 days ago truncates to 3, so the message says 7 days remain; beyond 10 days
        // the update text is returned. A stored time of 0 makes since very large and takes that
        // first branch.
        int since = (int) ((System.currentTimeMillis() - AppPrefs.getLastLaunchTime()) / (1000 * 60 * 60 * 24));
        if (since > 10)
            return "for Recharge Please Update to new Version";
        else
            return "Recharge will Start After " + (10 - since) + "days of Use App";
    }

    public static void shareApp(HomeActivity context) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check new App Hey CaLL to Get Free Internet Recharge" + "\n" + "\n" + "\n");
            // The shared text is the store URL with the Android ID appended after the trailing
            // ampersand.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=call.phone.recharge&" + CommonUtils.getAndroidId());
            if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAndroidId() {
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(CallApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android_id;
    }

    /**
     * Both times are truncated to whole days since the epoch, so 23:59 and 00:01 UTC on
     * consecutive days count as different days.
     */
    public static boolean isSameDay(long lastActiveTime) {
        long localPresentTime = System.currentTimeMillis() / (1000 * 60 * 60 * 24);
        long lastLocalActiveTime = lastActiveTime / (1000 * 60 * 60 * 24);
        return localPresentTime == lastLocalActiveTime;
    }

    // Each level adds the value reduced by a further 0.05, capped at six levels
    public static float calculateEarning(int mylevel, float totalVal) {
        // Level 6 or above, and any negative level, fall into the final six-tier branch. Example:
        // at level 4 with totalVal 0.12, the tiers are 0.12 + 0.07 + 0.02 + 0 = 0.21.
        float poolEarn = 0.0f;
        if (mylevel == 0)
            poolEarn = 0;
        else if (mylevel == 1)
            poolEarn = (clampPositive(totalVal));
        else if (mylevel == 2)
            poolEarn = (clampPositive(totalVal) + clampPositive(totalVal - (float) 0.05));
        else if (mylevel == 3)
            poolEarn = (clampPositive(totalVal) + clampPositive(totalVal - (float) 0.05) + clampPositive(totalVal - (float) 0.1));
        else if (mylevel == 4)
            poolEarn = (clampPositive(totalVal) + clampPositive(totalVal - (float) 0.05) + clampPositive(totalVal - (float) 0.1)
                    + clampPositive(totalVal - (float) 0.15));
        else if (mylevel == 5)
            poolEarn = (clampPositive(totalVal) + clampPositive(totalVal - (float) 0.05)
                    + clampPositive(totalVal - (float) 0.1) + clampPositive(totalVal - (float) 0.15) + clampPositive(totalVal - (float) 0.2));
        else
            poolEarn = (clampPositive(totalVal) + clampPositive(totalVal - (float) 0.05)
                    + clampPositive(totalVal - (float) 0.1) + clampPositive(totalVal - (float) 0.15) + clampPositive(totalVal - (float) 0.2) + clampPositive(totalVal - (float) 0.25));
        return poolEarn;
    }

    public static float clampPositive(float amount) {
        return amount > 0 ? amount : 0;
    }
}
