/*
 * Checks and requests three runtime permissions before LoginActivity logs in, and calls
 * performLogin once they are held. Request code 1 links the request to its result.
 */
package com.evdazo.android.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  private static final String[] requiredPermissions = { "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" };

  static void checkAndRequestPermissions(LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, requiredPermissions)) {
      target.performLogin();
    } else {
      ActivityCompat.requestPermissions(target, requiredPermissions, 1);
    }
  }

  static void onPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 1:
        // When the app targets an SDK below 23, the grant results are not relied on: the
        // permissions must really be held, or nothing happens.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M
            && !PermissionUtils.hasSelfPermissions(target, requiredPermissions)) {
          return;
        }

        // If any permission is denied, nothing further is called, so the login does not start.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.performLogin();
        }
        break;
      default:
        break;
    }
  }
}
