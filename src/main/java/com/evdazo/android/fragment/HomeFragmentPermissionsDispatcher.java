/*
 * Checks the camera permission before HomeFragment opens the scanner. If the permission is held,
 * capture starts at once; otherwise it is requested with code 4. When the result returns, capture
 * starts only if every requested permission was granted.
 */
package com.evdazo.android.fragment;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

/**
 * 动态权限请求
 */
final class HomeFragmentPermissionsDispatcher {
  private static final String[] cameraPermissions = new String[] {"android.permission.CAMERA"};

  
  static void startCaptureWithCheck(HomeFragment fragment) {
    if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraPermissions)) {
      fragment.startCapture();
    } else {
      // The result comes back through HomeFragment.onRequestPermissionsResult, which forwards it
      // to onCameraPermissionResult, so the code 4 used here must match the case below.
      fragment.requestPermissions(cameraPermissions, 4);
    }
    
  }

  static void onCameraPermissionResult(HomeFragment fragment, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case 4:
        // Other request codes, or failing both of these checks, lead to no action.
        if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) >= Build.VERSION_CODES.M
            || PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraPermissions)) {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            fragment.startCapture();
          }
          return;
        }
          
        break;
      default:
        break;
    }
    
  }
}
