package com.brisaria.kzb.mch.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.brisaria.kzb.mch.server.Store.is;
import static com.brisaria.kzb.mch.server.Store.s;

/**
 * Merchant server stand-in, trades of the current merchant: the list by date range, totals of the
 * successful ones, the detail, the daily quota left, and opening a payment order (payState I), which
 * succeeds when the payment gateway tells that it is paid.
 */
final class Trades {

    private Trades() {
    }

    static void register(Map<String, Call.Handler> r, Store st) {
        r.put("tradeOrder/queryListUserApp", c -> {
            List<JsonObject> rows = range(st, c.account, c.str("beginTime"), c.str("endTime"));
            rows.sort(Comparator.comparing((JsonObject t) -> s(t, "tradeDate") + s(t, "tradeTime")).reversed());
            return Store.page(rows, c.num("pageNo", 1), c.num("pageSize", 20));
        });
        r.put("tradeOrder/queryStatTotalUserApp", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", Store.money(Store.sum(done(range(st, c.account, c.str("beginTime"), c.str("endTime"))), "tradeAmount")));
            return o;
        });
        r.put("tradeOrder/queryStatTotalTrade", c -> {
            LocalDate today = LocalDate.now();
            return Store.money(Store.sum(done(range(st, c.account, today.withDayOfMonth(1).toString(), today.toString())), "tradeAmount"));
        });
        r.put("tradeOrder/info", c -> {
            for (JsonObject t : range(st, c.account, null, null)) {
                if (is(t, "orderId", c.str("orderId"))) return t;
            }
            throw new Store.Fail("订单不存在");
        });
        r.put("merchant/queryOneQuota", c -> quota(st, st.needMerchant(c.account)));
        r.put("tradeOrder/openPayAuth", c -> {
            JsonObject m = st.needMerchant(c.account);
            if (!is(m, "auditStatus", "S")) throw new Store.Fail("商户未审核通过");
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.need("amount", "请输入金额"));
            } catch (NumberFormatException e) {
                throw new Store.Fail("金额格式错误");
            }
            if (amount.signum() <= 0) throw new Store.Fail("金额必须大于0");
            if (amount.compareTo(new BigDecimal(s(quota(st, m), "sigleDaySurplusTotalLimit"))) > 0) throw new Store.Fail("超出单日交易限额");
            LocalDateTime now = LocalDateTime.now();
            JsonObject t = new JsonObject();
            t.addProperty("orderId", "T" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + st.next());
            t.add("mchNo", m.get("mchNo"));
            t.addProperty("type", "PAY");
            t.addProperty("tradeAmount", Store.money(amount));
            t.addProperty("tradeDate", now.toLocalDate().toString());
            t.addProperty("tradeTime", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            t.addProperty("payState", "I");
            describe(st, t);
            st.trades.add(t);
            JsonObject o = Store.pick(t, "orderId");
            o.add("amount", t.get("tradeAmount"));
            o.addProperty("sysOrderId", "S" + s(t, "orderId"));
            o.add("mobileNo", c.account.get("mobile"));
            o.add("fromMobileNo", c.account.get("mobile"));
            o.add("merchantCode", m.get("mchCode"));
            o.add("frommerchantCode", m.get("mchCode"));
            o.add("merchantName", m.get("mchName"));
            o.add("orgId", st.settings.get("orgNo"));
            o.addProperty("reOrPayFlag", "0");
            o.addProperty("goodsDesc", s(m, "mchName") + "收款");
            return o;
        });
    }

    /** The gateway completed the payment of an order of openPayAuth: its trade succeeds, typed by the business code. */
    static void paid(Store st, String orderId, String bizCode, String cardNo) {
        for (JsonObject t : Store.where(st.trades, x -> is(x, "orderId", orderId) && is(x, "payState", "I"))) {
            String type = "WK_002".equals(bizCode) ? "WX" : "WK_003".equals(bizCode) ? "ZFB"
                    : String.valueOf(bizCode).startsWith("WK_") ? "YL" : "IC";
            t.addProperty("type", type);
            t.addProperty("payState", "S");
            if ("IC".equals(type)) t.addProperty("cardNo", cardNo);
            describe(st, t);
        }
    }

    /** Fills a trade's display fields: name, merchant, organisation, batch, voucher and reference. */
    static void describe(Store st, JsonObject t) {
        String type = s(t, "type");
        t.addProperty("name", "IC".equals(type) ? "刷卡收款" : "WX".equals(type) ? "微信收款"
                : "ZFB".equals(type) ? "支付宝收款" : "YL".equals(type) ? "云闪付收款" : "收款");
        JsonObject m = st.merchant(s(t, "mchNo"));
        t.add("mchName", m.get("mchName"));
        t.add("mchCode", m.get("mchCode"));
        t.add("orgNo", st.settings.get("orgNo"));
        String id = s(t, "orderId");
        t.addProperty("batchNo", "000001");
        t.addProperty("voucherNo", id.substring(id.length() - 6));
        t.addProperty("referenceNo", MerchantServer.sha256(id).substring(0, 12));
    }

    /** The current merchant's trades dated from begin to end (yyyy-MM-dd, each bound optional). */
    private static List<JsonObject> range(Store st, JsonObject a, String begin, String end) {
        String mchNo = s(a, "mchNo");
        return Store.where(st.trades, t -> mchNo != null && is(t, "mchNo", mchNo)
                && (begin == null || s(t, "tradeDate").compareTo(begin) >= 0)
                && (end == null || s(t, "tradeDate").compareTo(end) <= 0));
    }

    private static List<JsonObject> done(List<JsonObject> trades) {
        return Store.where(trades, t -> is(t, "payState", "S"));
    }

    /** Limit: the day's limits of the settings, less today's successful card (IC) and other trades. */
    private static JsonObject quota(Store st, JsonObject m) {
        JsonObject q = st.settings.getAsJsonObject("quota").deepCopy();
        String today = LocalDate.now().toString();
        List<JsonObject> done = done(Store.where(st.trades, t -> is(t, "mchNo", s(m, "mchNo")) && is(t, "tradeDate", today)));
        BigDecimal card = Store.sum(Store.where(done, t -> is(t, "type", "IC")), "tradeAmount");
        BigDecimal all = Store.sum(done, "tradeAmount");
        q.addProperty("sigleDaySurplusTotalLimit", left(q, "sigleDayTotalLimit", all));
        q.addProperty("icsigleDaySurplusLimit", left(q, "icsigleDayLimit", card));
        q.addProperty("mcsigleDaySurplusLimit", left(q, "mcsigleDayLimit", all.subtract(card)));
        return q;
    }

    private static String left(JsonObject q, String limit, BigDecimal used) {
        return Store.money(new BigDecimal(s(q, limit)).subtract(used).max(BigDecimal.ZERO));
    }
}
