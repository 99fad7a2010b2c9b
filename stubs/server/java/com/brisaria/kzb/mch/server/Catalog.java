package com.brisaria.kzb.mch.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.brisaria.kzb.mch.server.Store.is;
import static com.brisaria.kzb.mch.server.Store.s;

/**
 * Merchant server stand-in, the rest: notices, banners, banks, branches and card BINs, the MCC tree,
 * provinces and cities, points, award notices, invited merchants, daily sign-in and agent
 * applications.
 */
final class Catalog {

    private Catalog() {
    }

    static void register(Map<String, Call.Handler> r, Store st) {
        r.put("notice/queryListOfApp", c -> {
            List<JsonObject> rows = Store.where(st.notices, n -> (c.str("noticeType") == null || is(n, "noticeType", c.str("noticeType")))
                    && (c.str("noticeLabel") == null || is(n, "noticeLabel", c.str("noticeLabel"))));
            rows.sort(Store.newestFirst("creTime"));
            return Store.page(rows, c.num("pageNo", 1), c.num("pageSize", 20));
        });
        r.put("notice/queryDetailOfApp", c -> {
            for (JsonObject n : st.notices) {
                if (is(n, "noticeId", c.str("noticeId"))) return n;
            }
            throw new Store.Fail("公告不存在");
        });
        r.put("notice/queryOneOfAppByLable", c -> {
            Map<String, JsonObject> newest = new LinkedHashMap<>();
            List<JsonObject> rows = Store.where(st.notices, n -> c.str("noticeType") == null || is(n, "noticeType", c.str("noticeType")));
            rows.sort(Store.newestFirst("creTime"));
            rows.forEach(n -> newest.putIfAbsent(s(n, "noticeLabel"), n));
            return new ArrayList<>(newest.values());
        });
        r.put("banner/queryListOfApp", c -> st.banners);

        r.put("bank/queryBank", c -> st.banks);
        r.put("bank/branchs", c -> {
            String bankId = c.need("bankId", "请选择开户银行");
            return Store.where(st.branches, b -> is(b, "bankId", bankId) && (c.str("cityCode") == null || is(b, "cityCode", c.str("cityCode"))));
        });
        r.put("cardbin/query", c -> {
            JsonObject bin = st.cardBin(c.need("cardNo", "请输入卡号"));
            if (bin == null) return null;
            JsonObject o = Store.pick(bin, "cardType");
            o.add("isSusers", bin.get("bankId"));
            return o;
        });

        r.put("mcc/queryListMcc", c -> {
            String cls = c.str("mccCls"), biz = c.str("mccBizCls");
            if (biz != null) return Store.where(allMcc(st), m -> is(m, "mccCls", cls) && is(m, "mccBizCls", biz));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : st.mcc) {
                if (cls == null) {
                    rows.add(mcc(k, null, null));
                } else if (is(k, "mccCls", cls)) {
                    for (JsonElement b : k.getAsJsonArray("biz")) rows.add(mcc(k, b.getAsJsonObject(), null));
                }
            }
            return rows;
        });
        r.put("mcc/queryDefaultMcc", c -> Store.where(allMcc(st), m -> m.has("default")));
        r.put("mcc/all", c -> allMcc(st));

        r.put("address/all", c -> Store.where(st.provinces, p -> !p.has("hide")));
        r.put("address/allNoHide", c -> st.provinces);

        r.put("userBalanceTask/queryListMerchant", c -> {
            String flag = c.str("flag") == null ? "1" : c.str("flag");
            List<JsonObject> rows = Store.where(st.points, p -> is(p, "account", c.user("account")) && is(p, "flag", flag));
            rows.sort(Store.newestFirst("creTime"));
            rows.replaceAll(p -> {
                JsonObject o = Store.pick(p, "title", "creTime", "integralValue");
                o.addProperty("integralId", String.valueOf(st.points.indexOf(p) + 1));
                return o;
            });
            return Store.page(rows, c.num("pageNo", 1), c.num("pageSize", 20));
        });
        r.put("userBalanceTask/queryStatIntegral", c -> {
            List<JsonObject> mine = Store.where(st.points, p -> is(p, "account", c.user("account")));
            JsonObject o = new JsonObject();
            o.addProperty("totalIntegral", Store.sum(Store.where(mine, p -> is(p, "flag", "1")), "integralValue").toPlainString());
            o.addProperty("totalTask", Store.sum(Store.where(mine, p -> is(p, "flag", "2")), "integralValue").toPlainString());
            return o;
        });
        r.put("userBalanceTask/queryNoticeList", c -> {
            List<JsonObject> rows = Store.where(st.awards, w -> is(w, "account", c.user("account"))
                    && (s(w, "isNotice") == null || is(w, "isNotice", "0")));
            rows.replaceAll(w -> Store.pick(w, "ubtId", "mobile", "workOrderMobile", "taskBalance"));
            return rows;
        });
        r.put("userBalanceTask/modifyNoticeStatus", c -> {
            for (JsonObject w : st.awards) {
                if (is(w, "ubtId", c.str("ubtId")) && is(w, "account", c.user("account"))) {
                    w.addProperty("isNotice", c.need("isNotice", "缺少提示状态"));
                    return "设置成功";
                }
            }
            throw new Store.Fail("记录不存在");
        });
        r.put("userBalanceTask/getRuleContent", c -> s(st.settings, "awardRule"));
        r.put("userBalanceTask/queryList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.accounts) {
                if (!is(a, "recommendMobile", c.user("mobile"))) continue;
                boolean approved = !Store.where(st.merchants, m -> is(m, "account", s(a, "account")) && is(m, "auditStatus", "S")).isEmpty();
                JsonObject o = new JsonObject();
                String mobile = s(a, "mobile");
                o.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
                o.addProperty("userProgress", approved ? "3" : is(a, "stage", "3") ? "2" : "1");
                rows.add(o);
            }
            return rows;
        });

        r.put("signInRecord/getRuleData", c -> {
            LocalDate today = LocalDate.now();
            String last = c.user("lastSign");
            boolean running = today.toString().equals(last) || today.minusDays(1).toString().equals(last);
            JsonObject o = new JsonObject();
            o.addProperty("signInRuleStr", s(st.settings, "signRule"));
            o.addProperty("signInDayNo", running ? c.account.get("signInDayNo").getAsInt() : 0);
            o.addProperty("todaySign", today.toString().equals(last));
            return o;
        });
        r.put("signInRecord/signIn", c -> {
            LocalDate today = LocalDate.now();
            String last = c.user("lastSign");
            if (today.toString().equals(last)) throw new Store.Fail("今天已经签到过了");
            int days = today.minusDays(1).toString().equals(last) ? c.account.get("signInDayNo").getAsInt() + 1 : 1;
            c.account.addProperty("signInDayNo", days);
            c.account.addProperty("lastSign", today.toString());
            JsonObject p = new JsonObject();
            p.add("account", c.account.get("account"));
            p.addProperty("flag", "1");
            p.addProperty("title", "签到奖励");
            p.add("integralValue", st.settings.get("signPoints"));
            p.addProperty("creTime", System.currentTimeMillis());
            st.points.add(p);
            return String.valueOf(days);
        });

        r.put("agentApply/modifyAgentApply", c -> {
            c.need("applName", "请输入姓名");
            c.need("applCityCode", "请选择所在地区");
            String mobile = c.need("applMobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) throw new Store.Fail("请输入正确的手机号");
            for (JsonObject a : st.agencies) {
                if (is(a, "applMobile", mobile)) throw new Store.Fail("该手机号已提交过申请");
            }
            JsonObject a = new JsonObject();
            c.in.forEach((k, v) -> {
                if (!k.equals("utk")) a.addProperty(k, v);
            });
            a.add("account", c.account.get("account"));
            a.addProperty("creTime", System.currentTimeMillis());
            st.agencies.add(a);
            return "申请已提交";
        });
    }

    /** An MCC row: a class (biz null), a business class (item null) or an item. */
    private static JsonObject mcc(JsonObject cls, JsonObject biz, JsonObject item) {
        JsonObject o = item == null ? new JsonObject() : item.deepCopy();
        o.add("mccCls", cls.get("mccCls"));
        if (biz != null) o.add("mccBizCls", biz.get("mccBizCls"));
        o.add("clsExtName", (biz != null ? biz : cls).get("name"));
        if (item == null) o.add("mccName", (biz != null ? biz : cls).get("name"));
        else if (!o.has("mccDesc")) o.add("mccDesc", item.get("mccName"));
        return o;
    }

    static List<JsonObject> allMcc(Store st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject k : st.mcc) {
            for (JsonElement b : k.getAsJsonArray("biz")) {
                for (JsonElement i : b.getAsJsonObject().getAsJsonArray("items")) l.add(mcc(k, b.getAsJsonObject(), i.getAsJsonObject()));
            }
        }
        for (int i = 0; i < l.size(); i++) l.get(i).addProperty("mccId", i + 1);
        return l;
    }
}
