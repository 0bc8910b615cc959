// Stand-in for the ad service's native ad: no ad service is reached; it loads at
// once on the main thread with placeholder words and solid placeholder images.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Unlike the ad service, no ad server is contacted: loadAd always succeeds after one main-thread
 * post, onError and onLoggingImpression are never called, and the content is fixed placeholder
 * text and colour swatches.
 */
public class NativeAd implements Ad {
    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public Drawable getAdIcon() {
        return new ColorDrawable(Color.rgb(255, 160, 0));
    }

    public Drawable getAdCoverImage() {
        return new ColorDrawable(Color.rgb(21, 101, 192));
    }

    public String getAdTitle() {
        return "Sponsored app";
    }

    public String getAdBody() {
        return "An app you may like";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public static void downloadAndDisplayImage(Drawable image, ImageView view) {
        view.setImageDrawable(image);
    }

    public void registerViewForInteraction(View container, List<View> clickableViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        };
        for (View view : clickableViews) {
            view.setOnClickListener(click);
        }
    }
}
