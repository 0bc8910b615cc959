/*
 * Handles taps on the home screen's floating button by asking CommonUtils to dial a phone call
 * from the home activity.
 */
package call.phone.recharge.ui.activity;

import android.view.View;

import call.phone.recharge.util.CommonUtils;

class RechargeClickListener implements View.OnClickListener {

    final HomeActivity activity;

    RechargeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.dialPhone(activity);
    }
}
