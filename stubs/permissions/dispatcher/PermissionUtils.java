// Stand-in for permissions.dispatcher.PermissionUtils (the PermissionsDispatcher runtime, not served as a plain
// jar): the three checks the app's hand-written *PermissionsDispatcher classes call, on the framework's
// permission API.
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** true when every permission is granted (always below API 23, where they are granted at install). */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // Unlike PermissionsDispatcher, this checks every permission, including ones newer than
        // the device's API level.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** true when there are results and all of them are grants. */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
