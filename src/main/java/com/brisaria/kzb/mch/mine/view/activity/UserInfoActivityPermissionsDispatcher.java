/*
 * Gates UserInfoActivity.getPermission behind the camera permission and both external-storage
 * permissions. getPermissionWithPermissionCheck calls it at once when all three are held.
 * Otherwise it either hands the activity a request object for its rationale or asks the system
 * directly. The system's answer comes back through onRequestPermissionsResult, matched by request
 * code 7. Refusals are split by whether the system would still show a rationale.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserInfoActivityPermissionsDispatcher {

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_GETPERMISSION = 7;

  private UserInfoActivityPermissionsDispatcher() {
  }

  static void getPermissionWithPermissionCheck(UserInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCamera(new UserInfoActivityGetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(UserInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // After a refusal, a false rationale check means the user asked not to be prompted
          // again, so the never-ask message replaces the plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showNeverAskForPhone();
          } else {
            target.showDeniedForPhone();
          }
        }
        break;
      // Other request codes belong to other requests and are ignored.
      default:
        break;
    }
  }

  private static final class UserInfoActivityGetPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a finished activity in memory. proceed and
     * cancel do nothing once the activity has been collected.
     */
    private final WeakReference<UserInfoActivity> weakTarget;

    private UserInfoActivityGetPermissionPermissionRequest(UserInfoActivity target) {
      this.weakTarget = new WeakReference<UserInfoActivity>(target);
    }

    @Override
    public void proceed() {
      UserInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      UserInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPhone();
    }
  }
}
