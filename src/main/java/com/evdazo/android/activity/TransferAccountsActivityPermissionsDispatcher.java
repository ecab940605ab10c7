/*
 * Permission helper for the contact picker. requestContactsPermissionWithCheck opens the picker
 * when READ_PHONE_STATE and READ_CONTACTS are both held, and otherwise requests them under request
 * code 3. handlePermissionResult calls pickContact when the results for that code come back
 * granted, and ignores any other code.
 */
package com.evdazo.android.activity;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TransferAccountsActivityPermissionsDispatcher {
  private static final int REQUEST_PICKCONTACT = 3;

  private static final String[] PERMISSION_PICKCONTACT = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};

  static void requestContactsPermissionWithCheck(TransferAccountsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKCONTACT)) {
      target.pickContact();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PICKCONTACT, REQUEST_PICKCONTACT);
    }
  }

  static void handlePermissionResult(TransferAccountsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKCONTACT:
        // Skips the picker when any permission was denied, or when the app targets below API 23
        // and the permissions are still not held. Because && binds tighter than ||, either
        // condition alone is enough to break out.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils
                .hasSelfPermissions(target, PERMISSION_PICKCONTACT) || !PermissionUtils.verifyPermissions(grantResults)) {
            break;
        }
        target.pickContact();
        break;
      default:
        break;
    }
  }
}
