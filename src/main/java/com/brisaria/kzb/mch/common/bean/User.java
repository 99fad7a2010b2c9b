/*
 * Holds login-related values as String fields with plain getters and setters and no logic. Every
 * field starts null, and the setters store whatever they are given without checks, so callers must
 * handle null and empty values themselves.
 */
package com.brisaria.kzb.mch.common.bean;

public class User {
    private String loginType;//登录类型
    private String mobileSerialNum;//设备号
    private String tel;
    private String inputCode;
    private String account;
    private String password;
    /**
     * Setting a new token replaces the old one; the class keeps no history and no expiry.
     */
    private String token;
    private String unfinishedId;
    /**
     * A String rather than a boolean, so its meaning rests on text that callers compare with
     * equals.
     */
    private String isForget;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getMobileSerialNum() {
        return mobileSerialNum;
    }

    public void setMobileSerialNum(String mobileSerialNum) {
        this.mobileSerialNum = mobileSerialNum;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getInputCode() {
        return inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUnfinishedId() {
        return unfinishedId;
    }

    public void setUnfinishedId(String unfinishedId) {
        this.unfinishedId = unfinishedId;
    }

    public String getIsForget() {
        return isForget;
    }

    public void setIsForget(String isForget) {
        this.isForget = isForget;
    }
    /**
     * Declared after the accessors, but it behaves like every other field here: it is null until
     * setOcrKey is called.
     */
    private String ocrKey;

    public String getOcrKey() {
        return ocrKey;
    }

    public void setOcrKey(String ocrKey) {
        this.ocrKey = ocrKey;
    }
}
