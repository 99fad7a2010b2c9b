/*
 * Checks and requests the two location permissions for NFCPayActivity and sends the outcome back
 * to it. If both are already granted, getPermission runs at once. When a rationale is due, the
 * activity receives a PermissionRequest to continue from. Otherwise the system dialog opens with
 * request code 5, and its answer must be forwarded through onRequestPermissionsResult.
 */
package com.brisaria.kzb.mch.home.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NFCPayActivityPermissionsDispatcher {
  /**
   * onRequestPermissionsResult acts only on this code and ignores every other request code.
   */
  private static final int REQUEST_GETPERMISSION = 5;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private NFCPayActivityPermissionsDispatcher() {
  }

  static void getPermissionWithPermissionCheck(NFCPayActivity target) {
    // Both permissions must already be held to skip the request.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCamera(new NFCPayActivityGetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(NFCPayActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPermission();
      } else {
        // After a denial, no rationale means the user chose never to be asked again, so that case
        // goes to showNeverAskForPhone.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
          target.showNeverAskForPhone();
        } else {
          target.showDeniedForPhone();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class NFCPayActivityGetPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a finished activity alive; proceed and cancel
     * do nothing once the activity has been collected.
     */
    private final WeakReference<NFCPayActivity> weakTarget;

    private NFCPayActivityGetPermissionPermissionRequest(NFCPayActivity target) {
      this.weakTarget = new WeakReference<NFCPayActivity>(target);
    }

    @Override
    public void proceed() {
      NFCPayActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      NFCPayActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPhone();
    }
  }
}
