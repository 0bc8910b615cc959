package call.phone.recharge.ui.tabs;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.m;

import org.json.JSONArray;

import call.phone.recharge.model.PromoInfo;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.util.CommonUtils;

class Tab2DataListener implements m {
    final Tab2Fragment fragment;

    Tab2DataListener(Tab2Fragment tab2Fragment) {
        this.fragment = tab2Fragment;
    }


    @Override
    public void a(com.google.firebase.database.a_2 snapshot) {
        fragment.progressBar.setVisibility(View.GONE);
        Log.d("jsonList", "onDataChange: " + snapshot.toString());
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray1 = new JSONArray();
        AppPrefs.setInstallTime();
        for (com.google.firebase.database.a_2 child : snapshot.c()) {
            if (!CommonUtils.isPackageInstalled(child.a(PromoInfo.class).getPkgName())) {
                jsonArray.put(fragment.toJson(child.a(PromoInfo.class)));
                fragment.items.add(child.a(PromoInfo.class));
            }
            jsonArray1.put(fragment.toJson(child.a(PromoInfo.class)));
        }
        AppPrefs.setReferralId(jsonArray1.toString());
        Log.d("jsonList", "onDataChange Array: " + jsonArray1.toString());
        fragment.populateList();

    }

    @Override
    public void a(com.google.firebase.database.b error) {

    }
}
