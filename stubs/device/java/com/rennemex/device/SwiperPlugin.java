package com.rennemex.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jfpaldl.contract.DLContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Bluetooth card swiper plug-in jar of the payment SDK's resource pack (device
 * list entry "MPOS" in src/main/assets/testzip.zip) together with the swiper itself. The SDK's
 * CardSwipeTask loads it by the class name in that list (the jar named there is not in the pack;
 * the class loader's parent has the class) with (Context, deviceTypeName, SwipeCardTaskCallback).
 *
 * The Bluetooth radio is the phone's (Robolectric's BluetoothAdapter shadow). {@link #switchOn}
 * puts a device by the phone: it gets that name and advertises to the LE scans running, and a
 * swiper switched on can be connected to. Connected, it reports its KSN: "FFFF" (key set) and its
 * serial number, which is its name without the dash. {@link #swipe} hands it a card (track-2 data
 * "PAN=YYMM...") while it waits for one, with the PIN the cardholder keys on it: it reports the card
 * detected, then the card data with the ISO 9564 format-0 PIN block, or a decode error for an
 * unreadable card. {@link #shownQr} is the QR code on its screen.
 */
public class SwiperPlugin implements DLContract.SwipeTaskImpl.VendorAdapter {

    /** Swipers switched on near the phone: address -> name. */
    private static final Map<String, String> switchedOn = new ConcurrentHashMap<>();
    /** The swiper the SDK connected to. */
    private static volatile SwiperPlugin connected;
    private static volatile String shownQr;

    private final DLContract.SwipeTaskImpl.SwipeCardTaskCallback callback;
    private String name;
    /** Waiting for a card: the 12-digit amount. */
    private volatile String amount;

    public SwiperPlugin(Context context, String deviceTypeName, DLContract.SwipeTaskImpl.SwipeCardTaskCallback callback) {
        this.callback = callback;
    }

    /** A Bluetooth device with this name and address is switched on by the phone. */
    public static void switchOn(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        switchedOn.put(address, name);
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -60, new byte[0]);
        }
    }

    /** A magnetic-stripe card is swiped, then the PIN keyed. */
    public static void swipe(String track2, String pin) {
        SwiperPlugin s = connected;
        if (s == null || s.amount == null) {
            return;
        }
        s.amount = null;
        s.callback.onDetectTrack();
        if (!track2.matches("\\d{13,19}=\\d{4}\\d*")) {
            s.callback.onDecodeError();
            return;
        }
        String pan = track2.substring(0, track2.indexOf('='));
        HashMap<String, String> card = new HashMap<>();
        card.put("cardNo", pan);
        card.put("expDate", track2.substring(pan.length() + 1, pan.length() + 5));
        card.put("pinBlock", pinBlock(pin, pan));
        s.callback.onDecodeCompleted(card);
    }

    /** The QR code the connected swiper shows, or null. */
    public static String shownQr() {
        return shownQr;
    }

    /** ISO 9564 format 0: (0, length, PIN, F...) xor (0000, 12 rightmost PAN digits without the check digit). */
    private static String pinBlock(String pin, String pan) {
        StringBuilder pinField = new StringBuilder(String.format("0%X", pin.length())).append(pin);
        while (pinField.length() < 16) pinField.append('F');
        String panField = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        StringBuilder block = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            block.append(Integer.toHexString(Character.digit(pinField.charAt(i), 16) ^ Character.digit(panField.charAt(i), 16)).toUpperCase());
        }
        return block.toString();
    }

    private String ksn() {
        return "FFFF" + name.replace("-", "");
    }

    @Override
    public void connectSwipe(String deviceName, String address) {
        if (deviceName != null && deviceName.equals(switchedOn.get(address))) {
            name = deviceName;
            connected = this;
            shownQr = null;
            callback.onGetKsnCompleted(ksn());
        } else {
            callback.onConnectTimeout();
        }
    }

    @Override
    public void swipeCard(String cardInfo, String pwd, byte[] endedTime) {
        if (connected != this) {
            throw new IllegalStateException("not connected");
        }
        amount = cardInfo;
        callback.onWaitingForCardSwipe();
    }

    @Override
    public void stopSwipe() {
        amount = null;
    }

    @Override
    public void disconnectSwipe() {
        if (connected == this) {
            connected = null;
            shownQr = null;
        }
    }

    @Override
    public boolean showQRcode(String qrCode, String charset, int timeout) {
        if (connected != this) {
            return false;
        }
        shownQr = qrCode;
        return true;
    }

    /** The swiper has no network of its own: it can't ask for a pay result. */
    @Override
    public boolean requestQRcodePayResult(String orderId, int timeout) {
        return false;
    }

    @Override
    public boolean isHasBlueTooth() {
        return true;
    }

    @Override
    public boolean isHasKeyBoard() {
        return true;
    }
}
