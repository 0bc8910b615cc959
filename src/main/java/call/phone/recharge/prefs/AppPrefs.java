/*
 * Static wrapper around one private SharedPreferences file holding the user id, several
 * timestamps, a cached app list, the ad-click rate, the wallet total and an update flag. Every
 * method reopens the file through CallApplication.getInstance() and reassigns the shared static
 * prefs and editor fields, so the application instance must exist before any call. Writes use
 * apply(), which updates memory at once and persists asynchronously, so a read right after a set
 * already sees the new value. Getters return their default when a key is absent instead of
 * failing.
 */
package call.phone.recharge.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import call.phone.recharge.CallApplication;

public class AppPrefs {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    /**
     * DatabaseRefs builds every user path from this value, so it must be set with setUserId before
     * those references are meaningful.
     */
    public static String getUserId() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        return prefs.getString("dca9sd8@#$dsa", "");
    }

    public static void setUserId(String UserRefId) {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("dca9sd8@#$dsa", UserRefId);
        editor.apply();
    }

    public static void setAdClickRate(float amount) {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putFloat("gv^b*bv%", amount);
        editor.apply();
    }

    /**
     * Falls back to 0.15 until setAdClickRate has run once.
     */
    public static float getAdClickRate() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        return prefs.getFloat("gv^b*bv%", 0.15f);
    }

    /**
     * Stores the current wall-clock time in epoch milliseconds rather than a caller-supplied
     * value, as do the other parameterless setters in this class.
     */
    public static void setAppListTime() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putLong("sacfau9", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Zero means setAppListTime has never been called.
     */
    public static long getAppListTime() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        return prefs.getLong("sacfau9", 0l);
    }
    public static void setAppListCache(String appList) {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("8fewa90", appList);
        editor.apply();
    }

    public static String getAppListCache() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        return prefs.getString("8fewa90", "");
    }

    /**
     * Returns 0 until setLastCheckTime has run; the int literal 0 widens to the long default.
     */
    public static long getLastCheckTime() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        return prefs.getLong("kp0dfkas0", 0);
    }

    public static void setLastCheckTime() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putLong("kp0dfkas0", System.currentTimeMillis());
        editor.apply();
    }

    public static void setWalletTotal(float total) {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putFloat("vds0bs", total);
        editor.apply();
    }

    /**
     * Falls back to 0.04 before setWalletTotal has run, so a fresh install reports a nonzero
     * total.
     */
    public static float getWalletTotal() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        return prefs.getFloat("vds0bs", 0.04f);
    }

    /**
     * Reads any String key from the same file, including keys written by the typed setters; a key
     * stored with a non-String type makes getString throw ClassCastException.
     */
    public static String getPref(String key) {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * CommonUtils.getRechargeMessage counts whole days since this timestamp; it reads 0 until
     * setLastLaunchTime runs.
     */
    public static long getLastLaunchTime() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        return prefs.getLong("dasf89dvga", 0l);
    }

    public static void setLastLaunchTime() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putLong("dasf89dvga", System.currentTimeMillis());
        editor.apply();
    }
    public static long getLastActiveTime() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        return prefs.getLong("7v9ua9ov", 0l);
    }

    public static void setLastActiveTime() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putLong("7v9ua9ov", System.currentTimeMillis());
        editor.apply();
    }

    public static void setUpdateAvailable(boolean val) {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putBoolean("asfda", val);
        editor.apply();
    }

    /**
     * False until setUpdateAvailable(true) has been called.
     */
    public static boolean isUpdateAvailable() {
        prefs = CallApplication.getInstance().getSharedPreferences("5de6888fd433", Context.MODE_PRIVATE);
        return prefs.getBoolean("asfda", false);
    }
}
