/*
 * Application class that sets up Crashlytics on start and keeps a static reference to itself.
 * checkLastCall reads the newest call-log entry and asks isNewCall whether it is already recorded.
 * For a new call it turns the call's minutes into an earning at the stored rate, saves a call
 * record, sends any positive amount to FireBaseService and adds the amount to the wallet total in
 * AppPrefs. addBuildVersionListener asks Firebase once for the build number and passes the result
 * to BuildVersionListener.
 */
package call.phone.recharge;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;

import call.phone.recharge.model.CallRecord;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.database.CallDataStore;
import call.phone.recharge.util.CommonUtils;
import call.phone.recharge.util.DatabaseRefs;
import call.phone.recharge.service.FireBaseService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CallApplication extends Application {

    private static long lastCallDate;
    public static long callStartTime;
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    static CallApplication instance;
    public static long callEndTime;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        instance = this;
    }

    public static CallApplication getInstance() {
        return instance;
    }

    public void checkLastCall() {
        @SuppressLint("MissingPermission") Cursor managedCursor = null;
        try {
            float dialogCallPoint;
            String phNum, callDuration, callDateTemp;
            Date date;

            CallDataStore dataStore = new CallDataStore();
            StringBuffer sb = new StringBuffer();
            Uri callUri = CallLog.Calls.CONTENT_URI;
            // Sorting by date descending puts the most recent call in the first row, which is the
            // only row read below.
            managedCursor = getContentResolver().query(callUri, null, null, null, CallLog.Calls.DATE + " DESC");
            if (managedCursor != null) {
                int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
                int date1 = managedCursor.getColumnIndex(CallLog.Calls.DATE);

                sb.append("Call Details : \n");
                managedCursor.moveToFirst();
                phNum = managedCursor.getString(number);

                // Only the number is read before deciding, so a call to the same number as the
                // last stored record is skipped.
                if (isNewCall(dataStore, phNum)) {
                    callDuration = managedCursor.getString(duration);
                    callDateTemp = managedCursor.getString(date1);
                    //Last call
                    lastCallDate = managedCursor.getLong(date1);
                    // The call date comes back as epoch milliseconds in text, so it is parsed back
                    // to a long before it is formatted for the log.
                    date = new Date(Long.valueOf(callDateTemp));
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy hh:mm:ss aa");
                    sdf.setTimeZone(TimeZone.getDefault());
                    sb.append("\nPhone Number:" + phNum);
                    sb.append("\nCall Duration:" + callDuration);
                    sb.append("\nCall Date:" + sdf.format(date));
                    Log.d("", "LastCall: " + sb.toString());

                    //Earning for the call's minutes at the current rate
                    dialogCallPoint = CommonUtils.calculateEarning(
                            CommonUtils.getMinutes(CommonUtils.toInt(callDuration)),
                            AppPrefs.getAdClickRate());

                    //Store the call record
                    dataStore.insertCallRecord(phNum, callDuration, callEndTime,
                            CommonUtils.roundToCents(dialogCallPoint));
                    //Send the earned amount to the Firebase service
                    if (dialogCallPoint > 0) {
                        // Only a positive earning is sent. The extra carries the rounded amount,
                        // while the wallet total below adds the unrounded one.
                        Intent intent = new Intent(getInstance(), FireBaseService.class);
                        intent.putExtra("save_balance", CommonUtils.roundToCents(dialogCallPoint));
                        startService(intent);
                    }

                    //Add the earning to the stored total
                    AppPrefs.setWalletTotal(AppPrefs.getWalletTotal() + dialogCallPoint);
                    Log.e("Call Details", sb.toString());
                }
            }

        } catch (Exception e) {
            // Any failure, such as a refused call-log query, is only printed, and steps already
            // done are not undone.
            e.printStackTrace();
        } finally {
            if (managedCursor != null)
                managedCursor.close();
        }
    }

    /**
     * A call is new when its number has at least ten characters and either no record is stored
     * yet, or the last stored record has a non-empty number that differs from it, ignoring case.
     * For example, a stored last number "9876543210" and a newest call to "9876543210" give false,
     * and a newest call to "12345" is rejected for its length.
     */
    private boolean isNewCall(CallDataStore callDataStore, String lastCallNumber) {
        boolean isNewCall = false;
        List<CallRecord> callRecords = callDataStore.loadCallRecords();
        if (callRecords.size() == 0) {
            if (lastCallNumber.length() >= 10)
                isNewCall = true;
        } else if (!TextUtils.isEmpty(callRecords.get(callRecords.size() - 1).getCall()) &&
                !lastCallNumber.equalsIgnoreCase(callRecords.get(callRecords.size() - 1).getCall())) {
            if (lastCallNumber.length() >= 10)
                isNewCall = true;
        }
        return isNewCall;
    }

    /*
    * Listens to the build number in Firebase
     */
    public void addBuildVersionListener() {
        // The listener fires once with the current value and is then removed, so later changes are
        // not seen unless this method is called again.
        DatabaseRefs.getBuildVersionRef().addListenerForSingleValueEvent(new BuildVersionListener(this));
    }
}
