package com.rennemex.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import com.jfpaldl.contract.DLContract;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the NFC reader plug-in jar of the payment SDK's resource pack (device list entry
 * "NFC" in src/main/assets/testzip.zip). The SDK's DynamicLoader finds it by the class name in that
 * list (the jar named there is not in the pack; the class loader's parent has the class).
 *
 * It uses the phone's NfcAdapter (Robolectric's): openNfc answers 1 while NFC is off, else turns on
 * foreground dispatch for the activity. A card is a Tag whose IsoDep extras hold the card's track-2
 * equivalent data ({@link #card(String)}); nfcTrade reads it, builds the EMV data with the 12-digit
 * amount and reports it through the listener, or a read error when the tag holds no readable card.
 * {@link #tap(Tag)} holds the card to the phone: the phone's NFC service sends the registered
 * foreground-dispatch intent with the Tag, as a TECH_DISCOVERED intent.
 */
public class NfcReaderPlugin implements DLContract.NFCTaskImpl.NfcTaskCallback {

    /** Key of the track-2 equivalent data ("PAN=YYMM...") in the Tag's IsoDep extras. */
    public static final String TRACK2 = "track2";
    private static final int ISO_DEP = 3;

    private Activity activity;

    @Override
    public int isSupportNfc(Context context) {
        return NfcAdapter.getDefaultAdapter(context) == null ? -1 : 0;
    }

    @Override
    public int openNfc(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (!adapter.isEnabled()) {
            return 1;
        }
        if (context instanceof Activity) {
            activity = (Activity) context;
            Intent intent = new Intent(context, context.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);
            adapter.enableForegroundDispatch(activity, pending,
                    new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)},
                    new String[][]{{IsoDep.class.getName()}});
        }
        return 0;
    }

    @Override
    public void disableNFC(Context context) {
        if (activity != null) {
            NfcAdapter.getDefaultAdapter(activity).disableForegroundDispatch(activity);
            activity = null;
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void nfcTrade(Tag tag, String amount, String ati, String extra, DLContract.NFCTaskImpl.NfcListener listener) {
        Bundle extras = tag.getTechExtras(ISO_DEP);
        String track2 = extras == null ? null : extras.getString(TRACK2);
        if (track2 == null || !track2.matches("\\d{12,19}=\\d{4}\\d*") || !amount.matches("\\d{12}")) {
            listener.onReadError("读卡失败，请重新贴卡");
            return;
        }
        String pan = track2.substring(0, track2.indexOf('='));
        String exp = track2.substring(pan.length() + 1, pan.length() + 5);
        String bcdPan = pan.length() % 2 == 0 ? pan : pan + "F";
        HashMap<String, String> card = new HashMap<>();
        card.put("cardNo", pan);
        card.put("expDate", exp);
        card.put("icData", "9F0206" + amount + "5A" + String.format("%02X", bcdPan.length() / 2) + bcdPan
                + "5F2403" + exp + "31");
        listener.onReadCard(card);
    }

    /** A card on a Tag: its track-2 equivalent data, e.g. "6222021234567890123=30121010000". */
    public static Tag card(String track2) {
        Bundle extras = new Bundle();
        extras.putString(TRACK2, track2);
        return Tag.createMockTag(track2.getBytes(StandardCharsets.US_ASCII), new int[]{ISO_DEP},
                new Bundle[]{extras}, 0);
    }

    /** Holds the card to the phone: sends the foreground-dispatch intent with the Tag. */
    public static void tap(Tag tag) throws PendingIntent.CanceledException {
        Context app = RuntimeEnvironment.getApplication();
        PendingIntent pending = shadowOf(NfcAdapter.getDefaultAdapter(app)).getIntent();
        Intent fillIn = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
        pending.send(app, 0, fillIn);
    }
}
