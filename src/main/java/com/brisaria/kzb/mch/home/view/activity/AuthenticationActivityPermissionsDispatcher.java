/*
 * Runs AuthenticationActivity.getPermission only once the location, camera and storage permissions
 * in PERMISSION_GETPERMISSION are all granted, asking the user first when needed.
 * getPermissionWithPermissionCheck either calls it at once, hands a PermissionRequest to the
 * activity's rationale dialog, or asks the system. The activity must pass its permission result to
 * onRequestPermissionsResult for that last case to finish.
 */
package com.brisaria.kzb.mch.home.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AuthenticationActivityPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; other codes fall to the default branch and
   * are ignored.
   */
  private static final int REQUEST_GETPERMISSION = 2;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private AuthenticationActivityPermissionsDispatcher() {
  }

  static void getPermissionWithPermissionCheck(AuthenticationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCamera(new AuthenticationActivityGetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(AuthenticationActivity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
      // A denial, or an empty result from an interrupted request, skips getPermission and gives
      // the activity no callback.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPermission();
      }
      break;
      default:
      break;
    }
  }

  private static final class AuthenticationActivityGetPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale dialog does not keep a destroyed activity alive; proceed
     * then does nothing.
     */
    private final WeakReference<AuthenticationActivity> weakTarget;

    private AuthenticationActivityGetPermissionPermissionRequest(AuthenticationActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AuthenticationActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
    }
  }
}
