/*
 * Holds one set of merchant-related values as plain fields with getters and setters and no other
 * logic. Every field is a String except runoffFlag, a boolean that reads false until set. Setters
 * store the given reference as is, with no validation or trimming, so null and empty strings pass
 * through and the getters return them unchanged. Nothing depends on call order: any field may be
 * read before it is written, and then it yields null.
 */
package com.brisaria.kzb.mch.common.bean;

public class BaseInfo {
    private String mchNo;
    private String mchName;
    /**
     * Status-like values such as this one are strings, so callers must compare them with equals
     * rather than == and must handle null.
     */
    private String graStatus;
    private String userMobile;
    private String stage;
    private String auditStatus;
    private String account;
    private String mchCode;
    /**
     * Primitive, so it can never be null, and an unset value looks the same to readers as an
     * explicit false.
     */
    private boolean runoffFlag;
    private String legalName;//法人名称
    private String expectDate;
    private String headImg;
    private String mobile;
    private String serviceTel;//服务热线
    private String recommendMobile;
    private String enableSdk;
    private String agentContactMobile;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMchCode() {
        return mchCode;
    }

    public void setMchCode(String mchCode) {
        this.mchCode = mchCode;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public String getGraStatus() {
        return graStatus;
    }

    public void setGraStatus(String graStatus) {
        this.graStatus = graStatus;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Stored apart from mchCode and mchName; each is set and returned on its own, and nothing
     * keeps the three consistent.
     */
    public String getMchNo() {
        return mchNo;
    }

    public void setMchNo(String mchNo) {
        this.mchNo = mchNo;
    }


    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getMchName() {
        return mchName;
    }

    public void setMchName(String mchName) {
        this.mchName = mchName;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    public String getEnableSdk() {
        return enableSdk;
    }

    public void setEnableSdk(String enableSdk) {
        this.enableSdk = enableSdk;
    }

    public String getAgentContactMobile() {
        return agentContactMobile;
    }

    public void setAgentContactMobile(String agentContactMobile) {
        this.agentContactMobile = agentContactMobile;
    }

    /**
     * Uses the is prefix that JavaBean conventions expect for a boolean getter, rather than get.
     */
    public boolean isRunoffFlag() {
        return runoffFlag;
    }

    public void setRunoffFlag(boolean runoffFlag) {
        this.runoffFlag = runoffFlag;
    }
}
