/*
 * Carries out Firebase writes requested by intents, off the main thread as an IntentService.
 * onHandleIntent tests the extras in a fixed order (login, save_balance, account, adClick), so
 * only the first match runs. Each branch hands off to one private method that writes through
 * DatabaseRefs.
 */
package call.phone.recharge.service;

import android.app.IntentService;
import android.content.Intent;

import call.phone.recharge.model.UserData;
import call.phone.recharge.util.CommonUtils;
import call.phone.recharge.util.DatabaseRefs;

public class FireBaseService extends IntentService {

    public FireBaseService() {
        super("FireBaseService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.hasExtra("login") && intent.getBooleanExtra("login", false)) {
            registerUser(intent.getStringExtra("username"));
        } else if (intent.hasExtra("save_balance")) {
            // A missing or non-positive balance, read with a default of 0, writes nothing.
            if (intent.getFloatExtra("save_balance", 0) > 0) {
                saveBalance(intent.getFloatExtra("save_balance", 0));
            }
        } else if (intent.hasExtra("account") && intent.getBooleanExtra("account", false)) {
            recordEarning(intent.getFloatExtra("earn", 0));
        } else if (intent.hasExtra("adClick") && intent.getBooleanExtra("adClick", false)) {
            recordAdClick();
        }
    }

    private void saveBalance(float balance) {
        // push() adds a new child for each saved balance instead of overwriting the previous one.
        DatabaseRefs.getEarningRef().push().setValue(balance).addOnCompleteListener(new TaskCompleteListener(this));
    }

    private void registerUser(String username) {
        String androidId = CommonUtils.getAndroidId();
        UserData userData = new UserData(androidId, username);
        // Each login overwrites the user node with a fresh UserData.
        DatabaseRefs.getUserRef().setValue(userData);
    }

    private void recordEarning(float amount) {
        DatabaseRefs.getAmountRef().setValue(amount);
    }


    private void recordAdClick() {
        // The read-and-increment finishes later, in ClickCountListener.
        DatabaseRefs.getAdClickRef().addListenerForSingleValueEvent( new ClickCountListener(this));
    }

}
