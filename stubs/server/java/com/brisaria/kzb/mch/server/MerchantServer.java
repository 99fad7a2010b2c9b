/*
 * Stand-in for the merchant backend the app talks to (the "kzb-customer-app/v1" and "kzb-open" HTTP
 * APIs), which can't be had on this machine. It runs in-process on 127.0.0.1 (JDK HttpServer), holds
 * its own RSA key pair and speaks the app's wire form: form fields dt/isept/reqid[/sign] in, dt
 * RSA-decrypted with its private key or, in plain mode, its sign checked; answers are the BaseResponse
 * envelope encrypted with the private key and signed (ResultBody msg/sign). The data is an in-memory
 * Store seeded from stubs/server/data/seed.json. Payments the gateway stand-in (PayGateway, same JVM)
 * completes reach it as a payment processor's notice to the merchant's backend.
 */
package com.brisaria.kzb.mch.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rennemex.gateway.PayGateway;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

/**
 * Start with {@link #start()}: it seeds a fresh store, listens on a free port and points the app at
 * itself (system properties kzb.server.url and kzb.server.key). A test may then read SMS codes with
 * {@link #smsCode}, end every session with {@link #dropTokens}, read an uploaded file with
 * {@link #file}, see the wire form of the last call in {@link #lastRequest}, and read or change
 * {@link #store}.
 */
public final class MerchantServer {

    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** Endpoints that need no token. */
    private static final List<String> OPEN = Arrays.asList(
            "merchant/login", "merchant/registerOrLogin", "merchant/registerOrLoginCode");
    private static KeyPair keys;
    /** Endpoints by route (e.g. "mcc/queryListMcc") whose calls are cut off unanswered, as a dropped network would. */
    public final Set<String> down = ConcurrentHashMap.newKeySet();

    public final Store store;
    /** The form fields of the last form request as they arrived (dt, isept, reqid, sign). */
    public volatile Map<String, String> lastRequest;
    private final Map<String, Call.Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final PayGateway.PaidListener paid;

    private MerchantServer(Store store) throws IOException {
        this.store = store;
        Accounts.register(routes, store);
        Merchants.register(routes, store);
        Trades.register(routes, store);
        Catalog.register(routes, store);
        paid = (orderId, bizCode, cardNo) -> {
            synchronized (store) {
                Trades.paid(store, orderId, bizCode, cardNo);
            }
        };
        PayGateway.addPaidListener(paid);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "merchant-server");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, so that its dispatcher thread is a daemon too and the JVM can end.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Seeds a new server, starts it and sets kzb.server.url / kzb.server.key to it. */
    public static MerchantServer start() {
        try {
            synchronized (MerchantServer.class) {
                if (keys == null) {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                    g.initialize(2048);
                    keys = g.generateKeyPair();
                }
            }
            MerchantServer s = new MerchantServer(new Store(System.getProperty("kzb.server.seed", "stubs/server/data/seed.json")));
            System.setProperty("kzb.server.url", s.url());
            System.setProperty("kzb.server.key", s.publicKey());
            System.out.println("[server] merchant server at " + s.url());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("merchant server did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Base64 of the X.509 public key, as the app's kzb.server.key setting wants it. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public void stop() {
        PayGateway.removePaidListener(paid);
        http.stop(0);
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** Forgets every token issued so far: the next call with one is answered "session timed out". */
    public void dropTokens() {
        synchronized (store) {
            store.tokens.clear();
        }
    }

    /** An uploaded file by its path or id, or null. */
    public byte[] file(String pathOrId) {
        synchronized (store) {
            String path = store.fileIds.getOrDefault(pathOrId, pathOrId);
            return store.files.get(path);
        }
    }

    // ---- wire ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int i = path.indexOf("kzb-customer-app/v1/");
            String key = i >= 0 ? path.substring(i + "kzb-customer-app/v1/".length())
                    : path.contains("kzb-open/") ? "open/" + path.substring(path.indexOf("kzb-open/") + 9) : path;
            Call.Handler h = routes.get(key);
            if (h == null) {
                send(ex, 404, "no such endpoint: " + path);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (down.contains(key)) {
                ex.close();
                return;
            }
            Map<String, Object> envelope;
            synchronized (store) {
                envelope = answer(key, h, type, body, ex.getRequestURI().getRawQuery());
            }
            System.out.println("[server] " + key + " -> " + envelope.get("success") + " " + envelope.get("respDesc"));
            send(ex, 200, wrap(gson.toJson(envelope)));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
        }
    }

    private Map<String, Object> answer(String key, Call.Handler h, String type, byte[] body, String query) {
        Call c;
        try {
            if (type.startsWith("multipart/")) {
                c = new Call(form(query));
                c.upload = filePart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                lastRequest = form(new String(body, StandardCharsets.UTF_8));
                c = new Call(fields(lastRequest));
            }
        } catch (Store.Fail f) {
            return envelope(3, "0003", f.getMessage(), null, null);
        }
        c.account = c.str("utk") == null ? null : store.tokens.get(c.str("utk"));
        if (c.account == null && !OPEN.contains(key)) {
            return envelope(2, "0002", "登录已过期，请重新登录", null, null);
        }
        try {
            Object data = h.handle(c);
            return envelope(1, "0000", "成功", data, c.others);
        } catch (Store.Fail f) {
            return envelope(3, "9999", f.getMessage(), null, null);
        }
    }

    private static Map<String, Object> envelope(int success, String code, String desc, Object data, String others) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("success", success);
        e.put("respCode", code);
        e.put("respDesc", desc);
        e.put("data", data);
        e.put("others", others);
        return e;
    }

    /** The request's own fields: dt decrypted (isept "true") or its sign checked (plain mode). */
    private static Map<String, String> fields(Map<String, String> form) {
        String dt = form.get("dt");
        if (dt == null) throw new Store.Fail("缺少请求数据");
        String json;
        if ("true".equals(form.get("isept"))) {
            try {
                json = new String(rsa(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(dt), 256), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new Store.Fail("解密失败");
            }
        } else {
            if (!sha256(URLEncoder.encode(dt + SIGN_KEY, StandardCharsets.UTF_8)).equals(form.get("sign"))) {
                throw new Store.Fail("签名错误");
            }
            json = dt;
        }
        Map<String, String> in = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            if (!v.isJsonNull()) in.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return in;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> m = new HashMap<>();
        if (encoded == null) return m;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                return part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        throw new Store.Fail("请选择上传的文件");
    }

    /** ResultBody JSON: msg = Base64 of the envelope encrypted with the private key, sign = its signature. */
    private String wrap(String envelope) throws Exception {
        String msg = Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, envelope.getBytes(StandardCharsets.UTF_8), 245));
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(keys.getPrivate());
        s.update(msg.getBytes(StandardCharsets.UTF_8));
        Map<String, String> r = new LinkedHashMap<>();
        r.put("msg", msg);
        r.put("sign", Base64.getEncoder().encodeToString(s.sign()));
        return gson.toJson(r);
    }

    /** RSA/ECB/PKCS1Padding with the private key over the data in blocks of the given size. */
    private static byte[] rsa(int mode, byte[] data, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, keys.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += block) {
            out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
        }
        return out.toByteArray();
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
