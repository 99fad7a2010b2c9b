/*
 * Gates the OCR launch in AddCardActivity behind camera and storage permissions.
 * getPermissionWithPermissionCheck calls getPermission directly when all three are held. Otherwise
 * it either hands the activity a PermissionRequest to show a rationale or requests the permissions
 * outright under request code 0. The activity must forward onRequestPermissionsResult here, where
 * a grant launches OCR and a denial picks one of two activity callbacks.
 */
package com.brisaria.kzb.mch.home.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddCardActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 0;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private AddCardActivityPermissionsDispatcher() {
  }

  static void getPermissionWithPermissionCheck(AddCardActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCamera(new AddCardActivityGetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(AddCardActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
      // A single denied entry counts as a denial of the whole group.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPermission();
      } else {
        // A denial with no rationale to show is treated as the user having chosen not to be asked
        // again, which goes to showNeverAskForPhone; otherwise showDeniedForPhone shows the toast.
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

  private static final class AddCardActivityGetPermissionPermissionRequest implements PermissionRequest {
    /**
     * The weak reference keeps a pending request from holding a destroyed activity, and proceed
     * and cancel do nothing once it has been collected.
     */
    private final WeakReference<AddCardActivity> weakTarget;

    private AddCardActivityGetPermissionPermissionRequest(AddCardActivity target) {
      this.weakTarget = new WeakReference<AddCardActivity>(target);
    }

    @Override
    public void proceed() {
      AddCardActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      AddCardActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPhone();
    }
  }
}
