/*
 * Handles the one-time read of the promo app list. It hides the progress bar and stamps the list
 * time, caches every entry as JSON, adds entries whose package is not installed to the fragment's
 * items, and then calls populateList.
 */
package call.phone.recharge.ui.tabs;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONArray;

import call.phone.recharge.model.PromoInfo;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.util.CommonUtils;

class Tab2DataListener implements ValueEventListener {
    final Tab2Fragment fragment;

    Tab2DataListener(Tab2Fragment tab2Fragment) {
        this.fragment = tab2Fragment;
    }


    @Override
    public void onDataChange(DataSnapshot snapshot) {
        fragment.progressBar.setVisibility(View.GONE);
        Log.d("jsonList", "onDataChange: " + snapshot.toString());
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray1 = new JSONArray();
        // Stamping the time here restarts Tab2Fragment's five-day cache window.
        AppPrefs.setAppListTime();
        for (DataSnapshot child : snapshot.getChildren()) {
            if (!CommonUtils.isPackageInstalled(child.getValue(PromoInfo.class).getPkgName())) {
                jsonArray.put(fragment.toJson(child.getValue(PromoInfo.class)));
                fragment.items.add(child.getValue(PromoInfo.class));
            }
            jsonArray1.put(fragment.toJson(child.getValue(PromoInfo.class)));
        }
        // The cache holds every entry, installed ones included, so showCachedItems filters them
        // again each time it reads.
        AppPrefs.setAppListCache(jsonArray1.toString());
        Log.d("jsonList", "onDataChange Array: " + jsonArray1.toString());
        fragment.populateList();

    }

    /**
     * A cancelled read leaves the progress bar showing and populateList uncalled.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
