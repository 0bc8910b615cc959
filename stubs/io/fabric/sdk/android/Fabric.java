// Stand-in for the crash-reporting starter (Fabric): installs each kit it is given
// as the handler of uncaught exceptions; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Thread.UncaughtExceptionHandler... kits) {
        for (Thread.UncaughtExceptionHandler kit : kits) {
            Thread.setDefaultUncaughtExceptionHandler(kit);
        }
    }
}
