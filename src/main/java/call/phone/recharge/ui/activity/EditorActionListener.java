/*
 * Lets the keyboard's Next action on the phone field submit the login form, taking the same path
 * as the sign-in button.
 */
package call.phone.recharge.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final LoginActivity activity;

    EditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the event; any other action returns false so the keyboard's
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.submit();
            return true;
        }
        return false;
    }
}
