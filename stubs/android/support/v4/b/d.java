// AppOpsManagerCompat under the obfuscated names the code uses: hands on to the real support-library class.
package android.support.v4.b;

import android.content.Context;
import android.support.v4.app.AppOpsManagerCompat;

public final class d {
    public static String a(String permission) {
        return AppOpsManagerCompat.permissionToOp(permission);
    }

    public static int a(Context context, String op, String proxiedPackageName) {
        return AppOpsManagerCompat.noteProxyOp(context, op, proxiedPackageName);
    }
}
