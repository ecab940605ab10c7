/*
 * Runs showPhotoPicker only when the camera and both storage permissions are held, and otherwise
 * asks for them with request code 2. handlePermissionResult answers that request: the picker opens
 * only if every result is granted, and a denial does nothing.
 */
package com.evdazo.android.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ModifyUserInfoActivityPermissionsDispatcher {

  private static final String[] PERMISSION_SHOWPHOTOPICKER = {"android.permission.CAMERA",
      "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SHOWPHOTOPICKER = 2;

  static void requestPermissionsWithCheck(ModifyUserInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPHOTOPICKER)) {
      target.showPhotoPicker();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPHOTOPICKER, REQUEST_SHOWPHOTOPICKER);
    }
  }

  static void handlePermissionResult(ModifyUserInfoActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPHOTOPICKER:
      // When the app targets below API 23 and the permissions are still not held, the method
      // returns before grantResults is checked.
      if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPHOTOPICKER)) {
        return;
      }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showPhotoPicker();
        }
        break;
      default:
        break;
    }
  }
}
