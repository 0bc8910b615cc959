/*
 * Turns a mixed list of ads and promotions into rows. getItemViewType picks a type from each
 * object's class, onCreateViewHolder inflates the shared layout into an AdViewHolder, and
 * onBindViewHolder sends the holder to bindAdItem or bindPromoItem. The context field is stored
 * from the parent when a holder is created and read later by Glide and AdChoicesView, so binding
 * depends on onCreateViewHolder having run first. The list is kept by reference, so changes to it
 * appear only after the adapter is notified.
 */
package call.phone.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import call.phone.recharge.CallApplication;
import call.phone.recharge.R;
import call.phone.recharge.model.PromoInfo;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list that mixes NativeAd items and PromoInfo items. Both types use the item_home_ad
 * layout and AdViewHolder, so only the binding differs.
 */
public class AdAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are constant variables because they are final with constant initializers, which lets
     * them serve as case labels in the switch statements below.
     */
    private final int viewTypeAd = 0x01;
    private final int viewTypePromo = 0x02;

    private List<Object> items;
    Context context;

    public AdAdapter(List<Object> items) {
        this.items = items;

    }

    @Override
    public int getItemViewType(int position) {

        // Anything other than a NativeAd or a PromoInfo yields -1, which matches neither case in
        // onCreateViewHolder or onBindViewHolder.
        if (items.get(position) instanceof NativeAd)
            return viewTypeAd;
        else if (items.get(position) instanceof PromoInfo)
            return viewTypePromo;
        else
            return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Saved here because the bind methods receive no parent and need a context for image
        // loading and for building the AdChoicesView.
        context = parent.getContext();

        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case viewTypeAd:
                View view0 = inflater.inflate(R.layout.item_home_ad, parent, false);
                viewHolder = new AdViewHolder(view0);
                break;

            case viewTypePromo:
                View view2 = inflater.inflate(R.layout.item_home_ad, parent, false);
                viewHolder = new AdViewHolder(view2);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The holder's own type is used rather than checking the item again. Both cases cast to
        // AdViewHolder because both types create one.
        switch (viewHolder.getItemViewType()) {

            case viewTypePromo: {
                AdViewHolder vh = (AdViewHolder) viewHolder;
                bindPromoItem(vh, position);
                break;
            }
            case viewTypeAd: {
                AdViewHolder vh3 = (AdViewHolder) viewHolder;
                bindAdItem(vh3, position);
                break;
            }
        }
    }

    /**
     * Every view on the holder is set again on each bind, so nothing from a recycled row remains:
     * text, icon, big image and its visibility, button label and click listener.
     */
    public void bindPromoItem(AdViewHolder vh, int position) {
        PromoInfo info = (PromoInfo) items.get(position);

        vh.appName.setText(info.getName());
        vh.appMessage.setText(info.getMessage());
        // The icon request uses the adapter's stored context, while the big image below uses the
        // application instance.
        Glide.with(context).load(info.getIcon()).into(vh.appIcon);

        // A null or empty big-image value hides the view. Otherwise the view is made visible
        // again, which matters when a recycled holder was hidden by an earlier promo.
        if (TextUtils.isEmpty(info.getBigImage())) {
            vh.bigImage.setVisibility(View.GONE);
        } else {
            vh.bigImage.setVisibility(View.VISIBLE);
            Glide.with(CallApplication.getInstance()).load(info.getBigImage()).into(vh.bigImage);
        }
        vh.callToAction.setText("Install");

        // A new PromoClickListener carrying this adapter and the bound PromoInfo is built on each
        // bind and replaces any earlier listener on the whole container.
        vh.adContainer.setOnClickListener(new PromoClickListener(this, info));
    }

    public void bindAdItem(AdViewHolder vh, int position) {
        NativeAd ad = (NativeAd) items.get(position);
        vh.appName.setText(ad.getAdTitle());
        vh.callToAction.setText(ad.getAdCallToAction());
        vh.appMessage.setText(ad.getAdBody());
        // Icon and cover image go through the NativeAd static download helper rather than Glide.
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), vh.appIcon);
        NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), vh.bigImage);
        // A recycled holder may still hold the AdChoicesView from an earlier bind. Clearing first keeps
        // only one in the container.
        vh.adChoicesContainer.removeAllViews();
        AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
        vh.adChoicesContainer.addView(adChoicesView);

        // Only these child views are passed with the container to ad.registerViewForInteraction. Views left out of this
        // list are not included in that call.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(vh.appName);
        clickableViews.add(vh.callToAction);
        clickableViews.add(vh.appIcon);
        clickableViews.add(vh.bigImage);
        clickableViews.add(vh.adChoicesContainer);
        clickableViews.add(vh.appMessage);
        ad.registerViewForInteraction(vh.adContainer, clickableViews);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the seven views once per holder. Both view types rely on item_home_ad containing every
     * one of these ids.
     */
    class AdViewHolder
            extends RecyclerView.ViewHolder {
        private TextView appName;
        private TextView appMessage;
        private ImageView appIcon;

        private TextView callToAction;
        private ImageView bigImage;
        private LinearLayout adContainer;
        private LinearLayout adChoicesContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (LinearLayout) itemView.findViewById(R.id.ll_ad);
            appIcon = (ImageView) itemView.findViewById(R.id.app_icon);
            appName = (TextView) itemView.findViewById(R.id.tv_app_name);
            appMessage = (TextView) itemView.findViewById(R.id.tv_app_message);
            callToAction = (TextView) itemView.findViewById(R.id.id_ad_btn);
            bigImage = (ImageView) itemView.findViewById(R.id.id_ad_big_image);
            adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
        }
    }
}
