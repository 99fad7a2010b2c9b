/*
 * Dialog button handler for declining to turn on NFC. It dismisses the dialog and ends the
 * activity with result code SDK01 and the current pay type.
 */
package com.rennemex.jfpalpay_v2_ex_ui;

import android.content.DialogInterface;

import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;

/**
 * NFC 未打开，用户取消
 */
class CancelNfcClickListener implements DialogInterface.OnClickListener {
    final NfcActivity activity;

    CancelNfcClickListener(NfcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishWithResult(ResultCodes.SDK01, activity.payInfo.getPayType());
    }
}
