package com.brisaria.kzb.mch.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import static com.brisaria.kzb.mch.server.Store.is;
import static com.brisaria.kzb.mch.server.Store.s;

/**
 * Merchant server stand-in, merchants: the account's applications and their reviews, switching and
 * binding merchants, terminals, the settlement account, credit cards and the four-step application
 * (unfinished/query and unfinished/perfect; step 4 submits it for review). A refused merchant is
 * applied for again by its mchNo: its application, or one whose step 1 comes from its record.
 */
final class Merchants {

    private Merchants() {
    }

    static void register(Map<String, Call.Handler> r, Store st) {
        r.put("merchant/queryListMchAudit", c -> {
            List<JsonObject> rows = Store.where(st.merchants, m -> is(m, "account", c.user("account")));
            rows.sort(Store.newestFirst("creTime"));
            rows.replaceAll(m -> audit(st, m));
            return Store.page(rows, c.num("pageNo", 1), c.num("pageSize", 20));
        });
        r.put("merchantAudit/queryOneErrorPerson", c -> {
            String reason = s(st.own(c.account, c.str("mchNo")), "auditFailReason");
            return reason == null ? "" : reason;
        });
        r.put("merchant/modifyFastBindMch", c -> {
            JsonObject m = st.own(c.account, c.str("mchNo"));
            if (!is(m, "auditStatus", "S")) throw new Store.Fail("商户未审核通过");
            if (is(m, "bindStatus", "Y")) throw new Store.Fail("商户已绑定");
            bind(c.account, m);
            return "绑定成功";
        });
        r.put("merchant/queryListOfChangeLogin", c -> usable(st, c.account));
        r.put("merchant/queryListOfBindMch", c -> usable(st, c.account));
        r.put("merchant/modifyChangeLogin", c -> {
            JsonObject m = st.own(c.account, c.str("mchNo"));
            if (!is(m, "auditStatus", "S") || !is(m, "bindStatus", "Y")) throw new Store.Fail("该商户暂不能切换");
            c.account.addProperty("mchNo", s(m, "mchNo"));
            return "切换成功";
        });
        r.put("merchant/queryOneBalance", c -> {
            JsonObject m = st.current(c.account);
            return m == null || s(m, "balance") == null ? "0.00" : s(m, "balance");
        });
        r.put("merchant/modifyBindMch", c -> {
            String name = c.need("legalName", "请输入法人姓名");
            String no = c.need("legalCertificateNo", "请输入法人身份证号");
            JsonObject m = st.merchant(c.need("mchCode", "请输入商户号"));
            if (m == null) throw new Store.Fail("商户不存在");
            if (is(m, "account", c.user("account"))) throw new Store.Fail("该商户已绑定");
            if (s(m, "account") != null) throw new Store.Fail("该商户已被其他账号绑定");
            JsonObject legal = legal(st, m);
            if (!name.equals(s(legal, "legalName")) || !no.equalsIgnoreCase(s(legal, "legalCertificateNo"))) {
                throw new Store.Fail("法人信息与商户不符");
            }
            bind(c.account, m);
            return "绑定成功";
        });
        r.put("merchant/modifyUnBindMch", c -> {
            JsonObject m = st.own(c.account, c.str("mchNo"));
            if (is(c.account, "mchNo", s(m, "mchNo"))) throw new Store.Fail("当前使用中的商户不能解绑");
            m.remove("account");
            m.addProperty("bindStatus", "N");
            return "解绑成功";
        });

        r.put("device/queryBindSn", c -> {
            for (JsonObject d : st.devices) {
                if (is(d, "account", c.user("account")) && s(d, "mchNo") == null) return s(d, "deviceSn");
            }
            return "";
        });
        r.put("device/addTerminal", c -> {
            String sn = c.need("deviceSn", "请输入机具SN号");
            JsonObject m = st.needMerchant(c.account);
            if (!is(m, "auditStatus", "S")) throw new Store.Fail("商户未审核通过");
            bindDevice(c.account, freeDevice(st, c.account, sn, null), m);
            return "绑定成功";
        });
        r.put("device/queryListOfUserApp", c -> {
            JsonObject m = st.current(c.account);
            List<JsonObject> rows = Store.where(st.devices, d -> m != null && is(d, "mchNo", s(m, "mchNo")));
            rows.sort(Store.newestFirst("bindTime"));
            rows.replaceAll(d -> terminal(st, d));
            return Store.page(rows, c.num("pageNo", 1), c.num("pageSize", 20));
        });
        r.put("device/queryOneDeviceDetailUserApp", c -> {
            JsonObject m = st.current(c.account);
            for (JsonObject d : st.devices) {
                if (m != null && is(d, "deviceId", c.str("deviceId")) && is(d, "mchNo", s(m, "mchNo"))) return terminal(st, d);
            }
            throw new Store.Fail("机具不存在");
        });

        r.put("merchant/queryOneSettleAccountUserApp", c -> {
            JsonObject m = st.needMerchant(c.account);
            JsonObject o = m.has("settlement") ? m.getAsJsonObject("settlement").deepCopy() : new JsonObject();
            o.remove("auditStatus");
            o.add("mchName", m.get("mchName"));
            o.add("mchCategory", m.get("mchCategory"));
            o.add("legalCertificateNo", legal(st, m).get("legalCertificateNo"));
            return o;
        });
        r.put("merchant/modifySettleAccountUserApp", c -> {
            JsonObject m = st.needMerchant(c.account);
            JsonObject old = m.has("settlement") ? m.getAsJsonObject("settlement") : new JsonObject();
            if (is(old, "auditStatus", "ING")) throw new Store.Fail("结算卡信息审核中");
            debitCard(st, c.need("bankCardNo", "请输入结算卡号"));
            c.need("bankCode", "请选择开户银行");
            c.need("bankCityCode", "请选择开户城市");
            c.need("accountName", "请输入开户名");
            JsonObject s = new JsonObject();
            c.in.forEach((k, v) -> {
                if (!k.equals("utk") && !k.equals("mchName") && !k.equals("mchCategory") && !k.equals("legalCertificateNo")) {
                    s.addProperty(k, v);
                }
            });
            s.addProperty("auditStatus", "ING");
            m.add("settlement", s);
            return "提交成功";
        });

        r.put("creditCard/queryListCreditCard", c -> {
            JsonObject m = st.current(c.account);
            List<JsonObject> rows = Store.where(st.cards, k -> m != null && is(k, "mchNo", s(m, "mchNo")));
            rows.sort(Store.newestFirst("creTime"));
            return Store.array(rows);
        });
        r.put("creditCard/queryOneCardAuthAppEntity", c -> {
            JsonObject m = st.needMerchant(c.account);
            JsonObject o = legal(st, m);
            o.add("mchNo", m.get("mchNo"));
            o.add("userMobile", c.account.get("mobile"));
            return o;
        });
        r.put("creditCard/sendCodeForAddCard", c -> st.sendCode(c.str("telephone")));
        r.put("creditCard/addCardCert", c -> {
            JsonObject m = st.needMerchant(c.account);
            String cardNo = c.need("bankCardNo", "请输入信用卡号");
            String mobile = c.need("userMobile", "请输入手机号");
            JsonObject bin = st.cardBin(cardNo);
            if (bin == null) throw new Store.Fail("无法识别的卡号");
            if (!is(bin, "cardType", "03")) throw new Store.Fail("请使用信用卡");
            for (JsonObject k : st.cards) {
                if (is(k, "mchNo", s(m, "mchNo")) && is(k, "cardNo", cardNo)) throw new Store.Fail("该信用卡已添加");
            }
            st.useCode(mobile, c.str("noteCode"));
            JsonObject k = new JsonObject();
            k.add("mchNo", m.get("mchNo"));
            k.add("bankName", st.bank(s(bin, "bankId")).get("bankName"));
            k.add("cardholderName", legal(st, m).get("legalName"));
            k.addProperty("cardNo", cardNo);
            k.addProperty("creTime", String.valueOf(System.currentTimeMillis()));
            st.cards.add(k);
            m.addProperty("creditCardCertification", "S");
            return "添加成功";
        });

        r.put("unfinished/query", c -> {
            JsonObject app = application(st, c);
            int step = c.num("step", 1);
            JsonObject basic = stepData(app, 1);
            JsonObject o = Store.pick(app, "token", "no", "unfinishedId");
            o.addProperty("step", step);
            o.add("mchName", basic.get("mchName"));
            o.add("mchCategory", basic.get("mchCategory"));
            o.add("legalName", c.account.get("legalName"));
            o.add("legalCertificateNo", c.account.get("legalCertificateNo"));
            o.add("userMobile", c.account.get("mobile"));
            JsonElement data = app.getAsJsonObject("steps").get(String.valueOf(step));
            o.add("stepData", step == 1 && data != null ? new JsonPrimitive(named(st, basic).toString()) : data);
            return o;
        });
        r.put("unfinished/perfect", c -> {
            JsonObject app = application(st, c);
            if (c.str("token") != null && !c.str("token").equals(s(app, "token"))) throw new Store.Fail("申请信息已失效，请重新进入");
            int step = c.num("step", 0);
            if (step < 1 || step > 4) throw new Store.Fail("步骤错误");
            if (step > 1 && !app.getAsJsonObject("steps").has(String.valueOf(step - 1))) throw new Store.Fail("请先完成上一步");
            String json = c.need("mchInJson", "请填写资料");
            JsonObject data;
            try {
                data = JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Store.Fail("资料格式错误");
            }
            check(st, c.account, step, data, app);
            app.getAsJsonObject("steps").addProperty(String.valueOf(step), json);
            if (step == 4) submit(st, c.account, app, data);
            return s(app, "unfinishedId");
        });
        r.put("unfinished/agreement", c -> {
            application(st, c);
            return Store.pick(st.settings, "agreementPhoto", "agreementPhotoPath");
        });
    }

    /** Audit: a row of the account's merchant list. */
    private static JsonObject audit(Store st, JsonObject m) {
        JsonObject o = Store.pick(m, "mchNo", "mchCode", "mchName", "creTime", "auditStatus", "bindStatus",
                "creditCardCertification", "alipayStatus", "wechatStatus", "mchCategory");
        o.addProperty("bindDeviceCount", Store.where(st.devices, d -> is(d, "mchNo", s(m, "mchNo"))).size());
        return o;
    }

    /** Merchants the account may switch to: approved and bound. */
    private static List<JsonObject> usable(Store st, JsonObject a) {
        List<JsonObject> rows = Store.where(st.merchants, m -> is(m, "account", s(a, "account"))
                && is(m, "auditStatus", "S") && is(m, "bindStatus", "Y"));
        rows.replaceAll(m -> Store.pick(m, "mchNo", "mchCode", "mchName", "creTime"));
        return rows;
    }

    private static void bind(JsonObject a, JsonObject m) {
        m.add("account", a.get("account"));
        m.addProperty("bindStatus", "Y");
        if (s(a, "mchNo") == null) a.add("mchNo", m.get("mchNo"));
    }

    /** The merchant's legal person: its own fields, else those of the account that applied. */
    private static JsonObject legal(Store st, JsonObject m) {
        JsonObject owner = s(m, "legalName") != null ? m : st.account(s(m, "account"));
        return Store.pick(owner, "legalName", "legalCertificateNo");
    }

    private static void bindDevice(JsonObject a, JsonObject d, JsonObject m) {
        d.add("account", a.get("account"));
        d.add("mchNo", m.get("mchNo"));
        d.addProperty("bindTime", System.currentTimeMillis());
    }

    /** The device of this SN, bound to no merchant but mchNo (may be null) and reserved for no other account. */
    private static JsonObject freeDevice(Store st, JsonObject a, String sn, String mchNo) {
        for (JsonObject d : st.devices) {
            if (is(d, "deviceSn", sn)) {
                if (s(d, "mchNo") != null && !is(d, "mchNo", mchNo)) throw new Store.Fail("该机具已被绑定");
                if (s(d, "account") != null && !is(d, "account", s(a, "account"))) throw new Store.Fail("该机具不属于您");
                return d;
            }
        }
        throw new Store.Fail("机具不存在");
    }

    /** Terminal: the device with its merchant, its successful trades counted and summed. */
    private static JsonObject terminal(Store st, JsonObject d) {
        JsonObject o = Store.pick(d, "deviceId", "deviceSn", "terminalNo", "bindTime", "modelName", "modelNo",
                "deviceType", "vendorName", "feePayable");
        JsonObject m = st.merchant(s(d, "mchNo"));
        o.add("mchCode", m.get("mchCode"));
        o.add("mchName", m.get("mchName"));
        List<JsonObject> done = Store.where(st.trades, t -> is(t, "terminalNo", s(d, "terminalNo")) && is(t, "payState", "S"));
        o.addProperty("tradeOrderCount", String.valueOf(done.size()));
        o.addProperty("sumTradeNum", Store.money(Store.sum(done, "tradeAmount")));
        o.addProperty("activateStatus", done.isEmpty() ? "2" : "3");
        if (!done.isEmpty()) {
            done.sort((x, y) -> (s(x, "tradeDate") + s(x, "tradeTime")).compareTo(s(y, "tradeDate") + s(y, "tradeTime")));
            o.addProperty("activateTime", LocalDateTime.parse(s(done.get(0), "tradeDate") + "T" + s(done.get(0), "tradeTime"))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        return o;
    }

    private static void debitCard(Store st, String cardNo) {
        JsonObject bin = st.cardBin(cardNo);
        if (!cardNo.matches("\\d{12,20}")) throw new Store.Fail("结算卡号格式错误");
        if (bin != null && !is(bin, "cardType", "01")) throw new Store.Fail("结算卡不能为信用卡");
    }

    /**
     * The application the call names by no (its no, its unfinishedId, which perfect answers and the
     * app's later steps send back as no, or its merchant's mchNo), else the account's open one.
     */
    private static JsonObject application(Store st, Call c) {
        String no = c.str("no");
        for (JsonObject app : st.apps) {
            if (is(app, "account", c.user("account"))
                    && (no == null ? s(app, "mchNo") == null : is(app, "no", no) || is(app, "unfinishedId", no) || is(app, "mchNo", no))) return app;
        }
        JsonObject app = new JsonObject();
        app.addProperty("no", "AP" + st.next());
        app.addProperty("token", st.hex(8));
        app.addProperty("unfinishedId", String.valueOf(st.next()));
        app.add("account", c.account.get("account"));
        app.addProperty("model", c.str("model"));
        app.add("steps", new JsonObject());
        if (no != null) {
            JsonObject m = st.own(c.account, no), basic = Store.pick(m, "mchName", "mchShortName", "mchCategory", "mccCode",
                    "mchProvinceCode", "mchCityCode", "licenseNo", "licenseBegin", "licenseEnd", "agreementBegin", "businessAddress");
            basic.add("userMobile", c.account.get("mobile"));
            app.add("mchNo", m.get("mchNo"));
            app.getAsJsonObject("steps").addProperty("1", basic.toString());
        }
        st.apps.add(app);
        return app;
    }

    private static JsonObject stepData(JsonObject app, int step) {
        JsonElement e = app.getAsJsonObject("steps").get(String.valueOf(step));
        return e == null ? new JsonObject() : JsonParser.parseString(e.getAsString()).getAsJsonObject();
    }

    /** Step 1 as a real backend answers it: with the names of its MCC, province and city. */
    private static JsonObject named(Store st, JsonObject d) {
        for (JsonObject m : Catalog.allMcc(st)) {
            if (is(m, "mccCode", s(d, "mccCode"))) d.add("mccName", m.get("mccName"));
        }
        for (JsonObject p : Store.where(st.provinces, x -> is(x, "code", s(d, "mchProvinceCode")))) {
            d.add("mchProvinceName", p.get("name"));
            for (JsonElement city : p.getAsJsonArray("cityList")) {
                if (is(city.getAsJsonObject(), "code", s(d, "mchCityCode"))) d.add("mchCityName", city.getAsJsonObject().get("name"));
            }
        }
        return d;
    }

    /** The rules of each step's data; step 4 takes a device free or already bound to the application's merchant. */
    private static void check(Store st, JsonObject a, int step, JsonObject d, JsonObject app) {
        JsonObject basic = stepData(app, 1);
        if (step == 1) {
            need(d, "mchCategory", "请选择商户类型");
            need(d, "mchCityCode", "请选择经营地区");
            need(d, "mccCode", "请选择经营类目");
            if (is(d, "mchCategory", "AB")) {
                need(d, "mchName", "请输入商户名称");
                need(d, "licenseNo", "请输入营业执照号");
            } else {
                need(d, "agreementPhoto", "请签署电子协议");
            }
        } else if (step == 2) {
            debitCard(st, need(d, "bankCardNo", "请输入结算卡号"));
            need(d, "bankCode", "请选择开户银行");
            need(d, "accountName", "请输入开户名");
        } else if (step == 3) {
            need(d, "certificateFront", "请上传身份证人像面");
            need(d, "certificateReverse", "请上传身份证国徽面");
            if (is(basic, "mchCategory", "AB")) need(d, "licensePhoto", "请上传营业执照");
        } else {
            freeDevice(st, a, need(d, "deviceSn", "请输入机具SN号"), s(app, "mchNo"));
        }
    }

    private static String need(JsonObject d, String key, String message) {
        String v = s(d, key);
        if (v == null) throw new Store.Fail(message);
        return v;
    }

    /** Step 4 done: the application becomes a merchant under review (or a failed one is resubmitted). */
    private static void submit(Store st, JsonObject a, JsonObject app, JsonObject sn) {
        JsonObject basic = stepData(app, 1);
        JsonObject m = st.merchant(s(app, "mchNo"));
        if (m == null) {
            int n = st.next();
            m = new JsonObject();
            m.addProperty("mchNo", "M" + n);
            m.addProperty("mchCode", "8983100000" + n);
            m.add("account", a.get("account"));
            m.addProperty("creTime", System.currentTimeMillis());
            m.addProperty("bindStatus", "N");
            m.addProperty("balance", "0.00");
            m.addProperty("creditCardCertification", "N");
            m.addProperty("alipayStatus", "ING");
            m.addProperty("wechatStatus", "ING");
            m.addProperty("graStatus", "普通商户");
            st.merchants.add(m);
            app.add("mchNo", m.get("mchNo"));
        }
        String name = s(basic, "mchName") != null ? s(basic, "mchName") : s(basic, "mchShortName");
        m.addProperty("mchName", name != null ? name : "个体户" + s(a, "legalName"));
        m.add("mchCategory", basic.get("mchCategory"));
        m.addProperty("auditStatus", "ING");
        m.remove("auditFailReason");
        JsonObject settlement = stepData(app, 2);
        settlement.addProperty("auditStatus", "S");
        m.add("settlement", settlement);
        JsonObject d = freeDevice(st, a, s(sn, "deviceSn"), s(m, "mchNo"));
        if (!is(d, "mchNo", s(m, "mchNo"))) bindDevice(a, d, m);
    }
}
