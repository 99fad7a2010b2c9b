/*
 * Runs MainActivity.getPermission() only when seven runtime permissions are held. If all are
 * already granted it calls it at once, and otherwise it requests them under code 4. The activity
 * must forward its permission results to onRequestPermissionsResult, which calls getPermission()
 * only when every result is a grant.
 */
package com.brisaria.kzb.mch.main.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 4;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.VIBRATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void getPermissionWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
      // If any single permission is denied, the call is skipped. Results carrying any other
      // request code are ignored.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPermission();
      }
      break;
      default:
      break;
    }
  }
}
