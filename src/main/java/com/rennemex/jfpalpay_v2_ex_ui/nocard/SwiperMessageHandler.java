/*
 * Runs reader command codes on the activity's looper, each carried as element 0 of a String[] in
 * msg.obj. One code shows loading; one plays the voice and starts the icon animation and device
 * scan; one takes the sn code and requests the QR code. One starts a QueryTask thread and one
 * stops scanAnimator; other codes are ignored.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rennemex.jfpalpay_v2_ex_ui.swipe.AnimationHelper;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;

class SwiperMessageHandler extends Handler {
    final NoCardSwiperActivity activity;

    SwiperMessageHandler(NoCardSwiperActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String commandCode = ((String[]) msg.obj)[0];
        if ("0x1A0".equals(commandCode)) {
            activity.showLoading();
        } else if ("0x1A5".equals(commandCode)) {
            activity.hideLoading();
            activity.playVoice();
            AnimationHelper.getInstance().startIconAnimation(activity.scanIcon, 4000, false);
            activity.scanController.startScanDevice();
        } else if ("0x1A6".equals(commandCode)) { //snCode
            try {
                // Element 1 holds the reported value; for example, ABCD1234 becomes sn code 1234.
                String ksn = ((String[]) msg.obj)[1];
                // The first 4 characters of the reported value are dropped; a shorter string
                // throws, and the catch ends the page with an error.
                String snCode = ksn.substring(4, ksn.length());
                activity.payInfo.setSnCode(snCode);
                // Only the kdb app type calls noCardPay first; its success in
                // SwiperPayStateListener then calls showQRcode with the new code. Other types show
                // the QR code from the noCardInfo passed in the intent.
                if (activity.payInfo.getAppType().equals("com.rennemex.jfpalpay_v2_ex_ui.nocard.NoCardSwiperActivity-kdb")) {
                    RenneMexPay.getInstance().noCardPay(activity, activity.payInfo, activity.stateListener);
                } else {
                    RenneMexPay.getInstance().showQRcode(activity.noCardInfo.getQrCode(), activity.noCardInfo.getQrTitle(), activity.stateListener);
                }
            } catch (Exception e) {
                // Any exception in this branch, including one from the pay calls, ends the page
                // with SDK06.
                activity.finishWithError(ResultCodes.SDK06.setValue("参数错误"), activity.payInfo.getPayType());
            }

        } else if ("0x2A3".equals(commandCode)) {
            // Skipped once the page is destroyed, which ends the polling loop that
            // SwiperResponseCallback keeps alive.
            if (!activity.finished) {
                new Thread(new QueryTask(this)).start();
            }
        } else if ("0x1A2".equals(commandCode)) {
            activity.scanAnimator.stop();
        }
    }
}
