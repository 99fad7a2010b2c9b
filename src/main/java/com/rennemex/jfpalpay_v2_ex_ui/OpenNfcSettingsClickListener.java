/*
 * Dialog button handler that dismisses the dialog and opens the system NFC settings screen through
 * its action string. The activity is not finished, so it is still there when the user comes back.
 */
package com.rennemex.jfpalpay_v2_ex_ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 打开系统 NFC 设置
 */
class OpenNfcSettingsClickListener implements DialogInterface.OnClickListener {
    final NfcActivity activity;

    OpenNfcSettingsClickListener(NfcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent("android.settings.NFC_SETTINGS"));
    }
}
