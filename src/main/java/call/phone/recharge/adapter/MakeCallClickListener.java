/*
 * Handles clicks on the make-a-call row by calling CommonUtils.dialPhone with the adapter's
 * context. That context is read at click time, not when the listener is created.
 */
package call.phone.recharge.adapter;

import android.view.View;

import call.phone.recharge.util.CommonUtils;

class MakeCallClickListener implements View.OnClickListener {
    final MixedListAdapter adapter;

    MakeCallClickListener(MixedListAdapter mixedListAdapter) {
        adapter = mixedListAdapter;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.dialPhone(adapter.context);
    }
}
