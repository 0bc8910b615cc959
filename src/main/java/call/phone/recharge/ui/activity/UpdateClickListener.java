/*
 * Click handler for the update dialog's OK button. The home activity supplies the package name for
 * the store link and starts the view intent, and the dialog passed in at construction is the one
 * that closes.
 */
package call.phone.recharge.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final Dialog dialog;

    UpdateClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Opens the app's own store page, then dismisses the update dialog.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        // Dismissing after startActivity leaves the dialog closed when the user comes back from
        // the store.
        dialog.dismiss();
    }
}
