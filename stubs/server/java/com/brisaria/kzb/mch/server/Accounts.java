package com.brisaria.kzb.mch.server;

import com.google.gson.JsonObject;

import java.util.Map;

import static com.brisaria.kzb.mch.server.Store.s;

/**
 * Merchant server stand-in, accounts: log-in (password or SMS code, a new phone registers), set and
 * change password, phone, head image, real-name verification, base info, risk notice, share links,
 * upload and the fixed URLs of the settings.
 */
final class Accounts {

    private Accounts() {
    }

    static void register(Map<String, Call.Handler> r, Store st) {
        r.put("merchant/login", c -> {
            String account = c.need("account", "请输入账号");
            String password = c.need("password", "请输入密码");
            JsonObject a = st.account(account);
            if (a == null || !password.equals(s(a, "password"))) throw new Store.Fail("账号或密码错误");
            return loginResult(st, a);
        });
        r.put("merchant/registerOrLoginCode", c -> st.sendCode(c.str("mobile")));
        r.put("merchant/registerOrLogin", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            st.useCode(mobile, c.str("code"));
            JsonObject a = st.account(mobile);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("account", mobile);
                a.addProperty("mobile", mobile);
                st.accounts.add(a);
            }
            return loginResult(st, a);
        });
        r.put("merchant/setPassword", c -> {
            String password = c.need("password", "请输入密码");
            if (!password.equals(c.str("repeatPwd"))) throw new Store.Fail("两次输入的密码不一致");
            setPassword(c.account, password);
            return "设置成功";
        });
        r.put("agreeRecord/add", c -> {
            c.account.addProperty("agreeWarn", true);
            return "成功";
        });
        r.put("merchant/sendCodeForModifyPwd", c -> st.sendCode(c.user("mobile")));
        r.put("merchant/modifyPwd", c -> {
            st.useCode(c.user("mobile"), c.need("inputCode", "请输入验证码"));
            setPassword(c.account, c.need("newPwd", "请输入新密码"));
            st.tokens.values().removeIf(a -> a == c.account);
            return "修改成功";
        });
        r.put("merchant/sendCodeForModifyTel", c -> {
            String tel = c.need("telephone", "请输入手机号");
            if (st.account(tel) != null) throw new Store.Fail("该手机号已被注册");
            return st.sendCode(tel);
        });
        r.put("merchant/modifyTelephone", c -> {
            String tel = c.need("telephone", "请输入手机号");
            if (st.account(tel) != null) throw new Store.Fail("该手机号已被注册");
            st.useCode(tel, c.str("inputCode"));
            c.account.addProperty("mobile", tel);
            return "修改成功";
        });
        r.put("merchant/modifyHeadImg", c -> {
            c.account.addProperty("headImg", c.need("headImg", "请上传头像"));
            return "修改成功";
        });
        r.put("merchant/queryOneMchBasicData", c -> baseInfo(st, c.account));
        r.put("merchant/queryOneRealName", c -> Store.pick(c.account, "legalName", "legalCertificateNo",
                "legalCertificateBegin", "legalCertificateEnd", "certificateFront", "certificateFrontPath",
                "certificateReverse", "certificateReversePath", "handHeldPhoto", "handHeldPhotoPath"));
        r.put("merchant/modifyMchRealName", c -> {
            String front = photo(st, c, "identityFrontId", "请上传身份证人像面");
            String back = photo(st, c, "identityReverseId", "请上传身份证国徽面");
            String name = c.need("legalName", "请输入姓名");
            String no = c.need("legalCertificateNo", "请输入身份证号");
            if (!no.matches("\\d{17}[0-9Xx]")) throw new Store.Fail("身份证号格式错误");
            JsonObject a = c.account;
            a.addProperty("legalName", name);
            a.addProperty("legalCertificateNo", no.toUpperCase());
            a.addProperty("legalCertificateBegin", c.need("legalCertificateBegin", "请选择证件有效期"));
            a.addProperty("legalCertificateEnd", c.need("legalCertificateEnd", "请选择证件有效期"));
            a.addProperty("certificateFront", c.str("identityFrontId"));
            a.addProperty("certificateFrontPath", front);
            a.addProperty("certificateReverse", c.str("identityReverseId"));
            a.addProperty("certificateReversePath", back);
            if (c.str("handHeldPhotoId") != null) {
                a.addProperty("handHeldPhoto", c.str("handHeldPhotoId"));
                a.addProperty("handHeldPhotoPath", st.fileIds.get(c.str("handHeldPhotoId")));
            }
            a.addProperty("stage", "3");
            return "认证成功";
        });
        r.put("app/shareLinks", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("shareUrl", s(st.settings, "shareUrl") + c.user("mobile"));
            o.addProperty("title", s(st.settings, "appShareTitle"));
            o.addProperty("content", s(st.settings, "appShareContent"));
            return o;
        });
        r.put("merchant/queryShareUrl", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("shareUrl", s(st.settings, "shareUrl") + c.user("mobile"));
            o.addProperty("shareTitle", s(st.settings, "shareTitle"));
            o.addProperty("shareContent", s(st.settings, "shareContent"));
            return o;
        });
        r.put("app/onlinecustm", c -> s(st.settings, "onlineService"));
        r.put("merchant/queryMallUrl", c -> s(st.settings, "mallUrl"));
        r.put("merchant/queryOcrKey", c -> s(st.settings, "ocrKey"));
        r.put("open/app/getMchIndexImg", c -> s(st.settings, "indexImg"));
        r.put("open/file/fileUploadWithImg", c -> {
            String id = st.storeFile(c.need("prefixFolder", "缺少目录"), c.need("fileBizType", "缺少业务类型"), c.upload);
            c.others = id;
            return st.fileIds.get(id);
        });
    }

    /** LoginResult: a new token; stage 1 while the account has no password. */
    private static JsonObject loginResult(Store st, JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("token", st.login(a));
        o.addProperty("stage", s(a, "password") == null ? 1 : 0);
        return o;
    }

    private static void setPassword(JsonObject a, String password) {
        if (password.length() < 6 || password.length() > 18) throw new Store.Fail("密码长度为6-18位");
        a.addProperty("password", password);
    }

    /** The path of an uploaded picture named by the field's file id. */
    private static String photo(Store st, Call c, String key, String message) {
        String path = st.fileIds.get(c.need(key, message));
        if (path == null) throw new Store.Fail(message);
        return path;
    }

    /** BaseInfo of the account and its current merchant. */
    static JsonObject baseInfo(Store st, JsonObject a) {
        JsonObject m = st.current(a);
        JsonObject o = Store.pick(m, "mchNo", "mchName", "mchCode", "graStatus", "expectDate", "enableSdk", "agentContactMobile");
        o.add("account", a.get("account"));
        o.add("userMobile", a.get("mobile"));
        o.add("mobile", a.get("mobile"));
        o.add("stage", a.get("stage"));
        o.add("legalName", a.get("legalName"));
        o.add("headImg", a.get("headImg"));
        o.add("recommendMobile", a.get("recommendMobile"));
        o.addProperty("serviceTel", s(st.settings, "serviceTel"));
        o.addProperty("runoffFlag", false);
        if (m != null && m.has("settlement")) o.add("auditStatus", m.getAsJsonObject("settlement").get("auditStatus"));
        return o;
    }
}
