// Stand-in for the ad service's ad-choices view (obfuscated name): a plain empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class b extends View {
    public b(Context context, ah ad, boolean expandable) {
        super(context);
    }
}
