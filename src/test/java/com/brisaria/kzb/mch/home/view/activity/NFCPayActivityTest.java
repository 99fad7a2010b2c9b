/*
 * Collects payments on NFCPayActivity under Robolectric with native graphics, against a
 * MerchantServer and a PayGateway started for each test and a session set up in setUp. open()
 * starts the screen, waits for the merchant code and types the amount by touching keys of its
 * custom keypad. collect() then picks a pay type, confirms, presses a button on the SDK's
 * DetailsActivity, runs the payer's step and waits for the app's success toast. Results are
 * checked in the server's trades, in the gateway's order for a trade's orderId, and in the life
 * tab's month total and trade list, reached through LifeTabTest's helpers.
 */
package com.brisaria.kzb.mch.home.view.activity;

import static com.brisaria.kzb.mch.common.http.AutoLoginLoadTest.await;
import static com.brisaria.kzb.mch.testing.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.loader.BaseInfoLoader;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.widget.CustomKeyboardView;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.life.LifeTabTest;
import com.brisaria.kzb.mch.life.view.activity.TradingActivity;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.brisaria.kzb.mch.testing.Start;
import com.google.gson.JsonObject;
import com.rennemex.device.NfcReaderPlugin;
import com.rennemex.gateway.PayGateway;
import com.rennemex.jfpalpay_v2_ex_ui.PaySdkTest;
import com.rennemex.jfpalpay_v2_ex_ui.details.DetailsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.concurrent.Callable;

/**
 * Collecting a payment: amount on the screen's keypad, the order from the merchant server, the
 * payment SDK's page and its result, against the backend and gateway stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NFCPayActivityTest {
    private final Phone phone = new Phone();
    private MerchantServer server;
    /**
     * Looked up by the orderId of a server trade to check the order's status, amount and codes.
     */
    private PayGateway gateway;

    @Before
    public void setUp() throws Exception {
        server = MerchantServer.start();
        gateway = PayGateway.start();
        Start.session("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        // The picture path is a JVM-wide system property, so it is cleared after every test;
        // otherwise a later test would scan this test's picture. The gateway and the server stop
        // in the reverse of their start order.
        System.clearProperty(QRCodeView.CAMERA_PICTURE);
        gateway.stop();
        server.stop();
    }

    /** The screen, once it shows the merchant code; the amount typed on its keypad. */
    private NFCPayActivity open(String keys) {
        NFCPayActivity a = (NFCPayActivity) phone.start(new Intent(phone.app(), NFCPayActivity.class));
        // Waits until the merchant code is on screen, taken as the sign that the screen has
        // loaded, before typing.
        until(phone, () -> phone.texts().contains("898310000000001"));
        // Each character is pressed by its own char code, so the keypad's digit and point keys
        // must carry '0' to '9' and '.' as their codes; an empty string types nothing.
        for (char c : keys.toCharArray()) press(a, c);
        return a;
    }

    /** Taps the key of that code on the screen's keypad. */
    private void press(NFCPayActivity a, int code) {
        CustomKeyboardView view = a.findViewById(R.id.nfcpay_keyview);
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // Only the first code of each key is compared, and the first key that matches is the
            // one pressed.
            if (key.codes[0] != code) continue;
            // Key bounds are relative to the keyboard's content, so the padding is added to hit
            // the key's centre in view coordinates.
            float x = view.getPaddingLeft() + key.x + key.width / 2f, y = view.getPaddingTop() + key.y + key.height / 2f;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // A press of 50 at one spot, followed by 50 of run time for the keypad's listener to
            // act.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            phone.run(50);
            return;
        }
        throw new AssertionError("no key " + code);
    }

    /** Waits for the app's toast (PromptToast, a custom view) with that text. */
    private void awaitToast(String text) {
        // Polls at most 600 times at 50 each, that is 30000 of the phone's time, then asserts with
        // the screen's texts as the message.
        for (int i = 0; i < 600 && !text.equals(toast()); i++) phone.run(50);
        assertEquals(phone.texts(), text, toast());
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Gives null when no toast exists or the toast has no custom view, so awaitToast keeps
        // polling instead of failing on a null.
        return t == null || t.getView() == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void emptyAmountIsRefused() {
        // The trade count before the tap, used to prove that the refused amount created no trade.
        int trades = server.store.trades.size();
        NFCPayActivity a = open("");
        // The pay type is chosen first, so the empty amount is the only thing missing when the
        // button is pressed.
        a.findViewById(R.id.nfcpay_paytype_wechant).performClick();
        phone.run(50);
        a.findViewById(R.id.nfcpay_btn).performClick();
        awaitToast("请输入金额");
        assertTrue(phone.top() instanceof NFCPayActivity);
        assertEquals(trades, server.store.trades.size());
    }

    @Test
    public void customerCodeFromAScannedPictureIsPaid() throws Exception {
        // Encodes a customer code as a 300-pixel QR and centres it on a 600-pixel white picture:
        // (600 - 300) / 2 = 150 on each axis.
        Bitmap code = QRCodeEncoder.syncEncodeQRCode("134567890123456789", 300, Color.BLACK, Color.WHITE, null);
        Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        new Canvas(picture).drawBitmap(code, 150, 150, null);
        File file = File.createTempFile("customer-code", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Points QRCodeView.CAMERA_PICTURE at the saved PNG; tearDown clears the property again.
        System.setProperty(QRCodeView.CAMERA_PICTURE, file.getPath());

        // A third decimal is refused by the amount field; done pays with the customer code (default).
        NFCPayActivity a = open("12.345");
        assertEquals("12.34", a.getAmount());
        press(a, Keyboard.KEYCODE_DONE);
        until(phone, () -> phone.top() instanceof DetailsActivity);
        // Presses the view with id 5 on the SDK's page to go on with the payment.
        phone.top().findViewById(5).performClick();
        awaitToast("收款成功");
        assertTrue(phone.top() instanceof NFCPayActivity);

        // The last trade in the store is the one this payment added, and its orderId is the
        // gateway's key for the order.
        JsonObject trade = server.store.trades.get(server.store.trades.size() - 1);
        JSONObject order = gateway.order(trade.get("orderId").getAsString());
        assertEquals("PAID", order.getString("status"));
        // The gateway keeps the 12.34 that was typed as 1234, with two implied decimals.
        assertEquals("1234", order.getString("amount"));
        assertEquals("WK_002", order.getString("bizCode"));
        assertEquals("898310000000001", order.getString("merchantCode"));
    }

    /** Collects the amount by the pay type: the SDK page's button of that id, then the payer's part. */
    private void collect(String amount, int type, int button, Callable<?> payer) throws Exception {
        // Clears earlier toasts, so a success toast left by the previous collect cannot satisfy
        // this call's awaitToast.
        ShadowToast.reset();
        NFCPayActivity a = open(amount);
        a.findViewById(type).performClick();
        phone.run(50);
        a.findViewById(R.id.nfcpay_btn).performClick();
        until(phone, () -> phone.top() instanceof DetailsActivity);
        // button is an id on the SDK's DetailsActivity; the payer then acts on the customer's
        // side, and the wait is for the app's success toast.
        phone.top().findViewById(button).performClick();
        phone.run(50);
        payer.call();
        awaitToast("收款成功");
    }

    /** The life tab's total of the month, once loaded. */
    private BigDecimal monthTotal() {
        // Starts LifeTabTest.Host to show the life tab and reads its month total.
        TextView total = phone.start(new Intent(phone.app(), LifeTabTest.Host.class)).findViewById(R.id.life_total_trade);
        // Waits until the total leaves ¥0.00, so a month whose true total is ¥0.00 would keep this
        // waiting.
        until(phone, () -> !"¥0.00".equals(total.getText().toString()));
        // Drops the ¥ sign and the thousands separators before parsing: ¥1,234.50 becomes 1234.50.
        return new BigDecimal(total.getText().toString().substring(1).replace(",", ""));
    }

    @Test
    public void collectedPaymentsAreSuccessfulTradesOfTheLifeTab() throws Exception {
        // Saves the first base info the loader returns, as LifeTabTest's setup does before showing
        // the life tab.
        ObjectUtils.saveObject(await(new BaseInfoLoader().getBaseInfo()).values().get(0));
        BigDecimal before = monthTotal();
        // Pays by Alipay through button 3; the payer pays at the gateway the QR code that the SDK
        // page shows.
        collect("12.34", R.id.nfcpay_paytype_alipay, 3, () -> PayGateway.pay(PaySdkTest.shownQrCode(phone)));
        // The NFC adapter is turned on in its shadow before the NFC collection.
        shadowOf(PaySdkTest.nfcAdapter(phone)).setEnabled(true);
        collect("0.5", R.id.nfcpay_paytype_nfc, 2, () -> {
            // Presents a card built from this track data to NfcReaderPlugin as the customer's tap.
            NfcReaderPlugin.tap(NfcReaderPlugin.card("6222021234567890123=30121010000"));
            return null;
        });

        // The two collections add 12.34 + 0.5 = 12.84 to the month's total.
        assertEquals(before.add(new BigDecimal("12.84")), monthTotal());
        phone.top().findViewById(R.id.life_ql).performClick();
        TradingActivity trading = phone.runUntil(TradingActivity.class, 3000);
        // The 0.5 that was typed shows as "0.50" in the trade list, so rows are matched by that
        // form.
        for (String amount : new String[]{"12.34", "0.50"}) {
            View row = LifeTabTest.row(phone, trading, t -> amount.equals(t.getTradeAmount()));
            assertEquals("交易成功", ((TextView) row.findViewById(R.id.item_trade_cardno)).getText().toString());
        }
    }

    @Test
    public void cancellingInTheSdkShowsUserCancelled() {
        NFCPayActivity a = open("5");
        a.findViewById(R.id.nfcpay_paytype_alipay).performClick();
        phone.run(50);
        a.findViewById(R.id.nfcpay_btn).performClick();
        until(phone, () -> phone.top() instanceof DetailsActivity);
        // Leaving the SDK page with back instead of paying is taken as cancelling.
        phone.back();
        awaitToast("用户取消");
        assertTrue(phone.top() instanceof NFCPayActivity);
    }
}
