/*
 * Broadcast receiver that turns outgoing-call and phone-state broadcasts into call-state
 * transitions and times outgoing calls. onReceive saves the dialed number from the outgoing-call
 * action and maps the state extra of every other intent to a TelephonyManager state for
 * onCallStateChanged. The tracking fields are static so they persist across receiver instances.
 * When a call that was not ringing returns to idle, the end time is written to CallApplication,
 * whose checkLastCall is then invoked.
 */
package call.phone.recharge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import call.phone.recharge.CallApplication;

public class CallDurationReceiver extends BroadcastReceiver {
    private static String phoneNumber;
    /**
     * Starts at idle, so an idle broadcast arriving first is ignored as a repeat.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static boolean ringing;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                if (intent.hasExtra(Intent.EXTRA_PHONE_NUMBER))
                    phoneNumber = intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER);
            } else {
                String phoneState = "";
                String callerPhoneNumber = "";
                if (intent.hasExtra(TelephonyManager.EXTRA_STATE))
                    phoneState = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                if (intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER))
                    callerPhoneNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // Any state other than idle, offhook or ringing, including a missing extra, leaves
                // callState at idle but still passes through the non-idle branch.
                int callState = TelephonyManager.CALL_STATE_IDLE;
                if (!phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    if (phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                        callState = TelephonyManager.CALL_STATE_OFFHOOK;
                    } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        callState = TelephonyManager.CALL_STATE_RINGING;
                    }
                    onCallStateChanged(context, callState, callerPhoneNumber);
                } else
                    onCallStateChanged(context, callState, callerPhoneNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCallStateChanged(Context context, int state, String number) {
        // Repeated broadcasts of the same state are dropped, so timestamps are set once per
        // transition.
        if (lastState == state) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                ringing = true;
                phoneNumber = number;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Offhook straight after ringing is an answered incoming call, so only other
                // offhook transitions, such as dialing from idle, stamp the start time and clear
                // the ringing flag.
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    ringing = false;
                    CallApplication.callStartTime = System.currentTimeMillis();
                }
                break;

            case TelephonyManager.CALL_STATE_IDLE:
                // An outgoing call has ended
                if (lastState != TelephonyManager.CALL_STATE_RINGING && !ringing) {
                    CallApplication.callEndTime = System.currentTimeMillis();
                    CallApplication.getInstance().checkLastCall();
                }
                break;

        }
        lastState = state;
    }

}
