/*
 * Click handler for each call row's icon. It builds an explicit intent for FireBaseService from
 * the adapter's current context and starts that service.
 */
package call.phone.recharge.adapter;

import android.content.Intent;
import android.view.View;

import call.phone.recharge.service.FireBaseService;

/**
 * Starts FireBaseService with a "save_balance" float extra.
 */
class StartServiceClickListener implements View.OnClickListener {
    final MixedListAdapter adapter;

    StartServiceClickListener(MixedListAdapter mixedListAdapter) {
        adapter = mixedListAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, FireBaseService.class);
        // The value is a fixed 1.2f, so every row sends the same amount whatever its record holds.
        intent.putExtra("save_balance", 1.2f);
        adapter.context.startService(intent);
    }
}
