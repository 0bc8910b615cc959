/*
 * Checks a permission for a given process and package in two stages: first the plain permission
 * check, then, when the permission maps to an app op, a proxy note of that op. The two-argument
 * form applies this to the calling process and its own package.
 */
package android.support.v4.c;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.app.AppOpsManagerCompat;

public final class l {
    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied
    public static int a(Context context, String permission, int pid, int uid, String packageName) {
        int opResult = 0;
        int result = -1;
        // Any result other than denied passes on to the app-op stage; otherwise result keeps its
        // starting -1.
        if (context.checkPermission(permission, pid, uid) != PackageManager.PERMISSION_DENIED) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            if (op == null) {
                result = 0;
            } else {
                // With no package given, the first package registered for the uid is used, and a
                // uid with no packages yields -1.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName = packagesForUid[0];
                }
                if (AppOpsManagerCompat.noteProxyOp(context, op, packageName) != AppOpsManagerCompat.MODE_ALLOWED) {
                    opResult = -2;
                }
                result = opResult;
            }
        }
        return result;
    }

    public static int a(Context context, String permission) {
        return a(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
