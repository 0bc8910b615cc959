// Stand-in for the crash-reporting starter (Fabric, obfuscated name): installs each kit it is given
// as the handler of uncaught exceptions; nothing is sent anywhere.
package a.a.a.a;

import android.content.Context;

public class d {
    public static void a(Context context, Thread.UncaughtExceptionHandler... kits) {
        for (Thread.UncaughtExceptionHandler kit : kits) {
            Thread.setDefaultUncaughtExceptionHandler(kit);
        }
    }
}
