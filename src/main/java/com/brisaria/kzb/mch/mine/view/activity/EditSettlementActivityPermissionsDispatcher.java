/*
 * Gates EditSettlementActivity's getPermission behind the camera permission and the
 * external-storage read and write permissions. getPermissionWithPermissionCheck runs it at once
 * when all three are held. Otherwise it asks the activity to show a rationale or requests the
 * permissions directly. The activity must forward its permission results to
 * onRequestPermissionsResult, which then calls getPermission, showNeverAskForPhone or
 * showDeniedForPhone.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EditSettlementActivityPermissionsDispatcher {
  private static final String[] PERMISSION_GETPERMISSION;

  /**
   * onRequestPermissionsResult ignores results carrying any other request code.
   */
  private static final int REQUEST_GETPERMISSION = 3;

  static {
    PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"
        , "android.permission.READ_EXTERNAL_STORAGE"};
  }

  private EditSettlementActivityPermissionsDispatcher() {
  }

  static void getPermissionWithPermissionCheck(EditSettlementActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      // When a rationale should be shown, the request waits. The activity gets a PermissionRequest
      // whose proceed asks the system and whose cancel reports denial.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCamera(new EditSettlementActivityGetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(EditSettlementActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // verifyPermissions is true only if every result is granted, so denying any one of the
        // three counts as a refusal.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // If no rationale is due after a denial, the user chose not to be asked again, so the
          // never-ask callback runs instead of the plain denied one.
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

  private static final class EditSettlementActivityGetPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending rationale request does not keep a finished activity alive.
     * Once the activity is collected, proceed and cancel do nothing.
     */
    private final WeakReference<EditSettlementActivity> weakTarget;

    private EditSettlementActivityGetPermissionPermissionRequest(EditSettlementActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      EditSettlementActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      EditSettlementActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPhone();
    }
  }
}
