package com.brisaria.kzb.mch.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The merchant server stand-in's in-memory data, seeded from stubs/server/data/seed.json (or the
 * file named by the system property kzb.server.seed). Records are the seed's JSON objects; every
 * change an endpoint makes is kept here and seen by later calls. Tests may read and change it.
 */
public final class Store {

    /** A business rule refused the call: answered as status 3 with this message. */
    public static final class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    public final JsonObject settings;
    public final List<JsonObject> accounts, merchants, devices, trades, cards, notices, banners, banks, branches,
            cardBins, mcc, provinces, points, awards;
    /** Agent applications and merchant applications (onboarding drafts), made by the app. */
    public final List<JsonObject> agencies = new ArrayList<>(), apps = new ArrayList<>();
    /** Session token -> account record. */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    /** Phone -> the last SMS code sent to it and not used yet. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded files: path -> bytes, and file id -> path. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileIds = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int seq = 10000;

    Store(String seedFile) throws IOException {
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        settings = seed.getAsJsonObject("settings");
        accounts = list(seed, "accounts");
        merchants = list(seed, "merchants");
        devices = list(seed, "devices");
        trades = list(seed, "trades");
        cards = list(seed, "cards");
        notices = list(seed, "notices");
        banners = list(seed, "banners");
        banks = list(seed, "banks");
        branches = list(seed, "branches");
        cardBins = list(seed, "cardBins");
        mcc = list(seed, "mcc");
        provinces = list(seed, "provinces");
        points = list(seed, "points");
        awards = list(seed, "awards");
        LocalDate today = LocalDate.now();
        for (JsonObject t : trades) {
            t.addProperty("tradeDate", today.minusDays(t.get("daysAgo").getAsLong()).toString());
            Trades.describe(this, t);
        }
        for (JsonObject a : accounts) {
            if (a.has("signedDaysAgo")) {
                a.addProperty("lastSign", today.minusDays(a.get("signedDaysAgo").getAsLong()).toString());
            }
        }
    }

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    // ---- JSON helpers ----

    /** The string value of a field, or null when absent, null or empty. */
    public static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v.isEmpty() ? null : v;
    }

    static boolean is(JsonObject o, String key, String value) {
        return value != null && value.equals(s(o, key));
    }

    /** A new object holding the named fields of o (absent ones left out). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            if (o != null && o.has(k)) r.add(k, o.get(k));
        }
        return r;
    }

    static List<JsonObject> where(List<JsonObject> rows, Predicate<JsonObject> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** ListData: {pageNo, rowsCount, list} of the 1-based page asked for. */
    static JsonObject page(List<JsonObject> rows, int pageNo, int pageSize) {
        pageNo = Math.max(pageNo, 1);
        pageSize = pageSize > 0 ? pageSize : 20;
        int from = Math.min((pageNo - 1) * pageSize, rows.size());
        JsonObject r = new JsonObject();
        r.addProperty("pageNo", pageNo);
        r.addProperty("rowsCount", rows.size());
        r.add("list", array(rows.subList(from, Math.min(from + pageSize, rows.size()))));
        return r;
    }

    static Comparator<JsonObject> newestFirst(String key) {
        return Comparator.comparingLong((JsonObject o) -> o.has(key) ? o.get(key).getAsLong() : 0).reversed();
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal sum(List<JsonObject> rows, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : rows) total = total.add(new BigDecimal(s(o, key)));
        return total;
    }

    // ---- lookups ----

    /** The account whose account name or mobile is the given one. */
    public JsonObject account(String accountOrMobile) {
        for (JsonObject a : accounts) {
            if (is(a, "account", accountOrMobile) || is(a, "mobile", accountOrMobile)) return a;
        }
        return null;
    }

    public JsonObject merchant(String mchNo) {
        for (JsonObject m : merchants) {
            if (is(m, "mchNo", mchNo) || is(m, "mchCode", mchNo)) return m;
        }
        return null;
    }

    /** The account's current merchant (set by switching or binding), or null. */
    JsonObject current(JsonObject account) {
        String no = s(account, "mchNo");
        return no == null ? null : merchant(no);
    }

    JsonObject needMerchant(JsonObject account) {
        JsonObject m = current(account);
        if (m == null) throw new Fail("您还未认证商户");
        return m;
    }

    /** A merchant of this account (applied for or bound by it). */
    JsonObject own(JsonObject account, String mchNo) {
        JsonObject m = mchNo == null ? null : merchant(mchNo);
        if (m == null || !is(m, "account", s(account, "account"))) throw new Fail("商户不存在");
        return m;
    }

    JsonObject bank(String bankId) {
        for (JsonObject b : banks) if (is(b, "bankId", bankId)) return b;
        return null;
    }

    /** The BIN entry with the longest prefix of the card number, or null. */
    JsonObject cardBin(String cardNo) {
        JsonObject best = null;
        for (JsonObject b : cardBins) {
            String bin = s(b, "bin");
            if (cardNo.startsWith(bin) && (best == null || bin.length() > s(best, "bin").length())) best = b;
        }
        return best;
    }

    // ---- sessions, SMS codes, ids ----

    String login(JsonObject account) {
        String token = hex(16);
        tokens.put(token, account);
        return token;
    }

    String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[sms] " + phone + " -> " + code);
        return "验证码已发送";
    }

    /** Checks and uses up the code sent to phone. */
    void useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Fail("验证码错误");
        codes.remove(phone);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    int next() {
        return ++seq;
    }

    String storeFile(String folder, String bizType, byte[] bytes) {
        String id = String.valueOf(next());
        String path = "/" + folder + "/" + bizType + "/" + id + ".jpg";
        files.put(path, bytes);
        fileIds.put(id, path);
        return id;
    }
}
