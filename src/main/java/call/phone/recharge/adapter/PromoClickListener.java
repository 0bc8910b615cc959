package call.phone.recharge.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import call.phone.recharge.model.PromoInfo;

/**
 * Opens the promoted app's link using the context the adapter kept when it created its holders.
 */
class PromoClickListener implements View.OnClickListener {
    final AdAdapter adapter;
    final PromoInfo info;

    PromoClickListener(AdAdapter adAdapter, PromoInfo info) {
        adapter = adAdapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrlLink())));
    }
}
