/*
 * Robolectric tests that drive the payment SDK's pages the way a host app does. A Caller activity
 * opens the chosen page with the PayInfo extra and records the result code and message in static
 * fields. Each test builds a PayInfo, opens a page, then feeds events in through the device
 * plug-ins (an NFC tap, a swiper switched on, a card swiped) or the PayGateway (paying a shown
 * QR). It polls with await until Caller has a result, then checks the code, the message's
 * result.mate fields and the gateway's order record. Each test starts its own gateway and waits
 * for the SDK's resource pack to be loaded into ObjectCache; tearDown stops the gateway.
 */
package com.rennemex.jfpalpay_v2_ex_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.testing.Start;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rennemex.device.NfcReaderPlugin;
import com.rennemex.device.SwiperPlugin;
import com.rennemex.gateway.PayGateway;
import com.rennemex.jfpalpay_v2_dl.cache.ObjectCache;
import com.rennemex.jfpalpay_v2_ex_ui.details.DetailsActivity;
import com.rennemex.jfpalpay_v2_ex_ui.nocard.NoCardActivity;
import com.rennemex.jfpalpay_v2_ex_ui.nocard.NoCardSwiperActivity;
import com.rennemex.jfpalpay_v2_ex_ui.swipe.SwipeAnimator;
import com.rennemex.jfpalpay_v2_ex_ui.swipe.SwipeCardActivity;
import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.PayInfo;
import com.rennemex.jfpalpay_v2_ui.R;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.act.SuccessActivity;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The payment SDK's jobs from DetailsActivity, started as the app starts it (PayInfo extra,
 * request code 10), against the gateway and NFC reader stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {

    /** The app's side: starts the SDK page for result 10 and keeps the result. */
    public static class Caller extends Activity {
        /**
         * Static so the test can read it after the Caller activity is gone; 0 means no result yet,
         * and tests wait until it changes.
         */
        static int resultCode;
        /**
         * The SDK's JSON message, or null when the result came back without data.
         */
        static String msg;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The page is named by the "page" extra, so the one Caller can open every SDK page.
            Intent intent = new Intent().setClassName(this, getIntent().getStringExtra("page"));
            // The PayInfo is passed on under the extra name the SDK pages read.
            intent.putExtra("com.rennemex.jfpalpay.payInfo", getIntent().getSerializableExtra("payInfo"));
            startActivityForResult(intent, 10);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The parameter hides the static field, so the field is named through the class.
            Caller.resultCode = resultCode;
            msg = data == null ? null : data.getStringExtra("com.rennemex.jfpalpay.msg");
        }
    }

    private final Phone phone = new Phone();
    private PayGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = PayGateway.start();
        // Both static fields outlive the Caller and the previous test, so they are cleared before
        // each test.
        Caller.resultCode = 0;
        Caller.msg = null;
        // The app's start loads the SDK's resource pack in the background.
        await(() -> ObjectCache.getInstance().get("FLAG:deviceObject") != null);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private static PayInfo payInfo(String payType, String orderId) {
        PayInfo info = new PayInfo();
        // Amount in cents: "1234" is what the pages show as ￥12.34.
        info.setAmount("1234");
        info.setMobileNo("13800000000");
        info.setMerchantCode("M001");
        info.setMerchantOrderId(orderId);
        // The system order id is the merchant id with an S in front, e.g. "O-2" gives "SO-2".
        info.setSysOrderId("S" + orderId);
        info.setMerchantName("测试商户");
        // Province, city and district joined by "|".
        info.setCity("广东省|深圳市|南山区");
        // A comma-separated list of pay-type ids; each id is also the view id of that type's
        // button on DetailsActivity, which is how the tests click it.
        info.setPayType(payType);
        info.setGoodsDesc("测试商品");
        return info;
    }

    private Activity open(PayInfo info, Class<?> page) {
        // The target page goes in by class name, and the PayInfo under the key Caller reads.
        Intent intent = new Intent(phone.app(), Caller.class).putExtra("payInfo", info).putExtra("page", page.getName());
        phone.start(intent);
        phone.run(50);
        return phone.top();
    }

    private void await(BooleanSupplier done) {
        // A 30-second wall-clock limit; on failure the message names the page in front and its
        // texts, to show where a flow stopped.
        long end = System.currentTimeMillis() + 30000;
        // The condition is checked before the first run, so one that already holds returns at
        // once.
        while (!done.getAsBoolean()) {
            assertTrue("timed out, in front: " + Phone.name(phone.top()) + " " + (phone.top() == null ? "" : phone.texts()),
                    System.currentTimeMillis() < end);
            phone.run(50);
        }
    }

    /** The phone has NFC. */
    public static NfcAdapter nfcAdapter(Phone phone) {
        // Both the adapter's hardware flag and the package manager's NFC feature are set, so
        // getDefaultAdapter gives an adapter rather than null.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(phone.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        return NfcAdapter.getDefaultAdapter(phone.app());
    }

    private void pressBack() {
        // Only the key-down event is sent.
        phone.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        phone.run(50);
    }

    private static String code(String msg) throws Exception {
        // The result code sits at result.mate.code in the SDK's JSON message.
        return new JSONObject(msg).getJSONObject("result").getJSONObject("mate").getString("code");
    }

    private static String mateMsg(String msg) throws Exception {
        return new JSONObject(msg).getJSONObject("result").getJSONObject("mate").getString("msg");
    }

    /** The QR code the SDK page in front shows, once it shows one. */
    public static String shownQrCode(Phone phone) throws Exception {
        ImageView view = phone.top().findViewById(R.id.pay_sdk_qr_show);
        // The QR is drawn into the view later, so this waits for a drawable before reading it.
        Start.until(phone, () -> view.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Pixels are copied row by row, with the bitmap width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The picture is the code as drawn, so it is read as a pure barcode: without the hint the
        // reader misses a few in a hundred such codes, by content.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void payTypePageShowsTheOrderAndTheButtonsAskedForAndBackCancels() {
        // Types 0, 2 and 5 are asked for, so only those three buttons may appear.
        open(payInfo("0,2,5", "O-1"), DetailsActivity.class);
        assertTrue(phone.top() instanceof DetailsActivity);
        String texts = phone.texts();
        assertTrue(texts, texts.contains("订单详情") && texts.contains("O-1") && texts.contains("测试商品")
                && texts.contains("￥12.34"));
        assertTrue(texts, texts.contains("微信支付") && texts.contains("NFC 支付") && texts.contains("二维码支付")
                && !texts.contains("支付宝支付") && !texts.contains("刷卡支付"));
        pressBack();
        // 100 is the code the SDK returns when the user backs out.
        assertEquals(100, Caller.resultCode);
    }

    @Test
    public void nfcPaymentAsksToTurnNfcOnThenPaysTheTappedCard() throws Exception {
        NfcAdapter nfc = nfcAdapter(phone);
        // NFC starts off, so the page must first send the user to the settings.
        shadowOf(nfc).setEnabled(false);
        PayInfo info = payInfo("2", "O-2");
        info.setNfcSnCode("F0211100000100030709");
        // View id 2 is the NFC button.
        open(info, DetailsActivity.class).findViewById(2).performClick();
        phone.run(50);
        assertTrue(phone.top() instanceof NfcActivity);
        // NFC off: first to the settings, then, back from there, the dialog.
        assertEquals("android.settings.NFC_SETTINGS", phone.outside.get(0).intent.getAction());
        phone.comeBack();
        phone.run(50);
        assertTrue(phone.texts(), phone.texts().contains("请打开所需 NFC 功能"));
        // NFC is turned on before the dialog's button opens the settings a second time, so on
        // coming back the page can go on to read.
        shadowOf(nfc).setEnabled(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        phone.run(50);
        assertEquals("android.settings.NFC_SETTINGS", phone.outside.get(1).intent.getAction());
        phone.comeBack();

        // Track-2 data: PAN 6222021234567890123 and expiry YYMM 3012.
        NfcReaderPlugin.tap(NfcReaderPlugin.card("6222021234567890123=30121010000"));
        await(() -> Caller.resultCode != 0);
        assertEquals(101, Caller.resultCode);
        assertEquals("0000", code(Caller.msg));
        assertTrue(phone.top() instanceof SuccessActivity);
        // The PAN is shown masked: first six digits 622202, last four 0123.
        assertTrue(phone.texts(), phone.texts().contains("￥12.34") && phone.texts().contains("622202******0123"));
        // The gateway's own record proves the payment reached it, with the amount in cents.
        JSONObject order = gateway.order("O-2");
        assertEquals("PAID", order.getString("status"));
        assertEquals("1234", order.getString("amount"));
    }

    @Test
    public void nfcUnreadableCardWaitsForAnotherTapAndAGatewayRefusalEndsWith101() throws Exception {
        shadowOf(nfcAdapter(phone)).setEnabled(true);
        PayInfo info = payInfo("2", "O-3");
        info.setNfcSnCode("F0211100000100030709");
        open(info, DetailsActivity.class).findViewById(2).performClick();
        phone.run(50);
        // "no card" does not match the track-2 pattern, so the reader reports a read error and the
        // page keeps waiting.
        NfcReaderPlugin.tap(NfcReaderPlugin.card("no card"));
        await(() -> "读卡失败，请重新贴卡".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(phone.top() instanceof NfcActivity);
        // The expiry YYMM here is 2001, in the past; the gateway's refusal, code 54, still ends
        // with result 101.
        NfcReaderPlugin.tap(NfcReaderPlugin.card("6222021234567890123=20011010000"));
        await(() -> Caller.resultCode != 0);
        assertEquals(101, Caller.resultCode);
        assertEquals("54", code(Caller.msg));
    }

    @Test
    public void merchantQrIsShownSavedAndPolledUntilThePayerPays() throws Exception {
        // View id 0 is the WeChat button, which opens the no-card QR page.
        open(payInfo("0,3,4", "O-4"), DetailsActivity.class).findViewById(0).performClick();
        phone.run(50);
        assertTrue(phone.top() instanceof NoCardActivity);
        String qr = shownQrCode(phone);
        // The shown QR is a payer link on the gateway, under payer/wx/.
        assertTrue(qr, qr.startsWith(System.getProperty("rennemex.gateway.url") + "payer/wx/"));
        assertTrue(phone.texts(), phone.texts().contains("微信支付"));
        phone.top().findViewById(R.id.pay_sdk_qr_send).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到 "));
        // substring(5) drops "已保存到 " (four characters and a space), leaving the saved file's path.
        assertTrue(new java.io.File(ShadowToast.getTextOfLatestToast().substring(5)).length() > 0);

        // Paying the QR at the gateway is what the page's polling must notice.
        PayGateway.pay(qr);
        await(() -> Caller.resultCode != 0);
        assertEquals(102, Caller.resultCode);
        assertEquals("0000", code(Caller.msg));
    }

    @Test
    public void customerCodeIsPaidAndTheResultReturned() throws Exception {
        PayInfo info = payInfo("5", "O-5");
        info.setAuthCode("6212345678901234567");
        // For type 5 with an auth code already set, the page pays at once and no QR is shown.
        open(info, DetailsActivity.class).findViewById(5).performClick();
        await(() -> Caller.resultCode != 0);
        assertEquals(102, Caller.resultCode);
        assertEquals("0000", code(Caller.msg));
        // The gateway records the business code used for the UnionPay customer code.
        assertEquals("WK_014", gateway.order("O-5").getString("bizCode"));
    }

    @Test
    public void customerCodeBusinessTypeRules() throws Exception {
        // NoCardActivity as DetailsActivity.openPayActivity hands it: a UnionPay code where WeChat
        // is asked, a WeChat code where the UnionPay code is asked, a code of no known type: each
        // refused, no payment made.
        String[][] cases = {{"0", "WK_002", "6212345678901234567", "请扫描支付宝/微信"},
                {"5", "WK_014", "134567890123456789", "请扫描银联二维码"},
                {"5", "", "9912345678", "解析失败"}};
        // Each case is payType, bizCode, auth code and the expected mate message; the order id
        // takes the bizCode so the cases don't share an order.
        for (String[] c : cases) {
            // Cleared per case, since each case waits on it.
            Caller.resultCode = 0;
            PayInfo info = payInfo(c[0], "O-6" + c[1]);
            info.setBizCode(c[1]);
            info.setAuthCode(c[2]);
            open(info, NoCardActivity.class);
            await(() -> Caller.resultCode != 0);
            assertEquals(102, Caller.resultCode);
            assertEquals(c[3], mateMsg(Caller.msg));
            // No order at the gateway means the code was refused before any payment was sent.
            assertEquals(null, gateway.order("O-6" + c[1]));
        }
    }

    @Test
    public void unpaidQrKeepsPollingAndBackCancels() throws Exception {
        open(payInfo("3", "O-7"), DetailsActivity.class).findViewById(3).performClick();
        phone.run(50);
        shownQrCode(phone);
        await(() -> {
            try {
                // queries counts the gateway's status requests for the order; three shows polling
                // goes on while unpaid.
                return gateway.order("O-7").getInt("queries") >= 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(phone.top() instanceof NoCardActivity);
        // No result is returned while the page still polls.
        assertEquals(0, Caller.resultCode);
        pressBack();
        assertEquals(100, Caller.resultCode);
        // Backing out does not change the order, which stays unpaid.
        assertEquals("PENDING", gateway.order("O-7").getString("status"));
    }

    /** With the phone's Bluetooth on, the pay-type button is pressed on the order page. */
    private Activity press(PayInfo info, int payType) {
        // Bluetooth must be on for the swiper pages to scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        open(info, DetailsActivity.class).findViewById(payType).performClick();
        return phone.run(50);
    }

    /** Once the swiper page scans, the given devices (name, address) are switched on. */
    private ListView scanFinds(String... devices) {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Switching a device on only reaches the LE scans already registered, so this waits until
        // the page has one.
        await(() -> !shadowOf(bluetooth).getLeScanCallbacks().isEmpty());
        // Arguments come in name, address pairs.
        for (int i = 0; i < devices.length; i += 2) {
            SwiperPlugin.switchOn(devices[i], devices[i + 1]);
        }
        phone.run(50);
        return phone.top().findViewById(R.id.pay_sdk_swipe_listView);
    }

    @Test
    public void swiperFoundByScanningIsConnectedAndTheCardSwipedAndPinKeyedIsPaid() throws Exception {
        PayInfo info = payInfo("1,2", "O-8");
        info.setSnList(Arrays.asList("MP00A10023&T0001", "MP00C30003&T0003"));
        assertTrue(press(info, 1) instanceof SwipeCardActivity);
        // Offered: only a swiper of the device list whose serial is in the SN list.
        ListView list = scanFinds("BT-SPEAKER", "00:11:22:33:44:01", "MPOS-B20002", "00:11:22:33:44:02",
                "MPOS-A10023", "00:11:22:33:44:03");
        // Of three devices found, one is offered: the speaker is no swiper and MPOS-B20002 is not
        // in the SN list.
        assertEquals(1, list.getAdapter().getCount());
        String texts = phone.texts();
        assertTrue(texts, texts.contains("MPOS-A10023") && !texts.contains("BT-SPEAKER") && !texts.contains("MPOS-B20002"));
        // Clicking the found swiper connects to it, and the page then asks for a card.
        list.performItemClick(list.getChildAt(0), 0, 0);
        await(() -> phone.texts().contains("请刷卡或插卡"));
        // The card is swiped and PIN 123456 keyed on the swiper.
        SwiperPlugin.swipe("6222021234567890123=30121010000", "123456");
        await(() -> Caller.resultCode != 0);
        assertEquals(101, Caller.resultCode);
        assertEquals("0000", code(Caller.msg));
        assertTrue(phone.top() instanceof SuccessActivity);
        assertTrue(phone.texts(), phone.texts().contains("￥12.34") && phone.texts().contains("622202******0123"));
        JSONObject order = gateway.order("O-8");
        assertEquals("PAID", order.getString("status"));
        // The gateway records the swiped payment under the business code CARD.
        assertEquals("CARD", order.getString("bizCode"));
    }

    @Test
    public void swipeTimeOutEndsWithTheTimeOutErrorAndTheSwiperIsRememberedNextTime() throws Exception {
        press(payInfo("1", "O-9"), 1);
        ListView list = scanFinds("MPOS-A10023", "00:11:22:33:44:03");
        list.performItemClick(list.getChildAt(0), 0, 0);
        await(() -> phone.texts().contains("请刷卡或插卡"));
        // 45 seconds of phone time pass with no card swiped, so the swipe wait runs out.
        phone.run(45000);
        assertTrue(phone.top() instanceof SwipeCardActivity);
        await(() -> Caller.resultCode != 0);
        assertEquals(101, Caller.resultCode);
        assertEquals("SDK04", code(Caller.msg));
        assertEquals("刷卡超时", mateMsg(Caller.msg));
        // A time-out sends nothing to the gateway.
        assertEquals(null, gateway.order("O-9"));

        // The swiper chosen last time is connected as soon as it is found.
        Caller.resultCode = 0;
        // The same order id can be used again, since the first try made no order.
        press(payInfo("1", "O-9"), 1);
        // No item is clicked here: the swiper chosen last time is connected once found.
        scanFinds("MPOS-A10023", "00:11:22:33:44:03");
        await(() -> phone.texts().contains("请刷卡或插卡"));
        phone.back();
        assertEquals(100, Caller.resultCode);
    }

    @Test
    public void kdbQrIsShownOnTheSwiperAndPolledUntilPaid() throws Exception {
        PayInfo info = payInfo("0", "O-10");
        // With the KDB app type the QR is shown on the swiper's screen instead of the phone's.
        info.setAppType(RenneMexPay.KDB_SDK);
        assertTrue(press(info, 0) instanceof NoCardSwiperActivity);
        ListView list = scanFinds("MPOS-A10023", "00:11:22:33:44:03");
        list.performItemClick(list.getChildAt(0), 0, 0);
        await(() -> SwiperPlugin.shownQr() != null);
        String qr = SwiperPlugin.shownQr();
        assertTrue(qr, qr.startsWith(System.getProperty("rennemex.gateway.url") + "payer/wx/"));
        await(() -> {
            try {
                // Two status requests show the page polls while the QR is unpaid.
                return gateway.order("O-10").getInt("queries") >= 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(phone.top() instanceof NoCardSwiperActivity);
        PayGateway.pay(qr);
        await(() -> phone.top() instanceof SuccessActivity);
        assertTrue(phone.texts(), phone.texts().contains("￥12.34"));
        assertEquals("PAID", gateway.order("O-10").getString("status"));
        await(() -> Caller.resultCode != 0);
        assertEquals(101, Caller.resultCode);
        assertEquals("0000", code(Caller.msg));
    }

    @Test
    public void aSwiperThatCannotBeUsedEndsWithAnErrorInsteadOfWaiting() throws Exception {
        // Connecting to a device of no model in the device list reports the failed connect.
        AtomicReference<String> error = new AtomicReference<>();
        PayInfo info = payInfo("1", "O-11");
        // Bluetooth info as four fields joined by "&", starting with the device name and address;
        // this device's model is not in the device list.
        info.setBlInfo("BT-SPEAKER&00:11:22:33:44:01&BT&0");
        RenneMexPay.getInstance().connect(phone.app(), info, new PayCallStateListener() {
            @Override
            public void onErrorStateCall(ResultCodes code) {
                error.set(code.getCode() + " " + code.getValue());
            }
        });
        await(() -> error.get() != null);
        // The failed connect is reported as SDK07.
        assertEquals("SDK07 刷卡器连接失败", error.get());
        // Released so the connection made here does not carry into the second half.
        RenneMexPay.getInstance().destroy();

        // The QR page on the swiper opened without the no-card info to show (the default app
        // type): the connected swiper's KSN ends the page with an error.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Opened directly rather than through DetailsActivity, so the PayInfo keeps the default
        // app type.
        assertTrue(open(payInfo("0", "O-12"), NoCardSwiperActivity.class) instanceof NoCardSwiperActivity);
        ListView list = scanFinds("MPOS-A10023", "00:11:22:33:44:03");
        list.performItemClick(list.getChildAt(0), 0, 0);
        await(() -> Caller.resultCode != 0);
        assertEquals(102, Caller.resultCode);
        // SDK06, under the no-card result code 102.
        assertEquals("SDK06", code(Caller.msg));
    }

    @Test
    public void swipeTimeBarRunsWithoutAMarker() {
        ImageView bar = new ImageView(phone.app());
        // The bar starts 0 high inside a 300-high layout.
        bar.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 0));
        bar.layout(0, 0, 10, 300);
        SwipeAnimator animator = new SwipeAnimator();
        // No marker view is passed.
        animator.start(bar, null, 3000, 100, 0);
        // A height above 0 shows the bar is running even without a marker.
        await(() -> bar.getLayoutParams().height > 0);
        // Stopped so the animation does not keep running after the test.
        animator.stop();
    }
}
