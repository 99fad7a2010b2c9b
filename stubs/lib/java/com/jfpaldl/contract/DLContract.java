package com.jfpaldl.contract;

import android.content.Context;
import android.nfc.Tag;

import java.util.HashMap;

/**
 * Stand-in for the device plug-in contract library (com.jfpaldl.contract), which is not served:
 * the interfaces the SDK and its dynamically loaded device plug-ins share. Only the members the
 * SDK and the plug-in stand-ins call are here.
 */
public final class DLContract {

    private DLContract() {
    }

    /**
     * NFC 读卡插件
     */
    public static final class NFCTaskImpl {

        private NFCTaskImpl() {
        }

        /**
         * 插件实现类（无参构造）
         */
        public interface NfcTaskCallback {
            /** -1 不支持NFC */
            int isSupportNfc(Context context);

            /** 0 已开启, 1 NFC 未打开 */
            int openNfc(Context context);

            void disableNFC(Context context);

            void reset();

            /**
             * 读卡
             *
             * @param amount 12位金额（分）
             * @param ati    NFC 终端序列号
             * @param extra  附加信息
             */
            void nfcTrade(Tag tag, String amount, String ati, String extra, NfcListener listener);
        }

        /**
         * 读卡结果
         */
        public interface NfcListener {
            /** 卡数据: cardNo, expDate, icData */
            void onReadCard(HashMap<String, String> cardData);

            void onReadError(String msg);
        }
    }

    /**
     * 蓝牙刷卡器插件
     */
    public static final class SwipeTaskImpl {

        private SwipeTaskImpl() {
        }

        /**
         * 插件实现类，构造 (Context, String deviceTypeName, SwipeCardTaskCallback)
         */
        public interface VendorAdapter {
            boolean isHasBlueTooth();

            boolean isHasKeyBoard();

            boolean requestQRcodePayResult(String orderId, int timeout);

            boolean showQRcode(String qrCode, String charset, int timeout);

            void stopSwipe();

            void disconnectSwipe();

            /**
             * 连接刷卡器：连上后回调 onGetKsnCompleted，连不上回调 onConnectTimeout
             */
            void connectSwipe(String deviceName, String address);

            /**
             * 等待刷卡或插卡，密码在刷卡器键盘上输入
             *
             * @param cardInfo  12位金额（分）
             * @param pwd       手机上输入的密码，刷卡器有键盘时为 null
             * @param endedTime 交易时间 BCD yyMMddHHmmss
             */
            void swipeCard(String cardInfo, String pwd, byte[] endedTime);
        }

        /**
         * 刷卡器事件回调（在刷卡器线程）
         */
        public interface SwipeCardTaskCallback {
            /** 已连接，刷卡器 KSN（4位密钥组标识 + 序列号） */
            void onGetKsnCompleted(String ksn);

            void onConnectTimeout();

            void onWaitingForCardSwipe();

            /** 检测到磁条卡 */
            void onDetectTrack();

            void onDecodeError();

            void onSwipeCardTimeout();

            void onError(String msg);

            /** 卡数据: cardNo, expDate, pinBlock */
            void onDecodeCompleted(HashMap<String, String> cardData);
        }
    }
}
