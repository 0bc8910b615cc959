/*
 * Handles the welcome dialog's share button: CommonUtils starts sharing the app from the home
 * activity, and the dialog is then dismissed.
 */
package call.phone.recharge.ui.activity;

import android.app.Dialog;
import android.view.View;

import call.phone.recharge.util.CommonUtils;

class ShareClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final Dialog dialog;

    ShareClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.shareApp(activity);
        dialog.dismiss();
    }
};
