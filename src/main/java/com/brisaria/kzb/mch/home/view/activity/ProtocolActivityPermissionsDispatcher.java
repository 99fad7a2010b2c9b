/*
 * Checks and requests the two external storage permissions for ProtocolActivity before running its
 * imgUpLoad. If both are granted, imgUpLoad runs directly. When a rationale is due, the activity
 * receives a PermissionRequest whose proceed opens the system dialog and whose cancel reports a
 * denial. Otherwise the dialog opens directly with request code 6.
 */
package com.brisaria.kzb.mch.home.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ProtocolActivityPermissionsDispatcher {
  /**
   * onRequestPermissionsResult acts only on this code; the location dispatcher uses 5.
   */
  private static final int REQUEST_IMGUPLOAD = 6;

  private static final String[] PERMISSION_IMGUPLOAD = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private ProtocolActivityPermissionsDispatcher() {
  }

  static void imgUpLoadWithPermissionCheck(ProtocolActivity target) {
    // Both storage permissions must be held for imgUpLoad to run without asking.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_IMGUPLOAD)) {
      target.imgUpLoad();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_IMGUPLOAD)) {
        target.showRationaleForCamera(new ProtocolActivityImgUpLoadPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_IMGUPLOAD, REQUEST_IMGUPLOAD);
      }
    }
  }

  static void onRequestPermissionsResult(ProtocolActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_IMGUPLOAD:
      // verifyPermissions must find every entry in grantResults granted before imgUpLoad runs.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.imgUpLoad();
      } else {
        // A denial with no rationale due is treated as never ask again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_IMGUPLOAD)) {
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

  private static final class ProtocolActivityImgUpLoadPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a finished ProtocolActivity can be collected while the request is still
     * pending.
     */
    private final WeakReference<ProtocolActivity> weakTarget;

    private ProtocolActivityImgUpLoadPermissionRequest(ProtocolActivity target) {
      this.weakTarget = new WeakReference<ProtocolActivity>(target);
    }

    @Override
    public void proceed() {
      ProtocolActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_IMGUPLOAD, REQUEST_IMGUPLOAD);
    }

    @Override
    public void cancel() {
      ProtocolActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPhone();
    }
  }
}
