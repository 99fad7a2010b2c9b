/*
 * Core SDK object: it loads the resource package, drives the NFC reader and the Bluetooth card
 * reader, and sends gateway requests as JSON POSTs through one OkHttp client. Each request goes
 * through post, which appends an action to the environment URL and enqueues a GatewayCall that
 * delivers the reply on the main thread. trade, and for NFC onNewIntent, rely on tradeInfo and
 * tradeListener; destroy clears them and releases the reader. nfcManager and swipeTask are
 * volatile and read once into locals, so each call works on a single snapshot.
 */
package com.rennemex.jfpalpay_v2_ui.core;

import android.content.Context;
import android.content.Intent;

import com.rennemex.jfpalpay_v2_dl.bean.DLBean;
import com.rennemex.jfpalpay_v2_dl.cache.ObjectCache;
import com.rennemex.jfpalpay_v2_dl.loadrestask.ResourceLoader;
import com.rennemex.jfpalpay_v2_dl.nfctask.NfcManager;
import com.rennemex.jfpalpay_v2_dl.swipertask.CardSwipeTask;
import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.PayInfo;
import com.rennemex.jfpalpay_v2_ui.RennemexEnvironment;
import com.rennemex.jfpalpay_v2_ui.request.QrPayResultRequest;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * SDK 核心：资源包与设备插件、NFC 交易，以及支付网关的各项请求。
 * 网关应答均为 {"result":{"mate":{"code","msg"},"data":{...}}}，在主线程交给监听器。
 */
public class RenneMexPayBase {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Defaults to PRODUCT until init replaces it. post reads it on each request.
     */
    private RennemexEnvironment environment = RennemexEnvironment.PRODUCT;
    /**
     * setConnectTimeout replaces this client with a rebuilt one; calls already enqueued keep the
     * old client's timeouts.
     */
    private OkHttpClient client = new OkHttpClient();

    /** NFC 读卡（资源包加载后创建） */
    volatile NfcManager nfcManager;
    /**
     * The context last passed to openNfc. destroy uses it to turn NFC off and then clears it.
     */
    private Context nfcContext;
    /** 当前 NFC 交易 */
    private PayInfo tradeInfo;
    /**
     * Listener for the current trade, handed to a new NfcTradeListener on each tap.
     */
    private PayCallStateListener tradeListener;
    /** 蓝牙刷卡器（connect 时创建，destroy 时释放） */
    volatile CardSwipeTask swipeTask;

    /**
     * 初始化：设置网关环境，加载资源包（设备列表与插件）
     */
    public void init(Context context, RennemexEnvironment environment) {
        this.environment = environment;
        // Clears the manager and the cached device list first. Until the loader's callback runs,
        // openNfc returns -1 and getSwiperList is empty.
        nfcManager = null;
        ObjectCache.getInstance().remove("FLAG:deviceObject");
        // The loader and its listener get the application context, so they hold no reference to
        // the caller's activity.
        Context appContext = context.getApplicationContext();
        ResourceLoader loader = new ResourceLoader();
        loader.load(appContext, new ResourceListener(this, loader, appContext));
    }

    /**
     * 网络超时（秒）
     */
    public void setConnectTimeout(int connectTimeout, int readTimeout, int writeTimeout) {
        // All three values are in seconds; in OkHttp, zero means no timeout.
        client = client.newBuilder().connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS).writeTimeout(writeTimeout, TimeUnit.SECONDS).build();
    }

    /**
     * @return 0 NFC 就绪, 1 需打开 NFC, 其它 不支持
     */
    public int openNfc(Context context) {
        NfcManager manager = nfcManager;
        if (manager == null) {
            // Returns -1 before the resource package has created the manager, which falls in the
            // unsupported range.
            return -1;
        }
        // Remembered so that destroy can turn NFC off with the same context.
        nfcContext = context;
        return manager.openNFC(context);
    }

    public void disableNFC(Context context) {
        NfcManager manager = nfcManager;
        if (manager != null) {
            manager.disableNFC(context);
        }
    }

    /**
     * 准备交易：已连接刷卡器时等待刷卡或插卡（密码在刷卡器上输入），否则等待 NFC 贴卡
     */
    public void trade(PayInfo info, PayCallStateListener listener) {
        // Stored before the branch so that a later NFC tap in onNewIntent uses this info and
        // listener.
        tradeInfo = info;
        tradeListener = listener;
        CardSwipeTask task = swipeTask;
        if (task != null) {
            // Packs the 12-digit time as 6 BCD bytes: each pair of decimal digits is read as hex,
            // so "12" becomes 0x12.
            String time = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date());
            byte[] bcd = new byte[6];
            for (int i = 0; i < bcd.length; i++) {
                bcd[i] = (byte) Integer.parseInt(time.substring(i * 2, i * 2 + 2), 16);
            }
            // Passes the amount as 12-digit zero-padded fen, for example "1500" becomes
            // "000000001500", with null as the second argument.
            task.swipeCard(String.format(Locale.US, "%012d", Long.parseLong(info.getAmount())), null, bcd);
            return;
        }
        // When no reader is connected, the caller is told to wait for an NFC tap.
        listener.onStateCall("0x1A5", "请贴卡");
    }

    /**
     * 贴卡（TECH_DISCOVERED）：读卡后发起交易
     *
     * @param densityFree 免密
     */
    public void onNewIntent(Context context, boolean densityFree, Intent intent) {
        NfcManager manager = nfcManager;
        // A tap before trade, or after destroy, is ignored because tradeInfo is null.
        if (manager != null && tradeInfo != null) {
            manager.nfcReadCard(intent, tradeInfo.getAmount(), tradeInfo.getNfcSnCode(), tradeInfo.getSnCode(),
                    new NfcTradeListener(this, tradeInfo, densityFree, tradeListener));
        }
    }

    void nfcTrade(PayInfo info, boolean densityFree, HashMap<String, String> cardData, PayCallStateListener listener) {
        // Card data is merged over the PayInfo fields, so a card key with the same name replaces
        // that field. densityFree is written last, as "1" or "0".
        JSONObject body = body(info);
        try {
            for (Map.Entry<String, String> e : cardData.entrySet()) {
                body.put(e.getKey(), e.getValue());
            }
            body.put("densityFree", densityFree ? "1" : "0");
        } catch (JSONException ignore) {
        }
        // trade=true makes the reply arrive as 0x2A5 followed by onSuccessCall, or as 0x2A6 on
        // failure.
        post("nfc/trade", body, new GatewayCall(listener, true));
    }

    /**
     * 刷卡交易（刷卡器读到的卡数据）
     */
    void swipeTrade(PayInfo info, HashMap<String, String> cardData, PayCallStateListener listener) {
        // Same merge as nfcTrade, but no densityFree field is added.
        JSONObject body = body(info);
        try {
            for (Map.Entry<String, String> e : cardData.entrySet()) {
                body.put(e.getKey(), e.getValue());
            }
        } catch (JSONException ignore) {
        }
        post("card/trade", body, new GatewayCall(listener, true));
    }

    /**
     * 连接蓝牙刷卡器 info.blInfo（"名称&地址&型号&终端号"）：连上后 0x1A6 带 KSN
     */
    @SuppressWarnings("unchecked")
    public void connect(Context context, PayInfo info, PayCallStateListener listener) {
        // With no cached device list, the task gets an empty list.
        List<DLBean> models = (List<DLBean>) ObjectCache.getInstance().get("FLAG:deviceObject");
        CardSwipeTask task = new CardSwipeTask(context, models == null ? new ArrayList<DLBean>() : models);
        // Published before connecting so that trade and showQRcode can find the task.
        swipeTask = task;
        task.connect(context, info.getBlInfo(), new SwiperTradeListener(this, task, info, listener));
    }

    /**
     * 在刷卡器上显示二维码（标题不显示），然后 0x2A3 开始查询支付结果
     */
    public void showQRcode(String content, String title, PayCallStateListener listener) {
        CardSwipeTask task = swipeTask;
        // No reader and a false return from the reader both end in SDK07.
        if (task != null && task.showQRcode(content, "UTF-8", 60)) {
            listener.onStateCall("0x2A3", title);
        } else {
            listener.onErrorStateCall(ResultCodes.SDK07.setValue("刷卡器显示二维码失败"));
        }
    }

    /**
     * 扫码下单（商户出示二维码）
     */
    public void noCardPay(Context context, PayInfo info, PayCallStateListener listener) {
        // Non-trade replies go to onSuccessCall unchanged, including the SDK02 responses for
        // network failures.
        post("qr/order", body(info), new GatewayCall(listener, false));
    }

    /**
     * 付款码支付（用户出示付款码）
     */
    public void unionQRPay(Context context, PayInfo info, PayCallStateListener listener) {
        post("code/pay", body(info), new GatewayCall(listener, false));
    }

    /**
     * 查询支付结果，未支付时为 OPQ84
     */
    public void qrPayResult(PayInfo info, QrPayResultRequest request) {
        // A bizCode of WK_014 sets union, which is passed to the request together with the parsed
        // reply.
        post("qr/query", body(info), new GatewayCall(request, "WK_014".equals(info.getBizCode())));
    }

    public void orderAuth(Context context, PayInfo info, PayCallStateListener listener) {
        post("order/auth", body(info), new GatewayCall(listener, false));
    }

    public void queryAccountMoney(Context context, PayInfo info, PayCallStateListener listener) {
        post("account/balance", body(info), new GatewayCall(listener, false));
    }

    public void queryWithdrawalsAccountTask(Context context, PayInfo info, PayCallStateListener listener) {
        post("account/withdrawals", body(info), new GatewayCall(listener, false));
    }

    /**
     * 提现（D0）
     */
    public void withdrawalsTask(Context context, PayInfo info, PayCallStateListener listener) {
        post("account/withdraw", body(info), new GatewayCall(listener, false));
    }

    /**
     * 提现（T1）
     */
    public void withdrawalsT1Task(Context context, PayInfo info, PayCallStateListener listener) {
        post("account/withdrawT1", body(info), new GatewayCall(listener, false));
    }

    public void getTransFlowString(Context context, HashMap<String, Object> params, PayCallStateListener listener) {
        // The parameters are sent as given, without any PayInfo fields.
        post("flow/list", new JSONObject(params), new GatewayCall(listener, false));
    }

    public void getTransFlowDetailString(Context context, HashMap<String, Object> params, PayCallStateListener listener) {
        post("flow/detail", new JSONObject(params), new GatewayCall(listener, false));
    }

    /**
     * 通用请求：action 为网关接口
     */
    public void executeTask(Context context, String action, HashMap<String, Object> params,
                            HashMap<String, Object> extParams, PayCallStateListener listener) {
        // extParams entries replace params entries with the same key. params must not be null.
        HashMap<String, Object> all = new HashMap<>(params);
        if (extParams != null) {
            all.putAll(extParams);
        }
        post(action, new JSONObject(all), new GatewayCall(listener, false));
    }

    public void destroy() {
        // NFC is disabled only if openNfc was called since the last destroy.
        if (nfcContext != null) {
            disableNFC(nfcContext);
            nfcContext = null;
        }
        tradeInfo = null;
        tradeListener = null;
        CardSwipeTask task = swipeTask;
        // Cleared before stopping so that trade and showQRcode no longer see the task.
        swipeTask = null;
        if (task != null) {
            task.clear();
            task.stopSwipe();
        }
    }

    private void post(String action, JSONObject body, GatewayCall call) {
        // The URL is plain concatenation of the base and the action, so no slash is added between
        // them.
        Request request = new Request.Builder().url(environment.getUrl() + action)
                .post(RequestBody.create(JSON, body.toString())).build();
        // Asynchronous: this returns at once, and the GatewayCall runs on an OkHttp thread and
        // then posts to the main thread.
        client.newCall(request).enqueue(call);
    }

    private static JSONObject body(PayInfo info) {
        JSONObject body = new JSONObject();
        try {
            // org.json removes a key when put is given null, so PayInfo fields that were never set
            // are left out of the body.
            body.put("merchantCode", info.getMerchantCode()).put("merchantName", info.getMerchantName())
                    .put("merchantOrderId", info.getMerchantOrderId()).put("sysOrderId", info.getSysOrderId())
                    .put("orgCode", info.getOrgCode()).put("mobileNo", info.getMobileNo())
                    .put("amount", info.getAmount()).put("payType", info.getPayType()).put("bizCode", info.getBizCode())
                    .put("authCode", info.getAuthCode()).put("goodsDesc", info.getGoodsDesc())
                    .put("snCode", info.getSnCode()).put("sysTerminalCode", info.getSysTerminalCode())
                    .put("nfcSnCode", info.getNfcSnCode()).put("city", info.getCity())
                    .put("latitude", info.getLatitude()).put("longitude", info.getLongitude());
        } catch (JSONException ignore) {
        }
        // Returns a new object on each call, so callers can add card fields without affecting
        // other requests.
        return body;
    }
}
