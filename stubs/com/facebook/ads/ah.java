// Stand-in for the ad service's native ad (obfuscated name): no ad service is reached; it loads at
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

public class ah implements a_2 {
    private i listener;
    private boolean loaded;

    public ah(Context context, String placementId) {
    }

    public void a(i listener) {
        this.listener = listener;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a(ah.this);
                }
            }
        });
    }

    public boolean c() {
        return loaded;
    }

    public Drawable d() {
        return new ColorDrawable(Color.rgb(255, 160, 0));
    }

    public Drawable e() {
        return new ColorDrawable(Color.rgb(21, 101, 192));
    }

    public String f() {
        return "Sponsored app";
    }

    public String g() {
        return "An app you may like";
    }

    public String h() {
        return "Learn more";
    }

    public static void a(Drawable image, ImageView view) {
        view.setImageDrawable(image);
    }

    public void a(View container, List<View> clickableViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.b(ah.this);
                }
            }
        };
        for (View view : clickableViews) {
            view.setOnClickListener(click);
        }
    }
}
