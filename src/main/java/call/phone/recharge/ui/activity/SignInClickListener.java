/*
 * Sends the login button's taps to LoginActivity.submit, which starts or resends phone
 * verification.
 */
package call.phone.recharge.ui.activity;

import android.view.View;

class SignInClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SignInClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
