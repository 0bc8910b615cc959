/*
 * Builds the call-history list from one list of mixed objects. Each position's class picks a view
 * type, that type picks the layout and holder in onCreateViewHolder, and the holder's type picks
 * the bind method. The context field is captured from the parent in onCreateViewHolder and later
 * read by bindAdItem and by both click listeners, so it holds the context of whichever parent
 * created the latest holder. Objects of any other class fall through to the make-a-call layout and
 * binding.
 */
package call.phone.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import call.phone.recharge.CallApplication;
import call.phone.recharge.R;
import call.phone.recharge.model.CallRecord;
import call.phone.recharge.util.CommonUtils;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Adapter for the call history list. CallRecord items are type 0x01, NativeAd items are type 0x02 and
 * String items are type 0x03.
 */
public class MixedListAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so changes made by the owner show only after the adapter is
     * notified.
     */
    List<Object> items;
    Context context;

    public MixedListAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {

        // Any other class gives -1, and both onCreateViewHolder and onBindViewHolder route -1
        // through their default branches.
        if (items.get(position) instanceof CallRecord)
            return 0x01;
        else if (items.get(position) instanceof NativeAd)
            return 0x02;
        else if (items.get(position) instanceof String)
            return 0x03;
        else
            return -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder viewHolder;
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case 0x01:
                View view0 = inflater.inflate(R.layout.item_call, parent, false);
                viewHolder = new CallViewHolder(view0);
                break;

            case 0x02:
                View view2 = inflater.inflate(R.layout.item_home_ad, parent, false);
                viewHolder = new ListAdViewHolder(view2);
                break;

            case 0x03:
                View view3 = inflater.inflate(R.layout.item_make_a_call, parent, false);
                viewHolder = new MakeCallViewHolder(view3);
                break;

            // Unknown types, including -1, get the make-a-call layout, so a holder is always
            // returned.
            default:
                View viewDefault = inflater.inflate(R.layout.item_make_a_call, parent, false);
                viewHolder = new MakeCallViewHolder(viewDefault);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (viewHolder.getItemViewType()) {

            case 0x01:
                CallViewHolder vh = (CallViewHolder) viewHolder;
                bindCallItem(vh, position);
                break;

            case 0x03:
                MakeCallViewHolder vh2 = (MakeCallViewHolder) viewHolder;
                bindMakeCallItem(vh2, position);
                break;

            case 0x02:
                ListAdViewHolder vh3 = (ListAdViewHolder) viewHolder;
                bindAdItem(vh3, position);
                break;

            // Matches the default branch in onCreateViewHolder, so this cast to MakeCallViewHolder
            // fits the holder made there.
            default:
                MakeCallViewHolder vh2Default = (MakeCallViewHolder) viewHolder;
                bindMakeCallItem(vh2Default, position);
        }
    }

    /**
     * The position is not used. A new listener replaces the previous one each time the row is
     * bound.
     */
    private void bindMakeCallItem(MakeCallViewHolder vh, int position) {
        vh.callText.setOnClickListener(new MakeCallClickListener(this));
    }

    /**
     * Does the same view lookups over the same item_home_ad layout as AdAdapter's holder.
     */
    class ListAdViewHolder
            extends RecyclerView.ViewHolder {
        private TextView appName;
        private TextView appMessage;
        private ImageView appIcon;

        private TextView callToAction;
        private ImageView bigImage;
        private LinearLayout adContainer;
        private LinearLayout adChoicesContainer;

        public ListAdViewHolder(View itemView) {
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

    class MakeCallViewHolder extends RecyclerView.ViewHolder {
        private TextView callText;

        public MakeCallViewHolder(View itemView) {
            super(itemView);
            callText = (TextView) itemView.findViewById(R.id.tv_call);
        }
    }

    class CallViewHolder
            extends RecyclerView.ViewHolder {
        TextView title;
        TextView message;
        TextView detail;
        ImageView callIcon;

        CallViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            message = (TextView) itemView.findViewById(R.id.tv_message);
            detail = (TextView) itemView.findViewById(R.id.tv_detail);
            callIcon = (ImageView) itemView.findViewById(R.id.iv_call);
        }
    }

    private void bindAdItem(ListAdViewHolder vh, int position) {
        NativeAd ad = (NativeAd) items.get(position);
        vh.appName.setText(ad.getAdTitle());
        vh.callToAction.setText(ad.getAdCallToAction());
        vh.appMessage.setText(ad.getAdBody());
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), vh.appIcon);
        NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), vh.bigImage);
        // A recycled holder may still hold the AdChoicesView from an earlier bind. Clearing first keeps
        // only one in the container.
        vh.adChoicesContainer.removeAllViews();
        AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
        vh.adChoicesContainer.addView(adChoicesView);
        // Only these child views are passed with the container to ad.registerViewForInteraction, in
        // the same set AdAdapter uses.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(vh.appName);
        clickableViews.add(vh.callToAction);
        clickableViews.add(vh.appIcon);
        clickableViews.add(vh.bigImage);
        clickableViews.add(vh.adChoicesContainer);
        clickableViews.add(vh.appMessage);
        ad.registerViewForInteraction(vh.adContainer, clickableViews);
    }

    /**
     * Resets title, message, date text, icon and icon listener on every bind, so a recycled row
     * shows only the current CallRecord.
     */
    private void bindCallItem(CallViewHolder vh, int position) {
        CallRecord item = (CallRecord) items.get(position);
        vh.title.setText(item.getCall());

        int duration = item.getDuration();
        // The message joins the formatted duration, a rupee sign with the amount rounded by
        // roundToCents, and a fixed wallet suffix.
        vh.message.setText(CommonUtils.formatDuration(duration) + " = \u20B9" + CommonUtils.roundToCents((float) item.getAmount()) + " + to Wallet");

        // The stored detail value is passed to Date as milliseconds since the epoch.
        Date currentTime = new Date(Long.valueOf(item.getDetail()));
        // The date goes on one line and a 12-hour time with its AM/PM marker on the next. For
        // example, 14:05 shows as 02:05 PM in an English locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy\nhh:mm aa");
        TimeZone tz = TimeZone.getDefault();
        // The device's default time zone is read again on every bind.
        sdf.setTimeZone(tz);
        vh.detail.setText(sdf.format(currentTime));
        vh.callIcon.setImageDrawable(CallApplication.getInstance().getResources().getDrawable(R.drawable.ic_phone));
        vh.callIcon.setOnClickListener(new StartServiceClickListener(this));
    }
}
