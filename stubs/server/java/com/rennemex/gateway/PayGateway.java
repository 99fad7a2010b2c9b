package com.rennemex.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the payment SDK's payment gateway (server part): an HTTP server from the JDK on
 * 127.0.0.1, port 0, with an in-memory ledger. {@link #start()} points the SDK at it through the
 * system property rennemex.gateway.url.
 *
 * Requests are JSON POSTs to /{action}; every answer is {"result":{"mate":{"code","msg"},"data":{}}}.
 * Orders come from the PayInfo fields the SDK sends (merchantCode, merchantOrderId, amount in fen,
 * bizCode, ...). A merchant-shown QR code is a URL of this server, /payer/{wx|ali|union}/{token}: the
 * payer completes the payment by opening it (POST), as {@link #pay(String)} does; until then a result
 * query answers "OPQ84", afterwards "0000". Customer codes (authCode) are paid at once and are single
 * use; NFC and swiper (card/trade) trades check the amount and expiry date in the card data, swiper
 * trades also the PIN block; balance, withdrawals and the trans flow are computed from the ledger.
 * Each completed payment is told to the listeners added with {@link #addPaidListener}, as a payment
 * processor notifies the merchant's backend.
 */
public class PayGateway {

    /** One order of the ledger. */
    static class Order {
        String orderId, merchantCode, merchantOrderId, bizCode, kind, token, cardNo, payTime;
        long amount;
        boolean paid;
        int queries;

        JSONObject toJson() throws JSONException {
            return new JSONObject().put("orderId", orderId).put("merchantOrderId", merchantOrderId)
                    .put("merchantCode", merchantCode).put("amount", String.valueOf(amount)).put("bizCode", bizCode)
                    .put("kind", kind).put("status", paid ? "PAID" : "PENDING").put("cardNo", cardNo)
                    .put("payTime", payTime);
        }
    }

    /** Told of a completed payment: the merchant's order id, the business code and the masked card or code. */
    public interface PaidListener {
        void paid(String merchantOrderId, String bizCode, String cardNo);
    }

    private static final List<PaidListener> listeners = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final String url;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final List<JSONObject> withdrawals = new ArrayList<>();
    private int sequence;

    private PayGateway() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts a gateway with an empty ledger and points the SDK at it. */
    public static PayGateway start() throws IOException {
        PayGateway gateway = new PayGateway();
        System.setProperty("rennemex.gateway.url", gateway.url);
        return gateway;
    }

    public void stop() {
        server.stop(0);
    }

    public static void addPaidListener(PaidListener l) {
        listeners.add(l);
    }

    public static void removePaidListener(PaidListener l) {
        listeners.remove(l);
    }

    /** The payer side: opens the QR code's URL, which pays the order. Returns the gateway's answer. */
    public static String pay(String qrCode) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(qrCode).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return read(in);
        }
    }

    /** The order of a merchant order id, as JSON (status PENDING or PAID, queries = result queries so far). */
    public synchronized JSONObject order(String merchantOrderId) throws JSONException {
        Order o = find(merchantOrderId);
        return o == null ? null : o.toJson().put("queries", o.queries);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String body = read(exchange.getRequestBody());
            JSONObject in = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            synchronized (this) {
                answer = path.startsWith("payer/") ? payer(path) : action(path, in);
            }
        } catch (Exception e) {
            answer = null;
        }
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String action(String action, JSONObject in) throws JSONException {
        switch (action) {
            case "nfc/trade": return cardTrade(in, "NFC");
            case "card/trade": return cardTrade(in, "CARD");
            case "qr/order": return qrOrder(in);
            case "qr/query": return query(in);
            case "code/pay": return codePay(in);
            case "order/auth": return orderAuth(in);
            case "account/balance": return ok(new JSONObject().put("balance", String.valueOf(balance(in.optString("merchantCode")))));
            case "account/withdraw": return withdraw(in, "D0");
            case "account/withdrawT1": return withdraw(in, "T1");
            case "account/withdrawals": return withdrawals(in);
            case "flow/list": return flowList(in);
            case "flow/detail": return flowDetail(in);
            default: return null;
        }
    }

    /** NFC (EMV data required) or swiper (EMV data for a chip card; PIN block required). */
    private String cardTrade(JSONObject in, String kind) throws JSONException {
        Order paid = find(in.optString("merchantOrderId"));
        if (paid != null && paid.paid) return fail("94", "重复交易");
        Map<String, String> tlv = tlv(in.optString("icData"));
        long amount = amount(in);
        String icAmount = tlv.get("9F02");
        if (amount <= 0 || (icAmount == null ? "NFC".equals(kind) : Long.parseLong(icAmount) != amount))
            return fail("13", "无效金额");
        String exp = in.optString("expDate");
        if (exp.length() != 4 || exp.compareTo(new SimpleDateFormat("yyMM", Locale.US).format(new Date())) < 0)
            return fail("54", "过期的卡");
        if ("CARD".equals(kind) && !pinEntered(in.optString("pinBlock"), in.optString("cardNo"))) return fail("55", "密码错误");
        Order o = newOrder(in, kind, kind);
        String card = in.optString("cardNo");
        o.cardNo = card.length() > 10 ? card.substring(0, 6) + "******" + card.substring(card.length() - 4) : card;
        markPaid(o);
        return ok(o.toJson());
    }

    private String qrOrder(JSONObject in) throws JSONException {
        String biz = in.optString("bizCode");
        String kind = "WK_002".equals(biz) ? "wx" : "WK_003".equals(biz) ? "ali" : "WK_004".equals(biz) ? "union" : null;
        if (kind == null) return fail("12", "无效交易");
        if (amount(in) <= 0) return fail("13", "无效金额");
        Order o = find(in.optString("merchantOrderId"));
        if (o != null && o.paid) return fail("94", "重复交易");
        if (o == null) {
            o = newOrder(in, biz, kind);
            o.token = UUID.randomUUID().toString().replace("-", "");
        }
        String name = "wx".equals(kind) ? "微信支付" : "ali".equals(kind) ? "支付宝支付" : "银联支付";
        return ok(o.toJson().put("qrCode", url + "payer/" + kind + "/" + o.token)
                .put("qrTitle", String.format(Locale.US, "%s %.2f元", name, o.amount / 100.0)));
    }

    /** The payer opened the QR code's URL. */
    private String payer(String path) throws JSONException {
        String token = path.substring(path.lastIndexOf('/') + 1);
        for (Order o : orders.values()) {
            if (token.equals(o.token)) {
                if (o.paid) return fail("94", "订单已支付");
                markPaid(o);
                return ok(o.toJson());
            }
        }
        return fail("25", "二维码无效");
    }

    private String query(JSONObject in) throws JSONException {
        Order o = find(in.optString("merchantOrderId"));
        if (o == null) return fail("25", "原交易不存在");
        o.queries++;
        return o.paid ? ok(o.toJson()) : fail("OPQ84", "等待用户支付");
    }

    private String codePay(JSONObject in) throws JSONException {
        String code = in.optString("authCode");
        if (code.isEmpty()) return fail("14", "付款码无效");
        if (usedCodes.contains(code)) return fail("14", "付款码已失效");
        if (amount(in) <= 0) return fail("13", "无效金额");
        Order o = find(in.optString("merchantOrderId"));
        if (o != null && o.paid) return fail("94", "重复交易");
        usedCodes.add(code);
        o = newOrder(in, in.optString("bizCode"), "code");
        o.cardNo = code.substring(0, 4) + "****" + code.substring(code.length() - 4);
        markPaid(o);
        return ok(o.toJson());
    }

    private String orderAuth(JSONObject in) throws JSONException {
        if (amount(in) <= 0) return fail("13", "无效金额");
        Order o = find(in.optString("merchantOrderId"));
        if (o != null) return o.paid ? fail("94", "重复交易") : ok(o.toJson());
        return ok(newOrder(in, in.optString("bizCode"), "auth").toJson());
    }

    private String withdraw(JSONObject in, String type) throws JSONException {
        String merchant = in.optString("merchantCode");
        long amount = amount(in);
        if (amount <= 0) return fail("13", "无效金额");
        if (amount > balance(merchant)) return fail("51", "余额不足");
        JSONObject w = new JSONObject().put("withdrawId", "W" + (++sequence)).put("merchantCode", merchant)
                .put("amount", String.valueOf(amount)).put("type", type).put("time", now());
        withdrawals.add(w);
        return ok(new JSONObject(w.toString()).put("balance", String.valueOf(balance(merchant))));
    }

    private String withdrawals(JSONObject in) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject w : withdrawals) {
            if (w.getString("merchantCode").equals(in.optString("merchantCode"))) list.put(w);
        }
        return ok(new JSONObject().put("balance", String.valueOf(balance(in.optString("merchantCode")))).put("list", list));
    }

    private String flowList(JSONObject in) throws JSONException {
        int pageNo = Math.max(1, in.optInt("pageNo", 1)), pageSize = Math.max(1, in.optInt("pageSize", 10));
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.merchantCode.equals(in.optString("merchantCode"))) mine.add(0, o);
        }
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) list.put(mine.get(i).toJson());
        return ok(new JSONObject().put("pageNo", pageNo).put("rowsCount", mine.size()).put("list", list));
    }

    private String flowDetail(JSONObject in) throws JSONException {
        Order o = orders.get(in.optString("orderId"));
        if (o == null) o = find(in.optString("merchantOrderId"));
        return o == null ? fail("25", "原交易不存在") : ok(o.toJson());
    }

    private Order newOrder(JSONObject in, String bizCode, String kind) {
        Order o = new Order();
        o.orderId = String.format(Locale.US, "R%08d", ++sequence);
        o.merchantCode = in.optString("merchantCode");
        o.merchantOrderId = in.optString("merchantOrderId", o.orderId);
        o.amount = amount(in);
        o.bizCode = bizCode;
        o.kind = kind;
        orders.put(o.orderId, o);
        return o;
    }

    private void markPaid(Order o) {
        o.paid = true;
        o.payTime = now();
        for (PaidListener l : listeners) l.paid(o.merchantOrderId, o.bizCode, o.cardNo);
    }

    private Order find(String merchantOrderId) {
        for (Order o : orders.values()) {
            if (o.merchantOrderId.equals(merchantOrderId)) return o;
        }
        return null;
    }

    private long balance(String merchantCode) {
        long sum = 0;
        for (Order o : orders.values()) {
            if (o.paid && o.merchantCode.equals(merchantCode)) sum += o.amount;
        }
        for (JSONObject w : withdrawals) {
            if (w.optString("merchantCode").equals(merchantCode)) sum -= Long.parseLong(w.optString("amount"));
        }
        return sum;
    }

    private static long amount(JSONObject in) {
        try {
            return Long.parseLong(in.optString("amount"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** An ISO 9564 format-0 PIN block of 4 to 12 digits for the card. */
    private static boolean pinEntered(String block, String pan) {
        if (!block.matches("[0-9A-Fa-f]{16}") || pan.length() < 13) return false;
        String panField = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        StringBuilder pin = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            pin.append(Integer.toHexString(Character.digit(block.charAt(i), 16) ^ Character.digit(panField.charAt(i), 16)));
        }
        int n = Character.digit(pin.charAt(1), 16);
        return pin.charAt(0) == '0' && n >= 4 && n <= 12 && pin.substring(2, 2 + n).matches("\\d+")
                && pin.substring(2 + n).matches("f*");
    }

    /** EMV TLV (hex): tag -> value; for 9F02 (amount, BCD) and 5F24 the digits. */
    private static Map<String, String> tlv(String hex) {
        Map<String, String> out = new LinkedHashMap<>();
        int i = 0;
        try {
            while (i + 4 <= hex.length()) {
                int tagLen = (Integer.parseInt(hex.substring(i, i + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
                String tag = hex.substring(i, i + tagLen);
                int len = Integer.parseInt(hex.substring(i + tagLen, i + tagLen + 2), 16);
                int start = i + tagLen + 2;
                out.put(tag, hex.substring(start, start + len * 2));
                i = start + len * 2;
            }
        } catch (RuntimeException ignore) {
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String ok(JSONObject data) throws JSONException {
        return answer("0000", "成功", data);
    }

    private static String fail(String code, String msg) throws JSONException {
        return answer(code, msg, null);
    }

    private static String answer(String code, String msg, JSONObject data) throws JSONException {
        JSONObject result = new JSONObject().put("mate", new JSONObject().put("code", code).put("msg", msg));
        if (data != null) result.put("data", data);
        return new JSONObject().put("result", result).toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
