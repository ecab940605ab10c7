/*
 * Puts the about-screen update check behind the two external-storage permissions.
 * requestStoragePermission calls checkUpdate directly when both are held; otherwise it issues a
 * runtime request with code 0. The activity's onRequestPermissionsResult then passes the answer to
 * handlePermissionResult.
 */
package com.evdazo.android.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AboutUsActivityPermissionsDispatcher {
  /**
   * The code sent with the request and matched again in handlePermissionResult; the two must stay
   * equal or the grant never triggers the check.
   */
  private static final int REQUEST_CHECKUPDATE = 0;

  /**
   * Both entries must be held for hasSelfPermissions to pass.
   */
  private static final String[] PERMISSION_CHECKUPDATE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  static void requestStoragePermission(AboutUsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKUPDATE)) {
      target.checkUpdate();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKUPDATE, REQUEST_CHECKUPDATE);
    }
  }

  static void handlePermissionResult(AboutUsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKUPDATE:
        // With a target below M and the permissions still missing, nothing happens. In every other
        // case checkUpdate runs only if verifyPermissions finds every entry of grantResults
        // granted; an empty array from a cancelled dialog leads to no check.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKUPDATE)) {
          // permissions still missing on a pre-M target: nothing to do
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkUpdate();
        }
        break;
      default:
        // Results for other request codes are ignored.
        break;
    }
  }
}
