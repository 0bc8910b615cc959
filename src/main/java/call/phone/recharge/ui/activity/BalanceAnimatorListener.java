/*
 * Formats each animation frame's float value, rounded to cents by CommonUtils, into the rs_text
 * string and writes it into the home screen's balance view, so the shown balance counts up.
 */
package call.phone.recharge.ui.activity;

import android.animation.ValueAnimator;

import call.phone.recharge.R;
import call.phone.recharge.util.CommonUtils;

class BalanceAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final HomeActivity activity;

    BalanceAnimatorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        activity.balanceView.setText(activity.getResources().getString(R.string.rs_text, String.valueOf(CommonUtils.roundToCents(value))));
    }
}
