/*
 * Lists the saved call records with one native ad mixed in and a trailing "make a call" row, or
 * shows an empty view when there are none. onViewCreated wires up the call button and starts the
 * ad load. onResume reloads the records from CallDataStore on every resume, creates the adapter
 * once, and later refills the shared items list in place, which Tab1AdListener also changes when
 * the ad loads.
 */
package call.phone.recharge.ui.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import call.phone.recharge.CallApplication;
import call.phone.recharge.R;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import call.phone.recharge.adapter.MixedListAdapter;
import call.phone.recharge.model.CallRecord;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.database.CallDataStore;

public class Tab1Fragment extends Fragment {

    private TextView callButton;
    RecyclerView recyclerView;
    /**
     * Package-visible so Tab1AdListener can check it and refresh it. It stays null until the first
     * non-empty record load.
     */
    MixedListAdapter adapter;
    private LinearLayout emptyView;
    private CallDataStore callStore;
    /**
     * buildItems returns this same list every time, clearing and refilling it rather than
     * replacing it.
     */
    private ArrayList<Object> items;
    /**
     * Null when ads are turned off or no activity existed at load time. The record branch of
     * buildItems places it only once isAdLoaded is true.
     */
    private NativeAd nativeAd;

    public Tab1Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_tab1, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView = (RecyclerView) view.findViewById(R.id.call_list);
        callButton = (TextView) view.findViewById(R.id.tv_tab1_call);
        emptyView = (LinearLayout) view.findViewById(R.id.ll_tab1_empty_view);
        callButton.setOnClickListener(new Tab1ClickListener(this));
        loadAd();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The store is created on the first resume and reused afterwards.
        if (callStore == null)
            callStore = new CallDataStore();
        List<CallRecord> loadCallRecords = callStore.loadCallRecords();
        if (loadCallRecords.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // The adapter and layout manager are set up only on the first non-empty load. Later
            // resumes refill items and notify the existing adapter.
            if (adapter == null) {
                adapter = new MixedListAdapter(buildItems(loadCallRecords));
                 recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(false);
            } else {
                buildItems(loadCallRecords);
                adapter.notifyDataSetChanged();
            }
        } else {
            // With no records the empty view is shown and the list is left as it was.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // A null list only inserts the loaded ad into the existing items.
    ArrayList<Object> buildItems(List<CallRecord> list) {
        if (items == null)
            items = new ArrayList<>();
        if (list == null) {
            // With no items the ad goes first; otherwise it goes at index 1, right after the first
            // entry.
            if (items.size() == 0)
                items.add(0, nativeAd);
            else
                items.add(1, nativeAd);
            return items;
        }
        items.clear();
        // Example: records A, B, C with a loaded ad give A, ad, B, C, "make a call". A single
        // record A gives A, ad, "make a call".
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            if (list.size() == 1) {
                for (int i = 0; i < list.size(); i++) {
                    CallRecord callRecord = list.get(i);
                    items.add(callRecord);
                }
                items.add(nativeAd);
            } else {
                // The loop runs size + 1 times. Index 1 is the ad slot, so later records are read
                // at i - 1.
                for (int i = 0; i < list.size() + 1; i++) {
                    if (i == 0) {
                        CallRecord callRecord = list.get(i);
                        items.add(callRecord);
                    } else if (i == 1)
                        items.add(nativeAd);
                    else {
                        CallRecord callRecord = list.get(i - 1);
                        items.add(callRecord);
                    }
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                CallRecord callRecord = list.get(i);
                items.add(callRecord);
            }
        }
        items.add("make a call");
        return items;
    }

    /**
     * Ads are on when the show_ads pref is absent or is anything other than "no" (case ignored). A
     * non-empty native_tab1 pref replaces the placement id from resources.
     */
    private void loadAd() {
        if (getActivity() == null)
            return;
        String placementId = CallApplication.getInstance().getResources().getString(R.string.native_placement_tab1);
        if (TextUtils.isEmpty(AppPrefs.getPref("show_ads")) || !AppPrefs.getPref("show_ads").equalsIgnoreCase("no")) {
            if (!TextUtils.isEmpty(AppPrefs.getPref("native_tab1"))) {
                placementId = AppPrefs.getPref("native_tab1");
            }
            nativeAd = new NativeAd(getActivity(), placementId);
            nativeAd.setAdListener(new Tab1AdListener(this));
            nativeAd.loadAd();
        }
    }
}
