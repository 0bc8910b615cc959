/*
 * Shows promoted apps whose packages are not installed, with one native ad inserted near the top,
 * or an empty view when none remain. Loading starts only when the tab becomes visible and no
 * adapter exists yet. A cached JSON list under five days old is read from AppPrefs; otherwise
 * Tab2DataListener fetches from the database and calls back into populateList. The package-visible
 * fields are shared with the data, ad and retry listeners.
 */
package call.phone.recharge.ui.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import call.phone.recharge.CallApplication;
import call.phone.recharge.R;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import call.phone.recharge.adapter.AdAdapter;
import call.phone.recharge.model.PromoInfo;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.util.CommonUtils;
import call.phone.recharge.util.DatabaseRefs;

public class Tab2Fragment extends Fragment {

    RecyclerView recyclerView;
    AdAdapter adapter;
    private LinearLayout emptyView;
    ProgressBar progressBar;
    private NativeAd nativeAd;
    List<Object> items;
    private TextView retryText;

    public Tab2Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tab2, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_tab2);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        retryText = (TextView) view.findViewById(R.id.tv_retry_tab2);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bae_tab2);
        retryText.setOnClickListener(new Tab2RetryListener(this));
        loadAd();
        // items is created after loadAd. The ad listener touches it only once the adapter exists,
        // and the adapter is built only from a populated list.
        items = new ArrayList<>();
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // isAdded skips calls made before attachment. A non-null adapter means the list was
        // already shown, so returning to the tab does not reload it.
        if (isAdded() && visible && adapter == null) {
            progressBar.setVisibility(View.VISIBLE);
            loadItems();
        }
    }

    /**
     * The window is 1000*60*60*24*5 = 432,000,000 ms. That fits in an int before it is added to
     * the long timestamp.
     */
    private void loadItems() {
        // The cached list is used for five days before it is fetched again.
        if (AppPrefs.getAppListTime() + (1000 * 60 * 60 * 24 * 5) < System.currentTimeMillis())
            fetchFromDatabase();
        else
            showCachedItems();
    }

    private void showCachedItems() {
        progressBar.setVisibility(View.GONE);
        // With an empty cache, the progress bar is hidden and neither the list nor the empty view
        // is updated.
        if (!TextUtils.isEmpty(AppPrefs.getAppListCache())) {
            try {
                Log.d("jsonList", "setMenuVisibility: " + AppPrefs.getAppListCache());
                JSONArray jsonArray = new JSONArray(AppPrefs.getAppListCache());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    PromoInfo info = parseItem(jsonObject);
                    // Installed packages are filtered out at read time, which lets the cache keep
                    // them.
                    if (!CommonUtils.isPackageInstalled(info.getPkgName()))
                        items.add(info);
                }
                populateList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    final void fetchFromDatabase() {
        DatabaseRefs.getAppListRef().addListenerForSingleValueEvent(new Tab2DataListener(this));

    }

    /**
     * Each call builds a new AdAdapter and rebinds the RecyclerView.
     */
    final void populateList() {
        // This covers an ad that finished loading before the list was ready.
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            insertAdIntoList();
        }
        if (items.size() > 0) {
            emptyView.setVisibility(View.GONE);
            adapter = new AdAdapter(items);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(false);
        } else
            emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * optString and optDouble return defaults for missing keys, so a partial entry still parses:
     * empty strings, and NaN for rateMultipler.
     */
    private PromoInfo parseItem(JSONObject item) {
        PromoInfo appInfo = new PromoInfo();
        appInfo.setName(item.optString("name"));
        appInfo.setPkgName(item.optString("pkgName"));
        appInfo.setUrlLink(item.optString("urlLink"));
        appInfo.setIcon(item.optString("icon"));
        appInfo.setBigImage(item.optString("bigImage"));
        appInfo.setMessage(item.optString("message"));
        appInfo.setRateMultipler(item.optDouble("rateMultipler"));

        return appInfo;
    }

    /**
     * Uses the same keys as parseItem, so an entry written here reads back into the same fields. A
     * JSONException leaves the object partly filled.
     */
    JSONObject toJson(PromoInfo info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", info.getName());
            jsonObject.put("pkgName", info.getPkgName());
            jsonObject.put("urlLink", info.getUrlLink());
            jsonObject.put("icon", info.getIcon());
            jsonObject.put("bigImage", info.getBigImage());
            jsonObject.put("message", info.getMessage());
            jsonObject.put("rateMultipler", info.getRateMultipler());
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    private void loadAd() {
        if (getActivity() == null)
            return;
        String placementId = CallApplication.getInstance().getResources().getString(R.string.native_placement_tab2_1);
        // The same show_ads rule as Tab1 applies. A non-empty native_tab2_1 pref replaces the
        // placement id from resources.
        if (TextUtils.isEmpty(AppPrefs.getPref("show_ads")) || !AppPrefs.getPref("show_ads").equalsIgnoreCase("no")) {
            if (!TextUtils.isEmpty(AppPrefs.getPref("native_tab2_1"))) {
                placementId = AppPrefs.getPref("native_tab2_1");
            }
            nativeAd = new NativeAd(getActivity(), placementId);
            nativeAd.setAdListener(new Tab2AdListener(this));
            nativeAd.loadAd();
        }
    }

    /**
     * Example: [A] becomes [A, ad], [A, B, C] becomes [A, B, ad, C], and an empty list becomes
     * [ad].
     */
    final void insertAdIntoList() {
        if (items.size() > 0) {
            if (items.size() == 1)
                items.add(1, nativeAd);
            else
                items.add(2, nativeAd);
        } else
            items.add(nativeAd);
    }
}
